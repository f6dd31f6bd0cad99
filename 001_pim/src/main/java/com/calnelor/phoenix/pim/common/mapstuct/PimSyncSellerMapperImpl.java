/*
 * Converts seller-side invoice sync messages from three sources (direct, manual and extract) into
 * two internal beans, and merges a stored invoice with a check-match bean into a match transform.
 * Each source has its own pair of methods with the same field mapping. One builds the red-info
 * bean with red notification, origin invoice and user details. The other builds the check-match
 * bean with amounts, business number and status, which can then be passed with the stored invoice
 * entity to the merge method.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.sync.PimSyncSellerCheckMatchBean;
import com.calnelor.phoenix.pim.bean.sync.PimSyncSellerRedInfoBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerDirectMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerExtractMain;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceSyncSellerManualMain;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.math.BigDecimal;

import org.springframework.stereotype.Component;

@Component
public class PimSyncSellerMapperImpl implements PimSyncSellerMapper {

    /**
     * Builds a red-info bean from a direct-source message. A null message yields null, and every
     * field except the amount is copied unchanged.
     */
    @Override
    public PimSyncSellerRedInfoBean sellerDirectToRedBean(MsPimInvoiceSyncSellerDirectMain sellerDirectMain) {
        if (sellerDirectMain == null) {
            return null;
        }

        PimSyncSellerRedInfoBean pimSyncSellerRedInfoBean = new PimSyncSellerRedInfoBean();

        pimSyncSellerRedInfoBean.setRedNotificationNo(sellerDirectMain.getRedNotificationNo());
        pimSyncSellerRedInfoBean.setOriginInvoiceNo(sellerDirectMain.getOriginInvoiceNo());
        pimSyncSellerRedInfoBean.setRedUserName(sellerDirectMain.getRedUserName());
        pimSyncSellerRedInfoBean.setRedUserId(sellerDirectMain.getRedUserId());
        // The amount is converted to BigDecimal only when present, so a missing amount leaves the
        // bean's amount null instead of passing null to the BigDecimal constructor.
        if (sellerDirectMain.getAmountWithTax() != null) {
            pimSyncSellerRedInfoBean.setAmountWithTax(new BigDecimal(sellerDirectMain.getAmountWithTax()));
        }
        pimSyncSellerRedInfoBean.setOriginInvoiceCode(sellerDirectMain.getOriginInvoiceCode());
        pimSyncSellerRedInfoBean.setRedRemark(sellerDirectMain.getRedRemark());

        return pimSyncSellerRedInfoBean;
    }

    /**
     * Same mapping as the direct-source version, for manual-source messages; the three red-bean
     * methods must be kept in step when fields change.
     */
    @Override
    public PimSyncSellerRedInfoBean sellerManualToRedBean(MsPimInvoiceSyncSellerManualMain sellerManualMain) {
        if (sellerManualMain == null) {
            return null;
        }

        PimSyncSellerRedInfoBean pimSyncSellerRedInfoBean = new PimSyncSellerRedInfoBean();

        pimSyncSellerRedInfoBean.setRedNotificationNo(sellerManualMain.getRedNotificationNo());
        pimSyncSellerRedInfoBean.setOriginInvoiceNo(sellerManualMain.getOriginInvoiceNo());
        pimSyncSellerRedInfoBean.setRedUserName(sellerManualMain.getRedUserName());
        pimSyncSellerRedInfoBean.setRedUserId(sellerManualMain.getRedUserId());
        if (sellerManualMain.getAmountWithTax() != null) {
            pimSyncSellerRedInfoBean.setAmountWithTax(new BigDecimal(sellerManualMain.getAmountWithTax()));
        }
        pimSyncSellerRedInfoBean.setOriginInvoiceCode(sellerManualMain.getOriginInvoiceCode());
        pimSyncSellerRedInfoBean.setRedRemark(sellerManualMain.getRedRemark());

        return pimSyncSellerRedInfoBean;
    }

    /**
     * Same red-bean mapping again, for extract-source messages.
     */
    @Override
    public PimSyncSellerRedInfoBean sellerExtractToRedBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain) {
        if (sellerExtractMain == null) {
            return null;
        }

        PimSyncSellerRedInfoBean pimSyncSellerRedInfoBean = new PimSyncSellerRedInfoBean();

        pimSyncSellerRedInfoBean.setRedNotificationNo(sellerExtractMain.getRedNotificationNo());
        pimSyncSellerRedInfoBean.setOriginInvoiceNo(sellerExtractMain.getOriginInvoiceNo());
        pimSyncSellerRedInfoBean.setRedUserName(sellerExtractMain.getRedUserName());
        pimSyncSellerRedInfoBean.setRedUserId(sellerExtractMain.getRedUserId());
        if (sellerExtractMain.getAmountWithTax() != null) {
            pimSyncSellerRedInfoBean.setAmountWithTax(new BigDecimal(sellerExtractMain.getAmountWithTax()));
        }
        pimSyncSellerRedInfoBean.setOriginInvoiceCode(sellerExtractMain.getOriginInvoiceCode());
        pimSyncSellerRedInfoBean.setRedRemark(sellerExtractMain.getRedRemark());

        return pimSyncSellerRedInfoBean;
    }

    /**
     * Builds the check-match bean from a direct-source message. Unlike the red bean's amount, all
     * three amounts are copied exactly as given, with no conversion.
     */
    @Override
    public PimSyncSellerCheckMatchBean sellerDirectToCheckMatchBean(MsPimInvoiceSyncSellerDirectMain sellerDirectMain) {
        if (sellerDirectMain == null) {
            return null;
        }

        PimSyncSellerCheckMatchBean pimSyncSellerCheckMatchBean = new PimSyncSellerCheckMatchBean();

        pimSyncSellerCheckMatchBean.setAmountWithoutTax(sellerDirectMain.getAmountWithoutTax());
        pimSyncSellerCheckMatchBean.setBusinessNo(sellerDirectMain.getBussinessNo());
        pimSyncSellerCheckMatchBean.setAmountWithTax(sellerDirectMain.getAmountWithTax());
        pimSyncSellerCheckMatchBean.setTaxAmount(sellerDirectMain.getTaxAmount());
        // Status becomes text only when set, because String.valueOf on a null object would store
        // the text "null"; a numeric status of 1 becomes "1".
        if (sellerDirectMain.getStatus() != null) {
            pimSyncSellerCheckMatchBean.setStatus(String.valueOf(sellerDirectMain.getStatus()));
        }

        return pimSyncSellerCheckMatchBean;
    }

    /**
     * Manual-source counterpart with the same check-match mapping.
     */
    @Override
    public PimSyncSellerCheckMatchBean sellerManualToCheckMatchBean(MsPimInvoiceSyncSellerManualMain sellerManualMain) {
        if (sellerManualMain == null) {
            return null;
        }

        PimSyncSellerCheckMatchBean pimSyncSellerCheckMatchBean = new PimSyncSellerCheckMatchBean();

        pimSyncSellerCheckMatchBean.setAmountWithoutTax(sellerManualMain.getAmountWithoutTax());
        pimSyncSellerCheckMatchBean.setBusinessNo(sellerManualMain.getBussinessNo());
        pimSyncSellerCheckMatchBean.setAmountWithTax(sellerManualMain.getAmountWithTax());
        pimSyncSellerCheckMatchBean.setTaxAmount(sellerManualMain.getTaxAmount());
        if (sellerManualMain.getStatus() != null) {
            pimSyncSellerCheckMatchBean.setStatus(String.valueOf(sellerManualMain.getStatus()));
        }

        return pimSyncSellerCheckMatchBean;
    }

    /**
     * Extract-source counterpart with the same check-match mapping.
     */
    @Override
    public PimSyncSellerCheckMatchBean sellerExtractToCheckMatchBean(MsPimInvoiceSyncSellerExtractMain sellerExtractMain) {
        if (sellerExtractMain == null) {
            return null;
        }

        PimSyncSellerCheckMatchBean pimSyncSellerCheckMatchBean = new PimSyncSellerCheckMatchBean();

        pimSyncSellerCheckMatchBean.setAmountWithoutTax(sellerExtractMain.getAmountWithoutTax());
        pimSyncSellerCheckMatchBean.setBusinessNo(sellerExtractMain.getBussinessNo());
        pimSyncSellerCheckMatchBean.setAmountWithTax(sellerExtractMain.getAmountWithTax());
        pimSyncSellerCheckMatchBean.setTaxAmount(sellerExtractMain.getTaxAmount());
        if (sellerExtractMain.getStatus() != null) {
            pimSyncSellerCheckMatchBean.setStatus(String.valueOf(sellerExtractMain.getStatus()));
        }

        return pimSyncSellerCheckMatchBean;
    }

    /**
     * Puts entity values into the origin fields and bean values into the current fields. Null is
     * returned only when both arguments are null; if just one is null, its half of the transform
     * is left unset.
     */
    @Override
    public MsTransform invoiceEntityAndCheckMatchBeanToMsTransForm(PimInvoiceMainEntity invoiceEntity, PimSyncSellerCheckMatchBean checkMatchBean) {
        if (invoiceEntity == null && checkMatchBean == null) {
            return null;
        }

        MsTransform msTransform = new MsTransform();

        if (invoiceEntity != null) {
            // Each origin value is guarded separately before toString, so a null amount or status
            // stays null instead of throwing.
            if (invoiceEntity.getTaxAmount() != null) {
                msTransform.setOriginTaxAmount(invoiceEntity.getTaxAmount().toString());
            }
            if (invoiceEntity.getAmountWithTax() != null) {
                msTransform.setOriginAmountWithTax(invoiceEntity.getAmountWithTax().toString());
            }
            if (invoiceEntity.getStatus() != null) {
                msTransform.setOriginStatus(String.valueOf(invoiceEntity.getStatus()));
            }
            // The invoice id needs no conversion, so it is copied even when null.
            msTransform.setInvoiceId(invoiceEntity.getId());
            if (invoiceEntity.getAmountWithoutTax() != null) {
                msTransform.setOriginAmountWithoutTax(invoiceEntity.getAmountWithoutTax().toString());
            }
        }

        // Bean values already match the transform's field types, so they are copied without
        // conversion or null checks.
        if (checkMatchBean != null) {
            msTransform.setAmountWithoutTax(checkMatchBean.getAmountWithoutTax());
            msTransform.setAmountWithTax(checkMatchBean.getAmountWithTax());
            msTransform.setTaxAmount(checkMatchBean.getTaxAmount());
            msTransform.setStatus(checkMatchBean.getStatus());
        }

        return msTransform;
    }
}
