/*
 * Declares a MapStruct mapping that turns a seller company create request into a tenant company
 * entity.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.SellerCompanyCreateRequest;
import com.calnelor.purconfig.repository.model.TTenantCompanyEntity;

import org.mapstruct.Mapper;

@Mapper
public interface TenantCompanyMapper {

  TTenantCompanyEntity mapper(SellerCompanyCreateRequest request);

}
