/*
 * Implements PimHistoryMapper by creating a history entity and copying the invoice id and each
 * status flag of the main entity onto it. It also sets each operator and action argument that is
 * not null and stamps the current time. The result records the invoice's state at the moment of
 * the call.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class PimHistoryMapperImpl implements PimHistoryMapper {

    /**
     * Any argument may be null; a null argument leaves its target fields unset.
     */
    @Override
    public PimInvoiceHistoryEntity invoiceMainEntityToHistoryEntity(PimInvoiceMainEntity invoiceMainEntity, Integer actionFrom, Integer actionType, Long opUserId, String opUserName, String opRemark) {
        // Null is returned only if all six arguments are null; otherwise a record is built, so a
        // null invoice with actionType 2 gives an entity holding only actionType and opTime.
        if ( invoiceMainEntity == null && actionFrom == null && actionType == null && opUserId == null && opUserName == null && opRemark == null ) {
            return null;
        }

        PimInvoiceHistoryEntity pimInvoiceHistoryEntity = new PimInvoiceHistoryEntity();

        // The invoice's id is stored as invoiceId, and the entity's own id is never set here.
        if ( invoiceMainEntity != null ) {
            pimInvoiceHistoryEntity.setInvoiceId( invoiceMainEntity.getId() );
            pimInvoiceHistoryEntity.setStatus( invoiceMainEntity.getStatus() );
            pimInvoiceHistoryEntity.setRecogStatus( invoiceMainEntity.getRecogStatus() );
            pimInvoiceHistoryEntity.setComplianceStatus( invoiceMainEntity.getComplianceStatus() );
            pimInvoiceHistoryEntity.setAuthSyncStatus( invoiceMainEntity.getAuthSyncStatus() );
            pimInvoiceHistoryEntity.setVeriStatus( invoiceMainEntity.getVeriStatus() );
            pimInvoiceHistoryEntity.setAuthStatus( invoiceMainEntity.getAuthStatus() );
            pimInvoiceHistoryEntity.setRedStatus( invoiceMainEntity.getRedStatus() );
            pimInvoiceHistoryEntity.setRetreatStatus( invoiceMainEntity.getRetreatStatus() );
            pimInvoiceHistoryEntity.setChargeUpStatus( invoiceMainEntity.getChargeUpStatus() );
            pimInvoiceHistoryEntity.setSaleConfirmStatus( invoiceMainEntity.getSaleConfirmStatus() );
            pimInvoiceHistoryEntity.setPaymentStatus( invoiceMainEntity.getPaymentStatus() );
            pimInvoiceHistoryEntity.setFreezeStatus( invoiceMainEntity.getFreezeStatus() );
            pimInvoiceHistoryEntity.setLoseStatus( invoiceMainEntity.getLoseStatus() );
        }
        // Operator and action fields are written only when supplied, so a null argument keeps
        // whatever value the new entity starts with.
        if ( actionFrom != null ) {
            pimInvoiceHistoryEntity.setActionFrom( actionFrom );
        }
        if ( actionType != null ) {
            pimInvoiceHistoryEntity.setActionType( actionType );
        }
        if ( opUserId != null ) {
            pimInvoiceHistoryEntity.setOpUserId( opUserId );
        }
        if ( opUserName != null ) {
            pimInvoiceHistoryEntity.setOpUserName( opUserName );
        }
        if ( opRemark != null ) {
            pimInvoiceHistoryEntity.setOpRemark( opRemark );
        }
        // opTime is always the time of the mapping call and is never taken from the invoice, so
        // mapping the same invoice later gives a later timestamp.
        pimInvoiceHistoryEntity.setOpTime( new Date() );

        return pimInvoiceHistoryEntity;
    }
}
