/*
 * Serializable holder for a list of company numbers, with Lombok-generated accessors and equality;
 * Jackson skips unknown JSON fields when reading it.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;

@Data
@EqualsAndHashCode
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompanyExtension implements Serializable {

  private static final long serialVersionUID = 1365785422602581308L;

  private List<String> companyNos;

}
