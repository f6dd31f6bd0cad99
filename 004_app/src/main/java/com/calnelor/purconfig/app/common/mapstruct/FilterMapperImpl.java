/*
 * Converts invoice filters between the app model and the client model in both directions, and
 * converts a client invoice info response into the app's response. Each public method works down
 * through protected helpers. A list is rebuilt element by element, and each filter copies its six
 * fields. The response nests an info object, which in turn nests an invoice list and an id list.
 * Every helper returns null for null input, so a null anywhere in the tree stays null in the copy
 * instead of throwing.
 */
package com.calnelor.purconfig.app.common.mapstruct;

import com.calnelor.purconfig.app.model.InvoiceFilter;
import com.calnelor.purconfig.app.model.InvoiceInfoObj;
import com.calnelor.purconfig.app.model.InvoiceInfoResponse;
import com.calnelor.purconfig.app.model.InvoiceObj;
import com.calnelor.purconfig.client.model.MsInvoiceFilter;
import com.calnelor.purconfig.client.model.MsInvoiceInfoObj;
import com.calnelor.purconfig.client.model.MsInvoiceInfoResponse;
import com.calnelor.purconfig.client.model.MsInvoiceObj;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class FilterMapperImpl implements FilterMapper {

    @Override
    public List<MsInvoiceFilter> toMsInvoiceFilter(List<InvoiceFilter> invoiceFilters) {
        if ( invoiceFilters == null ) {
            return null;
        }

        // The new list has the same size and order as the input, and a null filter becomes a null
        // entry, so [f1, null] maps to [m1, null].
        List<MsInvoiceFilter> list = new ArrayList<MsInvoiceFilter>( invoiceFilters.size() );
        for ( InvoiceFilter invoiceFilter : invoiceFilters ) {
            list.add( invoiceFilterToMsInvoiceFilter( invoiceFilter ) );
        }

        return list;
    }

    @Override
    public List<InvoiceFilter> toInvoiceFilter(List<MsInvoiceFilter> msInvoiceFilters) {
        if ( msInvoiceFilters == null ) {
            return null;
        }

        // Mirrors toMsInvoiceFilter in the other direction, so a round trip of a list keeps its
        // length and its null positions.
        List<InvoiceFilter> list = new ArrayList<InvoiceFilter>( msInvoiceFilters.size() );
        for ( MsInvoiceFilter msInvoiceFilter : msInvoiceFilters ) {
            list.add( msInvoiceFilterToInvoiceFilter( msInvoiceFilter ) );
        }

        return list;
    }

    @Override
    public InvoiceInfoResponse toInvoiceInfoResponse(MsInvoiceInfoResponse msInvoiceInfoResponse) {
        if ( msInvoiceInfoResponse == null ) {
            return null;
        }

        InvoiceInfoResponse invoiceInfoResponse = new InvoiceInfoResponse();

        invoiceInfoResponse.setCode( msInvoiceInfoResponse.getCode() );
        invoiceInfoResponse.setMessage( msInvoiceInfoResponse.getMessage() );
        // A null result in the source gives a null result here, while code and message are still
        // copied.
        invoiceInfoResponse.setResult( msInvoiceInfoObjToInvoiceInfoObj( msInvoiceInfoResponse.getResult() ) );

        return invoiceInfoResponse;
    }

    protected MsInvoiceFilter invoiceFilterToMsInvoiceFilter(InvoiceFilter invoiceFilter) {
        if ( invoiceFilter == null ) {
            return null;
        }

        MsInvoiceFilter msInvoiceFilter = new MsInvoiceFilter();

        // Both filter helpers copy the same six fields, so a field added to one model must be
        // added to both helpers to survive a round trip.
        msInvoiceFilter.setControlId( invoiceFilter.getControlId() );
        msInvoiceFilter.setLabel( invoiceFilter.getLabel() );
        msInvoiceFilter.setType( invoiceFilter.getType() );
        msInvoiceFilter.setKey( invoiceFilter.getKey() );
        msInvoiceFilter.setValue( invoiceFilter.getValue() );
        msInvoiceFilter.setCondition( invoiceFilter.getCondition() );

        return msInvoiceFilter;
    }

    protected InvoiceFilter msInvoiceFilterToInvoiceFilter(MsInvoiceFilter msInvoiceFilter) {
        if ( msInvoiceFilter == null ) {
            return null;
        }

        InvoiceFilter invoiceFilter = new InvoiceFilter();

        invoiceFilter.setControlId( msInvoiceFilter.getControlId() );
        invoiceFilter.setLabel( msInvoiceFilter.getLabel() );
        invoiceFilter.setType( msInvoiceFilter.getType() );
        invoiceFilter.setKey( msInvoiceFilter.getKey() );
        invoiceFilter.setValue( msInvoiceFilter.getValue() );
        invoiceFilter.setCondition( msInvoiceFilter.getCondition() );

        return invoiceFilter;
    }

    protected InvoiceObj msInvoiceObjToInvoiceObj(MsInvoiceObj msInvoiceObj) {
        if ( msInvoiceObj == null ) {
            return null;
        }

        InvoiceObj invoiceObj = new InvoiceObj();

        // Only the invoice code and number are copied to the app's invoice object.
        invoiceObj.setInvoiceCode( msInvoiceObj.getInvoiceCode() );
        invoiceObj.setInvoiceNo( msInvoiceObj.getInvoiceNo() );

        return invoiceObj;
    }

    protected List<InvoiceObj> msInvoiceObjListToInvoiceObjList(List<MsInvoiceObj> list) {
        if ( list == null ) {
            return null;
        }

        List<InvoiceObj> list1 = new ArrayList<InvoiceObj>( list.size() );
        for ( MsInvoiceObj msInvoiceObj : list ) {
            list1.add( msInvoiceObjToInvoiceObj( msInvoiceObj ) );
        }

        return list1;
    }

    protected InvoiceInfoObj msInvoiceInfoObjToInvoiceInfoObj(MsInvoiceInfoObj msInvoiceInfoObj) {
        if ( msInvoiceInfoObj == null ) {
            return null;
        }

        InvoiceInfoObj invoiceInfoObj = new InvoiceInfoObj();

        // The success, fail and repeat counts are passed across unchanged, so no totals are
        // recomputed from the lists.
        invoiceInfoObj.setSuccessNum( msInvoiceInfoObj.getSuccessNum() );
        invoiceInfoObj.setFailNum( msInvoiceInfoObj.getFailNum() );
        invoiceInfoObj.setRepeatNum( msInvoiceInfoObj.getRepeatNum() );
        invoiceInfoObj.setInvoiceList( msInvoiceObjListToInvoiceObjList( msInvoiceInfoObj.getInvoiceList() ) );
        // The id list is copied into a new ArrayList, so the two objects do not share it. When the
        // source list is null the setter is skipped, and the target keeps whatever its constructor
        // left.
        List<Long> list = msInvoiceInfoObj.getInvoiceIdList();
        if ( list != null ) {
            invoiceInfoObj.setInvoiceIdList( new ArrayList<Long>( list ) );
        }

        return invoiceInfoObj;
    }
}
