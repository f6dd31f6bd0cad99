package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.bean.PimCooperateBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceComplianceRow;
import com.calnelor.phoenix.pim.client.model.PimDistributeResult;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

/**
 * Builds the messages an invoice is sent out with; properties map by name.
 */
@Component
public class PimSendMapper {

    /**
     * Invoice state for the seller side; the scan image is the invoice image, else the deduction
     * image, and the scan time the recognition time.
     */
    public PimCooperateBean triggerToSellerCopy(PimInvoiceMainEntity invoiceEntity) {
        PimCooperateBean bean = new PimCooperateBean();
        PimBeanUtil.copyProperties(invoiceEntity, bean);
        bean.setScanImageUrl(StringUtils.isEmpty(invoiceEntity.getRecogInvoiceImageUrl())
                ? invoiceEntity.getRecogDeductionImageUrl() : invoiceEntity.getRecogInvoiceImageUrl());
        bean.setScanTime(invoiceEntity.getRecogResponseTime() == null ? null : invoiceEntity.getRecogResponseTime().getTime());
        return bean;
    }

    public PimDistributeResult invoiceEntityToDistributeResult(PimInvoiceMainEntity invoiceEntity) {
        PimDistributeResult result = new PimDistributeResult();
        PimBeanUtil.copyProperties(invoiceEntity, result);
        return result;
    }

    /**
     * The compliance lines as sent: sequence and content of each check.
     */
    public List<MsPimInvoiceComplianceRow> convertComplianceToSend(List<MsPimInvoiceComplianceRow> compliances) {
        return compliances.stream().map(c -> {
            MsPimInvoiceComplianceRow row = new MsPimInvoiceComplianceRow();
            row.setSeqNum(c.getSeqNum());
            row.setContent(c.getContent());
            return row;
        }).collect(Collectors.toList());
    }
}
