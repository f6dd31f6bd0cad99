/*
 * Implements the header mapping contract by copying each source field into a new
 * PimInvoiceMainEntity and then calling the matching update hook on that same entity. Each
 * mapEntity overload sets the id, copies plain fields, and converts codes through updateStatus and
 * updateRedStatus. Only then does it run update, so the derived flags, invoice type and image URLs
 * are written last. The TaxWare path builds BigDecimal amounts from its source values. The
 * purchaser-assist path copies amounts, tax rate and many address and bank fields directly.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.client.ucenter.model.TaxWareInvoice;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.sqs.PubSubPurchaserAssistInvoice;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

@Component
public class PimInvoiceMainMapperImpl implements PimInvoiceMainMapper{

    @Override
    public PimInvoiceMainEntity mapEntity(Long id, TaxWareInvoice taxWareInvoice) {
        // Null is returned only when both arguments are null. An id with no invoice still yields
        // an entity holding just that id, with no status conversion and no update hook.
        if ( id == null && taxWareInvoice == null ) {
            return null;
        }

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();

        if ( id != null ) {
            pimInvoiceMainEntity.setId( id );
        }
        if ( taxWareInvoice != null ) {
            pimInvoiceMainEntity.setPurchaserBankNameAccount( taxWareInvoice.getPurchaserBankInfo() );
            pimInvoiceMainEntity.setSellerBankNameAccount( taxWareInvoice.getSellerBankInfo() );
            // updateStatus is the static interface method, so an unknown TaxWare status code ends
            // up as 7 rather than failing.
            pimInvoiceMainEntity.setStatus( PimInvoiceMainMapper.updateStatus( taxWareInvoice.getStatus() ) );
            pimInvoiceMainEntity.setInvoiceNo( taxWareInvoice.getInvoiceNo() );
            pimInvoiceMainEntity.setInvoiceCode( taxWareInvoice.getInvoiceCode() );
            // invoiceType is copied unchanged on this path. On the purchaser-assist path the
            // update hook decides it instead.
            pimInvoiceMainEntity.setInvoiceType( taxWareInvoice.getInvoiceType() );
            pimInvoiceMainEntity.setPaperDrewDate( taxWareInvoice.getPaperDrewDate() );
            // Each amount is converted only when present, so a missing amount leaves the entity
            // field null instead of failing in the BigDecimal constructor.
            if ( taxWareInvoice.getAmountWithoutTax() != null ) {
                pimInvoiceMainEntity.setAmountWithoutTax( new BigDecimal( taxWareInvoice.getAmountWithoutTax() ) );
            }
            if ( taxWareInvoice.getTaxAmount() != null ) {
                pimInvoiceMainEntity.setTaxAmount( new BigDecimal( taxWareInvoice.getTaxAmount() ) );
            }
            if ( taxWareInvoice.getAmountWithTax() != null ) {
                pimInvoiceMainEntity.setAmountWithTax( new BigDecimal( taxWareInvoice.getAmountWithTax() ) );
            }
            pimInvoiceMainEntity.setPurchaserName( taxWareInvoice.getPurchaserName() );
            pimInvoiceMainEntity.setPurchaserTaxNo( taxWareInvoice.getPurchaserTaxNo() );
            pimInvoiceMainEntity.setSellerName( taxWareInvoice.getSellerName() );
            pimInvoiceMainEntity.setSellerTaxNo( taxWareInvoice.getSellerTaxNo() );
            pimInvoiceMainEntity.setMachineCode( taxWareInvoice.getMachineCode() );
            pimInvoiceMainEntity.setCheckCode( taxWareInvoice.getCheckCode() );
            pimInvoiceMainEntity.setCipherText( taxWareInvoice.getCipherText() );
            pimInvoiceMainEntity.setCashierName( taxWareInvoice.getCashierName() );
            pimInvoiceMainEntity.setCheckerName( taxWareInvoice.getCheckerName() );
            pimInvoiceMainEntity.setInvoicerName( taxWareInvoice.getInvoicerName() );
            pimInvoiceMainEntity.setPurchaserAddrTel( taxWareInvoice.getPurchaserAddrTel() );
            pimInvoiceMainEntity.setSellerAddrTel( taxWareInvoice.getSellerAddrTel() );
            pimInvoiceMainEntity.setRemark( taxWareInvoice.getRemark() );
        }
        // The update hook runs after all copies because only it sets specialInvoiceFlag and
        // saleListFlag. For example, specialType "06" makes the flag 1.
        if ( taxWareInvoice != null ) {
            update(taxWareInvoice, pimInvoiceMainEntity );
        }

        return pimInvoiceMainEntity;
    }

    @Override
    public PimInvoiceMainEntity mapEntity(Long id, PubSubPurchaserAssistInvoice.PurchaserAssistInvoice invoice) {

        // Same null rule as the TaxWare overload: only a null id together with a null invoice
        // returns null.
        if ( id == null && invoice == null ) {
            return null;
        }

        PimInvoiceMainEntity pimInvoiceMainEntity = new PimInvoiceMainEntity();

        if ( id != null ) {
            pimInvoiceMainEntity.setId( id );
        }
        if ( invoice != null ) {
            // The red flag is translated through updateRedStatus: redFlag 3 stays redStatus 3,
            // while redFlag 4 becomes 5.
            pimInvoiceMainEntity.setRedStatus( updateRedStatus( invoice.getRedFlag() ) );

            pimInvoiceMainEntity.setStatus( PimInvoiceMainMapper.updateStatus(invoice.getStatus()) );

            pimInvoiceMainEntity.setInvoiceNo( invoice.getInvoiceNo() );
            pimInvoiceMainEntity.setInvoiceCode( invoice.getInvoiceCode() );
            pimInvoiceMainEntity.setPaperDrewDate( invoice.getPaperDrewDate() );
            pimInvoiceMainEntity.setTaxRate( invoice.getTaxRate() );
            pimInvoiceMainEntity.setAmountWithoutTax( invoice.getAmountWithoutTax() );
            pimInvoiceMainEntity.setTaxAmount( invoice.getTaxAmount() );
            pimInvoiceMainEntity.setAmountWithTax( invoice.getAmountWithTax() );
            pimInvoiceMainEntity.setPurchaserName( invoice.getPurchaserName() );
            pimInvoiceMainEntity.setPurchaserTaxNo( invoice.getPurchaserTaxNo() );
            pimInvoiceMainEntity.setSellerName( invoice.getSellerName() );
            pimInvoiceMainEntity.setSellerTaxNo( invoice.getSellerTaxNo() );
            pimInvoiceMainEntity.setMachineCode( invoice.getMachineCode() );
            pimInvoiceMainEntity.setCheckCode( invoice.getCheckCode() );
            pimInvoiceMainEntity.setCipherText( invoice.getCipherText() );
            pimInvoiceMainEntity.setCashierName( invoice.getCashierName() );
            pimInvoiceMainEntity.setCheckerName( invoice.getCheckerName() );
            pimInvoiceMainEntity.setInvoicerName( invoice.getInvoicerName() );
            pimInvoiceMainEntity.setRedNotificationNo( invoice.getRedNotificationNo() );
            pimInvoiceMainEntity.setVeriStatus( invoice.getVeriStatus() );
            // specialInvoiceFlag is copied straight from the source here, whereas the TaxWare path
            // derives it from specialType in its update hook.
            pimInvoiceMainEntity.setSpecialInvoiceFlag( invoice.getSpecialInvoiceFlag() );
            pimInvoiceMainEntity.setPurchaserAddress( invoice.getPurchaserAddress() );
            pimInvoiceMainEntity.setPurchaserTel( invoice.getPurchaserTel() );
            pimInvoiceMainEntity.setPurchaserAddrTel( invoice.getPurchaserAddrTel() );
            pimInvoiceMainEntity.setPurchaserBankName( invoice.getPurchaserBankName() );
            pimInvoiceMainEntity.setPurchaserBankAccount( invoice.getPurchaserBankAccount() );
            pimInvoiceMainEntity.setPurchaserBankNameAccount( invoice.getPurchaserBankNameAccount() );
            pimInvoiceMainEntity.setSellerAddress( invoice.getSellerAddress() );
            pimInvoiceMainEntity.setSellerTel( invoice.getSellerTel() );
            pimInvoiceMainEntity.setSellerAddrTel( invoice.getSellerAddrTel() );
            pimInvoiceMainEntity.setSellerBankName( invoice.getSellerBankName() );
            pimInvoiceMainEntity.setSellerBankAccount( invoice.getSellerBankAccount() );
            pimInvoiceMainEntity.setSellerBankNameAccount( invoice.getSellerBankNameAccount() );
            pimInvoiceMainEntity.setRemark( invoice.getRemark() );
        }
        // invoiceType and the image URLs are not copied above; update fills them from invoiceType
        // and sheetIndex. An invoice with type "j" and sheetIndex "2" ends with invoiceType "v"
        // and its imgUrl in recogDeductionImageUrl.
        if ( invoice != null ) {
            update( invoice, pimInvoiceMainEntity );
        }

        return pimInvoiceMainEntity;
    }
}
