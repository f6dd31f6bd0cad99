/*
 * Gathers one result entry per invoice during a batch modification, then builds a response whose
 * message counts the failures. Create it with buildModifyExtResult, add the results, then call
 * toResponse.
 */
package com.calnelor.phoenix.pim.data.bo;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceMultiResult;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceOperateResponse;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the per-invoice results of a batch operation into one multi-result response.
 */
public class InvoiceOperateProcessor {

    /**
     * The expected batch size, used only as the denominator of the failure message; it is not
     * checked against how many results were added.
     */
    private final int totalNum;

    private final List<MsPimInvoiceMultiResult> results = new ArrayList<>();

    private InvoiceOperateProcessor(int totalNum) {
        this.totalNum = totalNum;
    }

    public static InvoiceOperateProcessor buildModifyExtResult(int totalNum) {
        return new InvoiceOperateProcessor(totalNum);
    }

    public void addOneModifyExtResult(Long invoiceId, boolean success) {
        results.add(new MsPimInvoiceMultiResult().invoiceId(invoiceId)
                .code(success ? ResultCode.SUCCESS.getCode() : ResultCode.DATA_IS_WRONG.getCode())
                .message(success ? "修改成功" : "修改失败"));
    }

    public MsPimInvoiceOperateResponse toResponse() {
        // The top-level code stays SUCCESS even when some invoices fail, and failures show only in
        // each entry's code. For example, totalNum 5 with 2 failed entries gives the message 2/5
        // followed by the failure text.
        long failed = results.stream().filter(r -> !ResultCode.SUCCESS.getCode().equals(r.getCode())).count();
        return new MsPimInvoiceOperateResponse().code(ResultCode.SUCCESS.getCode())
                .message(failed == 0 ? "成功" : failed + "/" + totalNum + "张发票修改失败").result(results);
    }
}
