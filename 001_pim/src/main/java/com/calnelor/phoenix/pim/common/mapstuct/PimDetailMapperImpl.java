/*
 * Implements PimDetailMapper with direct getter-to-setter copies. An item and its invoice become
 * either an MsDetailRow or a PimDetailInvoiceBean. In the row, amounts, unit price and quantity
 * are turned into strings with toString; in the bean, the same values keep their original types.
 * beanToRow later turns such beans into rows with the same string conversion. Parameter groups are
 * rebuilt level by level through three protected helpers (groups, each group's parameter list,
 * each parameter), and every list method here returns null for a null list and keeps element order
 * and count.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.client.model.MsDetailRow;
import com.calnelor.phoenix.pim.client.model.MsParam;
import com.calnelor.phoenix.pim.client.model.MsParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParam;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceParamGroup;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRow;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so services can inject PimDetailMapper.
 */
@Component
public class PimDetailMapperImpl implements PimDetailMapper {

    /**
     * Fills a row from an item and its parent invoice row; either argument may be null, and then
     * only the other side's fields are set.
     */
    @Override
    public MsDetailRow itemAndInvoiceToRow(PimInvoiceItemEntity invoiceItemEntity, MsPimInvoiceRow invoiceRow) {
        // Null is returned only when both inputs are null; a single null input still produces a
        // partly filled row.
        if ( invoiceItemEntity == null && invoiceRow == null ) {
            return null;
        }

        MsDetailRow msDetailRow = new MsDetailRow();

        // Item-level fields: amounts, tax rate, item id, invoice number and code, goods details,
        // toll period and goods tax number.
        if ( invoiceItemEntity != null ) {
            if ( invoiceItemEntity.getAmountWithoutTax() != null ) {
                // Each amount is null-checked before toString, so a missing amount leaves the row
                // field null instead of throwing; an amount whose toString gives "100.00" is
                // stored as that text.
                msDetailRow.setAmountWithoutTax( invoiceItemEntity.getAmountWithoutTax().toString() );
            }
            // Tax rate is copied as is, with no string conversion, unlike the amounts.
            msDetailRow.setTaxRate( invoiceItemEntity.getTaxRate() );
            msDetailRow.setItemId( invoiceItemEntity.getId() );
            if ( invoiceItemEntity.getTaxAmount() != null ) {
                msDetailRow.setTaxAmount( invoiceItemEntity.getTaxAmount().toString() );
            }
            if ( invoiceItemEntity.getAmountWithTax() != null ) {
                msDetailRow.setAmountWithTax( invoiceItemEntity.getAmountWithTax().toString() );
            }
            msDetailRow.setInvoiceNo( invoiceItemEntity.getInvoiceNo() );
            msDetailRow.setInvoiceCode( invoiceItemEntity.getInvoiceCode() );
            msDetailRow.setCargoCode( invoiceItemEntity.getCargoCode() );
            msDetailRow.setCargoName( invoiceItemEntity.getCargoName() );
            msDetailRow.setItemSpec( invoiceItemEntity.getItemSpec() );
            msDetailRow.setQuantityUnit( invoiceItemEntity.getQuantityUnit() );
            if ( invoiceItemEntity.getUnitPrice() != null ) {
                msDetailRow.setUnitPrice( invoiceItemEntity.getUnitPrice().toString() );
            }
            if ( invoiceItemEntity.getQuantity() != null ) {
                msDetailRow.setQuantity( invoiceItemEntity.getQuantity().toString() );
            }
            msDetailRow.setPlateNumber( invoiceItemEntity.getPlateNumber() );
            msDetailRow.setVehicleType( invoiceItemEntity.getVehicleType() );
            msDetailRow.setTollStartDate( invoiceItemEntity.getTollStartDate() );
            msDetailRow.setTollEndDate( invoiceItemEntity.getTollEndDate() );
            msDetailRow.setGoodsTaxNo( invoiceItemEntity.getGoodsTaxNo() );
        }
        // Invoice-level fields come only from the row; invoiceNo and invoiceCode are not read from
        // the row and come from the item alone.
        if ( invoiceRow != null ) {
            msDetailRow.setInvoiceId( invoiceRow.getId() );
            msDetailRow.setInvoiceType( invoiceRow.getInvoiceType() );
            msDetailRow.setPaperDrewDate( invoiceRow.getPaperDrewDate() );
            msDetailRow.setPurchaserName( invoiceRow.getPurchaserName() );
            msDetailRow.setPurchaserTaxNo( invoiceRow.getPurchaserTaxNo() );
            msDetailRow.setSellerName( invoiceRow.getSellerName() );
            msDetailRow.setSellerTaxNo( invoiceRow.getSellerTaxNo() );
            msDetailRow.setAuthStatus( invoiceRow.getAuthStatus() );
            msDetailRow.setChargeUpStatus( invoiceRow.getChargeUpStatus() );
        }

        return msDetailRow;
    }

    /**
     * Converts beans to rows one at a time through pimDetailInvoiceBeanToMsDetailRow; a null
     * element becomes a null entry in the result.
     */
    @Override
    public List<MsDetailRow> beanToRow(List<PimDetailInvoiceBean> pimDetailInvoiceBeans) {
        if ( pimDetailInvoiceBeans == null ) {
            return null;
        }

        List<MsDetailRow> list = new ArrayList<MsDetailRow>( pimDetailInvoiceBeans.size() );
        for ( PimDetailInvoiceBean pimDetailInvoiceBean : pimDetailInvoiceBeans ) {
            list.add( pimDetailInvoiceBeanToMsDetailRow( pimDetailInvoiceBean ) );
        }

        return list;
    }

    /**
     * Builds the bean form of an item and its main invoice entity; unlike itemAndInvoiceToRow,
     * values are copied without string conversion.
     */
    @Override
    public PimDetailInvoiceBean itemAndInvoiceToBean(PimInvoiceItemEntity invoiceItemEntity, PimInvoiceMainEntity mainEntity) {
        // Returns null only when both inputs are null.
        if ( invoiceItemEntity == null && mainEntity == null ) {
            return null;
        }

        PimDetailInvoiceBean pimDetailInvoiceBean = new PimDetailInvoiceBean();

        if ( invoiceItemEntity != null ) {
            pimDetailInvoiceBean.setAmountWithoutTax( invoiceItemEntity.getAmountWithoutTax() );
            pimDetailInvoiceBean.setTaxRate( invoiceItemEntity.getTaxRate() );
            pimDetailInvoiceBean.setItemId( invoiceItemEntity.getId() );
            pimDetailInvoiceBean.setTaxAmount( invoiceItemEntity.getTaxAmount() );
            pimDetailInvoiceBean.setAmountWithTax( invoiceItemEntity.getAmountWithTax() );
            pimDetailInvoiceBean.setInvoiceNo( invoiceItemEntity.getInvoiceNo() );
            pimDetailInvoiceBean.setInvoiceCode( invoiceItemEntity.getInvoiceCode() );
            pimDetailInvoiceBean.setCargoCode( invoiceItemEntity.getCargoCode() );
            pimDetailInvoiceBean.setCargoName( invoiceItemEntity.getCargoName() );
            pimDetailInvoiceBean.setItemSpec( invoiceItemEntity.getItemSpec() );
            pimDetailInvoiceBean.setQuantityUnit( invoiceItemEntity.getQuantityUnit() );
            pimDetailInvoiceBean.setQuantity( invoiceItemEntity.getQuantity() );
            pimDetailInvoiceBean.setUnitPrice( invoiceItemEntity.getUnitPrice() );
            pimDetailInvoiceBean.setPlateNumber( invoiceItemEntity.getPlateNumber() );
            pimDetailInvoiceBean.setVehicleType( invoiceItemEntity.getVehicleType() );
            pimDetailInvoiceBean.setTollStartDate( invoiceItemEntity.getTollStartDate() );
            pimDetailInvoiceBean.setTollEndDate( invoiceItemEntity.getTollEndDate() );
            pimDetailInvoiceBean.setGoodsTaxNo( invoiceItemEntity.getGoodsTaxNo() );
        }
        // The main entity supplies the invoice id, type, drawing date, buyer and seller names and
        // tax numbers, and the auth and charge-up statuses; when it is null, these fields stay
        // unset.
        if ( mainEntity != null ) {
            pimDetailInvoiceBean.setInvoiceId( mainEntity.getId() );
            pimDetailInvoiceBean.setInvoiceType( mainEntity.getInvoiceType() );
            pimDetailInvoiceBean.setPaperDrewDate( mainEntity.getPaperDrewDate() );
            pimDetailInvoiceBean.setPurchaserName( mainEntity.getPurchaserName() );
            pimDetailInvoiceBean.setPurchaserTaxNo( mainEntity.getPurchaserTaxNo() );
            pimDetailInvoiceBean.setSellerName( mainEntity.getSellerName() );
            pimDetailInvoiceBean.setSellerTaxNo( mainEntity.getSellerTaxNo() );
            pimDetailInvoiceBean.setAuthStatus( mainEntity.getAuthStatus() );
            pimDetailInvoiceBean.setChargeUpStatus( mainEntity.getChargeUpStatus() );
        }

        return pimDetailInvoiceBean;
    }

    /**
     * Converts each incoming group through msParamGroupToMsPimInvoiceParamGroup, keeping order;
     * null elements stay null.
     */
    @Override
    public List<MsPimInvoiceParamGroup> detailParamToInvoiceParam(List<MsParamGroup> msParamGroupList) {
        if ( msParamGroupList == null ) {
            return null;
        }

        List<MsPimInvoiceParamGroup> list = new ArrayList<MsPimInvoiceParamGroup>( msParamGroupList.size() );
        for ( MsParamGroup msParamGroup : msParamGroupList ) {
            list.add( msParamGroupToMsPimInvoiceParamGroup( msParamGroup ) );
        }

        return list;
    }

    /**
     * Copies the bean's detail fields onto a new row: identifiers, text and status fields pass
     * straight through, while unit price, quantity and the three amounts are turned into strings
     * with toString.
     */
    protected MsDetailRow pimDetailInvoiceBeanToMsDetailRow(PimDetailInvoiceBean pimDetailInvoiceBean) {
        if ( pimDetailInvoiceBean == null ) {
            return null;
        }

        MsDetailRow msDetailRow = new MsDetailRow();

        msDetailRow.setItemId( pimDetailInvoiceBean.getItemId() );
        msDetailRow.setInvoiceId( pimDetailInvoiceBean.getInvoiceId() );
        msDetailRow.setInvoiceType( pimDetailInvoiceBean.getInvoiceType() );
        msDetailRow.setInvoiceCode( pimDetailInvoiceBean.getInvoiceCode() );
        msDetailRow.setInvoiceNo( pimDetailInvoiceBean.getInvoiceNo() );
        msDetailRow.setPaperDrewDate( pimDetailInvoiceBean.getPaperDrewDate() );
        msDetailRow.setPurchaserName( pimDetailInvoiceBean.getPurchaserName() );
        msDetailRow.setPurchaserTaxNo( pimDetailInvoiceBean.getPurchaserTaxNo() );
        msDetailRow.setSellerName( pimDetailInvoiceBean.getSellerName() );
        msDetailRow.setSellerTaxNo( pimDetailInvoiceBean.getSellerTaxNo() );
        msDetailRow.setAuthStatus( pimDetailInvoiceBean.getAuthStatus() );
        msDetailRow.setChargeUpStatus( pimDetailInvoiceBean.getChargeUpStatus() );
        msDetailRow.setCargoCode( pimDetailInvoiceBean.getCargoCode() );
        msDetailRow.setCargoName( pimDetailInvoiceBean.getCargoName() );
        msDetailRow.setItemSpec( pimDetailInvoiceBean.getItemSpec() );
        msDetailRow.setQuantityUnit( pimDetailInvoiceBean.getQuantityUnit() );
        // Each numeric value is null-checked before toString, so a null in the bean leaves the row
        // field null rather than failing.
        if ( pimDetailInvoiceBean.getUnitPrice() != null ) {
            msDetailRow.setUnitPrice( pimDetailInvoiceBean.getUnitPrice().toString() );
        }
        if ( pimDetailInvoiceBean.getQuantity() != null ) {
            msDetailRow.setQuantity( pimDetailInvoiceBean.getQuantity().toString() );
        }
        if ( pimDetailInvoiceBean.getAmountWithTax() != null ) {
            msDetailRow.setAmountWithTax( pimDetailInvoiceBean.getAmountWithTax().toString() );
        }
        if ( pimDetailInvoiceBean.getAmountWithoutTax() != null ) {
            msDetailRow.setAmountWithoutTax( pimDetailInvoiceBean.getAmountWithoutTax().toString() );
        }
        // Tax rate passes through unconverted, as in itemAndInvoiceToRow.
        msDetailRow.setTaxRate( pimDetailInvoiceBean.getTaxRate() );
        if ( pimDetailInvoiceBean.getTaxAmount() != null ) {
            msDetailRow.setTaxAmount( pimDetailInvoiceBean.getTaxAmount().toString() );
        }
        msDetailRow.setPlateNumber( pimDetailInvoiceBean.getPlateNumber() );
        msDetailRow.setVehicleType( pimDetailInvoiceBean.getVehicleType() );
        msDetailRow.setTollStartDate( pimDetailInvoiceBean.getTollStartDate() );
        msDetailRow.setTollEndDate( pimDetailInvoiceBean.getTollEndDate() );
        msDetailRow.setGoodsTaxNo( pimDetailInvoiceBean.getGoodsTaxNo() );

        return msDetailRow;
    }

    /**
     * Copies the key, value and condition of one parameter; null maps to null.
     */
    protected MsPimInvoiceParam msParamToMsPimInvoiceParam(MsParam msParam) {
        if ( msParam == null ) {
            return null;
        }

        MsPimInvoiceParam msPimInvoiceParam = new MsPimInvoiceParam();

        msPimInvoiceParam.setParamKey( msParam.getParamKey() );
        msPimInvoiceParam.setParamValue( msParam.getParamValue() );
        msPimInvoiceParam.setParamCondition( msParam.getParamCondition() );

        return msPimInvoiceParam;
    }

    /**
     * Maps a parameter list element by element, preserving size and order; a null list gives null.
     */
    protected List<MsPimInvoiceParam> msParamListToMsPimInvoiceParamList(List<MsParam> list) {
        if ( list == null ) {
            return null;
        }

        List<MsPimInvoiceParam> list1 = new ArrayList<MsPimInvoiceParam>( list.size() );
        for ( MsParam msParam : list ) {
            list1.add( msParamToMsPimInvoiceParam( msParam ) );
        }

        return list1;
    }

    /**
     * Builds a group whose only populated field is its parameter list.
     */
    protected MsPimInvoiceParamGroup msParamGroupToMsPimInvoiceParamGroup(MsParamGroup msParamGroup) {
        if ( msParamGroup == null ) {
            return null;
        }

        MsPimInvoiceParamGroup msPimInvoiceParamGroup = new MsPimInvoiceParamGroup();

        // A group with a null parameter list gets a null list, not an empty one.
        msPimInvoiceParamGroup.setParams( msParamListToMsPimInvoiceParamList( msParamGroup.getParams() ) );

        return msPimInvoiceParamGroup;
    }
}
