/*
 * Declares the Feign calls that fetch customs declarations and payment books page by page, and
 * that read the audit state of one payment book. Every argument is sent as a string request
 * parameter, and the access token goes in the x-access-token header. The raw Map answer leaves the
 * code check and the parsing of result to the caller.
 */
package com.calnelor.phoenix.pim.client;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Customs open API: export declarations (报关单), payment books (缴款书) and their audit state.
 * Each answer holds "code" (200 ok), "result" (the XML text) and "total".
 */
@FeignClient(value = "phoenix-customs-openapi", contextId = "customsBillFacade", path = "/openapi/customs")
public interface CustomsBillFacade {

    /**
     * offset and size page through the records for requestDate. They are strings, so the caller
     * must format the numbers.
     */
    @PostMapping("/getCustomsExportBill")
    Map getCustomsExportBill(@RequestParam("platformNo") String platformNo, @RequestParam("offset") String offset,
                             @RequestParam("size") String size, @RequestParam("requestDate") String requestDate,
                             @RequestHeader("x-access-token") String token);

    @PostMapping("/getCustomsPaymentBook")
    Map getCustomsPaymentBook(@RequestParam("platformNo") String platformNo, @RequestParam("offset") String offset,
                              @RequestParam("size") String size, @RequestParam("requestDate") String requestDate,
                              @RequestHeader("x-access-token") String token);

    /**
     * Looks up a single payment book by chargeNum, the same field the Zyjks records carry, so it
     * takes no paging parameters.
     */
    @PostMapping("/getCustomsPaymentBookAuditStatus")
    Map getCustomsPaymentBookAuditStatus(@RequestParam("platformNo") String platformNo, @RequestParam("chargeNum") String chargeNum,
                                         @RequestHeader("x-access-token") String token);
}
