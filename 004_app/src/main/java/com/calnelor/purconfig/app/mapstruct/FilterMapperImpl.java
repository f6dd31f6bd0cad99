/*
 * Converts invoice filter lists both ways between the app models and the Ms-prefixed client
 * models, and turns a client invoice info response into its app form. Each public method checks
 * for null, then hands each element or nested object to a protected helper that copies fields one
 * by one into a new target object. Nesting goes response, then info object, then invoice list,
 * then each invoice. A null at any level yields null at the same place in the output. Field values
 * are passed by reference, except the invoice id list, which is copied into a new list.
 */
package com.calnelor.purconfig.app.mapstruct;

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

/**
 * Spring registers this as a component, so callers receive it by injection as the FilterMapper
 * implementation; it has no fields and keeps no state between calls.
 */
@Component
public class FilterMapperImpl implements FilterMapper {

    @Override
    public List<MsInvoiceFilter> toMsInvoiceFilter(List<InvoiceFilter> filterList) {
        // A null input list gives null, not an empty list, so callers must check for both cases.
        if ( filterList == null ) {
            return null;
        }

        List<MsInvoiceFilter> list = new ArrayList<MsInvoiceFilter>( filterList.size() );
        for ( InvoiceFilter invoiceFilter : filterList ) {
            // A null element maps to a null entry at the same index, so size and order are kept:
            // [f1, null, f2] becomes [m1, null, m2].
            list.add( invoiceFilterToMsInvoiceFilter( invoiceFilter ) );
        }

        return list;
    }

    /**
     * This is the reverse of toMsInvoiceFilter and follows the same rules for null lists and null
     * elements.
     */
    @Override
    public List<InvoiceFilter> toInvoiceFilter(List<MsInvoiceFilter> msFilterList) {
        if ( msFilterList == null ) {
            return null;
        }

        List<InvoiceFilter> list = new ArrayList<InvoiceFilter>( msFilterList.size() );
        for ( MsInvoiceFilter msInvoiceFilter : msFilterList ) {
            list.add( msInvoiceFilterToInvoiceFilter( msInvoiceFilter ) );
        }

        return list;
    }

    @Override
    public InvoiceInfoResponse toInvoiceInfoResponse(MsInvoiceInfoResponse msResponse) {
        if ( msResponse == null ) {
            return null;
        }

        InvoiceInfoResponse invoiceInfoResponse = new InvoiceInfoResponse();

        invoiceInfoResponse.setCode( msResponse.getCode() );
        invoiceInfoResponse.setMessage( msResponse.getMessage() );
        // The nested result goes through its own helper, so a null result becomes a null result
        // instead of throwing.
        invoiceInfoResponse.setResult( msInvoiceInfoObjToInvoiceInfoObj( msResponse.getResult() ) );

        return invoiceInfoResponse;
    }

    /**
     * Six properties are copied by reference, so any mutable value such as the filter value is
     * shared between the source and the copy.
     */
    protected MsInvoiceFilter invoiceFilterToMsInvoiceFilter(InvoiceFilter invoiceFilter) {
        if ( invoiceFilter == null ) {
            return null;
        }

        MsInvoiceFilter msInvoiceFilter = new MsInvoiceFilter();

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

    /**
     * Only invoiceCode and invoiceNo are carried over into the app invoice object.
     */
    protected InvoiceObj msInvoiceObjToInvoiceObj(MsInvoiceObj msInvoiceObj) {
        if ( msInvoiceObj == null ) {
            return null;
        }

        InvoiceObj invoiceObj = new InvoiceObj();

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

        invoiceInfoObj.setSuccessNum( msInvoiceInfoObj.getSuccessNum() );
        invoiceInfoObj.setFailNum( msInvoiceInfoObj.getFailNum() );
        invoiceInfoObj.setRepeatNum( msInvoiceInfoObj.getRepeatNum() );
        // A null invoice list stays null; otherwise each invoice is converted with the
        // null-element rule used above.
        invoiceInfoObj.setInvoiceList( msInvoiceObjListToInvoiceObjList( msInvoiceInfoObj.getInvoiceList() ) );
        List<Long> list = msInvoiceInfoObj.getInvoiceIdList();
        // The id list is copied into a new ArrayList, so later changes to the client list do not
        // reach the app object. When it is null the setter is skipped, and the field keeps
        // whatever default InvoiceInfoObj gives it.
        if ( list != null ) {
            invoiceInfoObj.setInvoiceIdList( new ArrayList<Long>( list ) );
        }

        return invoiceInfoObj;
    }
}
