/*
 * Declares how a list request, a tenant id and org ids combine into the ListAuthBlock query that
 * goes to the client; Spring injects the implementation.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.api.model.ListAuthBlockRequest;
import com.calnelor.purconfig.client.model.ListAuthBlock;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface AuthBlockMapper {
    ListAuthBlock map(ListAuthBlockRequest request, Long tenantId, List<Long> orgIds);
}
