/*
 * Lombok data class pairing a system org id with company id, name and tax number.
 */
package com.calnelor.purconfig.client.model;

import io.swagger.annotations.ApiModel;
import lombok.Data;

@Data
@ApiModel(description = "公司信息")
public class CompanyInfo {

  private Long sysOrgId;

  private Long companyId;

  private String companyName;

  private String companyTaxNo;
}
