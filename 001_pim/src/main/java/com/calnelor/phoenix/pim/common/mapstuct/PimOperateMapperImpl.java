/*
 * Builds a PimInvoiceDownloadEntity from the eight caller values, then stamps the fixed initial
 * task state declared in the mapper contract.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;

import java.util.Date;

import org.springframework.stereotype.Component;

@Component
public class PimOperateMapperImpl implements PimOperateMapper {

    @Override
    public PimInvoiceDownloadEntity toDownloadEntity(Long id, Integer downloadType, String downloadFileName, String downloadSuffix, Long downloadGroupId, Long downloadUserId, String downloadUserName, String processRemark) {
        // Null is returned only when all eight arguments are null. Otherwise each null argument
        // simply leaves its field unset.
        if ( id == null && downloadType == null && downloadFileName == null && downloadSuffix == null
                && downloadGroupId == null && downloadUserId == null && downloadUserName == null && processRemark == null ) {
            return null;
        }

        PimInvoiceDownloadEntity pimInvoiceDownloadEntity = new PimInvoiceDownloadEntity();

        if ( id != null ) {
            pimInvoiceDownloadEntity.setId( id );
        }
        if ( downloadType != null ) {
            pimInvoiceDownloadEntity.setDownloadType( downloadType );
        }
        if ( downloadFileName != null ) {
            pimInvoiceDownloadEntity.setDownloadFileName( downloadFileName );
        }
        if ( downloadSuffix != null ) {
            pimInvoiceDownloadEntity.setDownloadSuffix( downloadSuffix );
        }
        if ( downloadGroupId != null ) {
            pimInvoiceDownloadEntity.setDownloadGroupId( downloadGroupId );
        }
        if ( downloadUserId != null ) {
            pimInvoiceDownloadEntity.setDownloadUserId( downloadUserId );
        }
        if ( downloadUserName != null ) {
            pimInvoiceDownloadEntity.setDownloadUserName( downloadUserName );
        }
        if ( processRemark != null ) {
            pimInvoiceDownloadEntity.setProcessRemark( processRemark );
        }
        // These defaults are applied whatever the arguments, so any call that passes the null
        // check yields status 0, an empty URL, count 0 and try limit 3.
        pimInvoiceDownloadEntity.setProcessStatus( 0 );
        pimInvoiceDownloadEntity.setCreateTime( new Date() );
        pimInvoiceDownloadEntity.setDownloadUrl( "" );
        pimInvoiceDownloadEntity.setCurrentNum( 0 );
        pimInvoiceDownloadEntity.setTryNum( 3 );
        // processTime must be set after createTime because it reads that field. Both then
        // reference the same Date object, so the two timestamps start out equal.
        pimInvoiceDownloadEntity.setProcessTime( pimInvoiceDownloadEntity.getCreateTime() );

        return pimInvoiceDownloadEntity;
    }
}
