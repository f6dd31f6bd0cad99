/*
 * Response envelope of a code, a message and an untyped result, with builder and constructors.
 */
package com.calnelor.purconfig.app.api.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class GeneralResponse {

    private Integer code;

    private String message;

    private Object result;

}
