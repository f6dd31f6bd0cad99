/*
 * Holds company lookup fields (tax number, code, id, name, tenant) as a Lombok data class built
 * through its builder or either constructor.
 */
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CompanyRequest {

  private String taxNum;

  private String companyCode;

  private Long companyId;

  private String companyName;

  private Long tenantId;

  /**
   * This is a primitive boolean, so it is false unless set, including when the builder leaves it
   * out; Lombok names its getter isCompanyNameSegMentedLike.
   */
  private boolean companyNameSegMentedLike;

}
