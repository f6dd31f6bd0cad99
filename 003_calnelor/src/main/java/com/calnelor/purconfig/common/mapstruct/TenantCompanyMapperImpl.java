/*
 * Implements the request-to-entity mapping by hand as a Spring component, copying tenant id, tax
 * number, company name and block flag.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.SellerCompanyCreateRequest;
import com.calnelor.purconfig.repository.model.TTenantCompanyEntity;

import org.springframework.stereotype.Component;

@Component
public class TenantCompanyMapperImpl implements TenantCompanyMapper {

  @Override
  public TTenantCompanyEntity mapper(SellerCompanyCreateRequest request) {

    // A null request yields null rather than an empty entity.
    if (request == null) {
      return null;
    }
    // Id and update time stay unset here, and the service fills them before inserting.
    TTenantCompanyEntity tTenantCompanyEntity = new TTenantCompanyEntity();
    tTenantCompanyEntity.setTenantId(request.getTenantId());
    tTenantCompanyEntity.setCompanyTaxNo(request.getCompanyTaxNo());
    tTenantCompanyEntity.setCompanyName(request.getCompanyName());
    tTenantCompanyEntity.setIsBlock(request.getIsBlock());
    return tTenantCompanyEntity;
  }
}
