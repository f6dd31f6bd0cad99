/*
 * Builds a ListAuthBlock from the request's status, company name, tax period and paging fields,
 * the tenant id and the org id list. Each part is copied only when its argument is non-null.
 */
package com.calnelor.purconfig.app.mapstruct;

import com.calnelor.purconfig.app.api.model.ListAuthBlockRequest;
import com.calnelor.purconfig.client.model.ListAuthBlock;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AuthBlockMapperImpl implements AuthBlockMapper {

    @Override
    public ListAuthBlock map(ListAuthBlockRequest request, Long tenantId, List<Long> orgIds) {
        // Null is returned only when all three inputs are null; one non-null input is enough to
        // get an object, with the other fields left unset.
        if ( request == null && tenantId == null && orgIds == null ) {
            return null;
        }

        ListAuthBlock listAuthBlock = new ListAuthBlock();
        if ( request != null ) {
            listAuthBlock.setStatus( request.getStatus() );
            listAuthBlock.setCompanyName( request.getCompanyName() );
            listAuthBlock.setTaxPeriod( request.getTaxPeriod() );
            listAuthBlock.setPageIndex( request.getPageIndex() );
            listAuthBlock.setPageSize( request.getPageSize() );
        }
        if ( tenantId != null ) {
            listAuthBlock.setTenantId( tenantId );
        }
        if ( orgIds != null ) {
            List<Long> list = orgIds;
            if ( list != null )
            {
                // The org ids are copied into a new ArrayList, so later changes to the caller's
                // list do not reach the query.
                listAuthBlock.setOrgIds( new ArrayList<Long>( list ) );
            }
        }

        return listAuthBlock;
    }
}
