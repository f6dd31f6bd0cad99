/*
 * Carries the seller and purchaser company and tenant ids as a Lombok data class with no-arg and
 * all-args constructors.
 */
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CoordinationRequest {

  /**
   * The all-args constructor takes the ids in declaration order: seller company, seller tenant,
   * purchaser company, purchaser tenant.
   */
  private Long sellerCompanyId;

  private Long sellerTenantId;

  private Long purchaserCompanyId;

  private Long purchaserTenantId;
}
