package com.calnelor.phoenix.pim.client;

import com.calnelor.phoenix.verify.client.model.MsInvoiceVerifyStatus;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * Invoice verification (国税验真) service: submits invoices and reads their results.
 */
@FeignClient(value = "phoenix-verify-service", contextId = "verifyClient", path = "/ms/api/v1/verify")
public interface VerifyClient {

    /**
     * Submits one invoice (invoiceId, invoiceCode, invoiceNo, paperDrewDate, amount, checkCode,
     * userId, userName); true when accepted.
     */
    @PostMapping("/invoice/sendVerify")
    Boolean sendVerify(@RequestBody Map<String, Object> invoice);

    @PostMapping("/invoice/getVerifyResult")
    List<MsInvoiceVerifyStatus> getVerifyResult(@RequestBody List<Long> invoiceIds);
}
