/*
 * Implements the item mapping contract by copying fields one setter at a time into a new
 * PimInvoiceItemEntity. The two list methods hand each element to the matching single-item
 * mapEntity overload, so per-field rules live only in the single-item methods. The TaxWare path
 * parses string amounts through the interface's stringToBigDecimal helper. The purchaser-assist
 * path copies amounts as they arrive and converts only the tax rate to text.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoiceDetail;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PimInvoiceItemMapperImpl  implements PimInvoiceItemMapper{
    @Override
    public PimInvoiceItemEntity mapEntity(TaxWareInvoiceDetail taxWareInvoiceDetail) {
        // A null detail maps to null rather than to an empty entity.
        if ( taxWareInvoiceDetail == null ) {
            return null;
        }

        PimInvoiceItemEntity pimInvoiceItemEntity = new PimInvoiceItemEntity();

        pimInvoiceItemEntity.setCargoName( taxWareInvoiceDetail.getCargoName() );
        pimInvoiceItemEntity.setItemSpec( taxWareInvoiceDetail.getItemSpec() );
        pimInvoiceItemEntity.setQuantityUnit( taxWareInvoiceDetail.getQuantityUnit() );
        // All five amount fields follow one rule: blank text leaves the entity field null, and
        // non-numeric text throws NumberFormatException, which also aborts
        // taxWareInvoiceDetailMapEntities partway through the list.
        pimInvoiceItemEntity.setQuantity( stringToBigDecimal( taxWareInvoiceDetail.getQuantity() ) );
        pimInvoiceItemEntity.setTaxRate( taxWareInvoiceDetail.getTaxRate() );
        pimInvoiceItemEntity.setUnitPrice( stringToBigDecimal( taxWareInvoiceDetail.getUnitPrice() ) );
        pimInvoiceItemEntity.setAmountWithoutTax( stringToBigDecimal( taxWareInvoiceDetail.getAmountWithoutTax() ) );
        pimInvoiceItemEntity.setTaxAmount( stringToBigDecimal( taxWareInvoiceDetail.getTaxAmount() ) );
        pimInvoiceItemEntity.setAmountWithTax( stringToBigDecimal( taxWareInvoiceDetail.getAmountWithTax() ) );
        pimInvoiceItemEntity.setGoodsTaxNo( taxWareInvoiceDetail.getGoodsTaxNo() );

        return pimInvoiceItemEntity;
    }

    @Override
    public PimInvoiceItemEntity mapEntity(PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail detail) {
        if ( detail == null ) {
            return null;
        }
        PimInvoiceItemEntity pimInvoiceItemEntity = new PimInvoiceItemEntity();

        pimInvoiceItemEntity.setCargoName( detail.getCargoName() );
        pimInvoiceItemEntity.setItemSpec( detail.getItemSpec() );
        pimInvoiceItemEntity.setQuantityUnit( detail.getQuantityUnit() );
        pimInvoiceItemEntity.setQuantity( detail.getQuantity() );
        // The entity stores the tax rate as text, so it is converted with toString. When the rate
        // is null the field is left unset, which avoids a NullPointerException.
        if(detail.getTaxRate() != null){
            pimInvoiceItemEntity.setTaxRate(detail.getTaxRate().toString());
        }
        pimInvoiceItemEntity.setUnitPrice( detail.getUnitPrice() );
        pimInvoiceItemEntity.setAmountWithoutTax( detail.getAmountWithoutTax() );
        pimInvoiceItemEntity.setTaxAmount( detail.getTaxAmount() );
        pimInvoiceItemEntity.setAmountWithTax( detail.getAmountWithTax() );

        return pimInvoiceItemEntity;
    }

    @Override
    public List<PimInvoiceItemEntity> taxWareInvoiceDetailMapEntities(List<TaxWareInvoiceDetail> taxWareInvoiceDetails) {
        if ( taxWareInvoiceDetails == null ) {
            return null;
        }

        // The result is presized to the input and keeps its order. A null element maps to a null
        // entry rather than being skipped, so callers iterating the result must tolerate nulls.
        List<PimInvoiceItemEntity> list = new ArrayList<PimInvoiceItemEntity>( taxWareInvoiceDetails.size() );
        for ( TaxWareInvoiceDetail taxWareInvoiceDetail : taxWareInvoiceDetails ) {
            list.add( mapEntity( taxWareInvoiceDetail ) );
        }

        return list;
    }

    @Override
    public List<PimInvoiceItemEntity> purchaserAssistInvoiceDetailMapEntities(List<PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail> taxWareInvoiceDetails) {
        if ( taxWareInvoiceDetails == null ) {
            return null;
        }

        // Same rules as the TaxWare list: a null list gives null, an empty list gives an empty
        // list, and null elements stay as null entries.
        List<PimInvoiceItemEntity> list = new ArrayList<PimInvoiceItemEntity>( taxWareInvoiceDetails.size() );
        for ( PubSubPurchaserAssistInvoice.PurchaserAssistInvoiceDetail purchaserAssistInvoiceDetail : taxWareInvoiceDetails ) {
            list.add( mapEntity( purchaserAssistInvoiceDetail ) );
        }

        return list;
    }
}
