/*
 * Implements PimInvoiceCoveringWarrantMapper by building a new entity from a customs payment form.
 * Dates, check, period, usage, status and user fields are copied directly, and the two tax amounts
 * are turned into BigDecimal.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareCustomsPaymentForm;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

@Component
public class PimInvoiceCoveringWarrantMapperImpl implements PimInvoiceCoveringWarrantMapper {

    @Override
    public PimInvoiceCoveringWarrantEntity mapEntity(TaxWareCustomsPaymentForm taxWareCustomsPaymentForm) {
        // A null form yields null rather than an empty entity.
        if ( taxWareCustomsPaymentForm == null ) {
            return null;
        }

        PimInvoiceCoveringWarrantEntity pimInvoiceCoveringWarrantEntity = new PimInvoiceCoveringWarrantEntity();

        // The two renamed fields: paperDrewDate becomes issuingDate and customsPaymentNo becomes
        // taxBillNo.
        pimInvoiceCoveringWarrantEntity.setIssuingDate( taxWareCustomsPaymentForm.getPaperDrewDate() );
        pimInvoiceCoveringWarrantEntity.setTaxBillNo( taxWareCustomsPaymentForm.getCustomsPaymentNo() );
        // Each amount is passed to the BigDecimal constructor only when present, because the
        // constructor cannot take null; a missing amount leaves the entity field null.
        if ( taxWareCustomsPaymentForm.getTaxAmount() != null ) {
            pimInvoiceCoveringWarrantEntity.setTaxAmount( new BigDecimal( taxWareCustomsPaymentForm.getTaxAmount() ) );
        }
        if ( taxWareCustomsPaymentForm.getEffectiveTaxAmount() != null ) {
            pimInvoiceCoveringWarrantEntity.setEffectiveTaxAmount( new BigDecimal( taxWareCustomsPaymentForm.getEffectiveTaxAmount() ) );
        }
        // The remaining fields keep their names and are copied unchanged.
        pimInvoiceCoveringWarrantEntity.setIsCheck( taxWareCustomsPaymentForm.getIsCheck() );
        pimInvoiceCoveringWarrantEntity.setTaxPeriod( taxWareCustomsPaymentForm.getTaxPeriod() );
        pimInvoiceCoveringWarrantEntity.setCheckTime( taxWareCustomsPaymentForm.getCheckTime() );
        pimInvoiceCoveringWarrantEntity.setEnsureTime( taxWareCustomsPaymentForm.getEnsureTime() );
        pimInvoiceCoveringWarrantEntity.setAuthUse( taxWareCustomsPaymentForm.getAuthUse() );
        pimInvoiceCoveringWarrantEntity.setManageStatus( taxWareCustomsPaymentForm.getManageStatus() );
        pimInvoiceCoveringWarrantEntity.setUserName( taxWareCustomsPaymentForm.getUserName() );

        return pimInvoiceCoveringWarrantEntity;
    }
}
