/*
 * Marks a type as a REST controller whose request mappings all sit under the /ms/api/v1/pim
 * prefix; runtime retention lets Spring read the controller and mapping meta-annotations it
 * carries.
 */
package com.calnelor.phoenix.pim.client.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@RestController
@RequestMapping(MSApiV1Pim.PATH)
public @interface MSApiV1Pim {

	public static final String PATH = "/ms/api/v1/pim";

	public static final String NAME = "phoenix-pim-service";
}
