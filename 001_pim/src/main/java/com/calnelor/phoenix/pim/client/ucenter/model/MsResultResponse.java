package com.calnelor.phoenix.pim.client.ucenter.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import lombok.Data;

/**
 * All elements of one tax-ware invoice: the main part and the items come back as JSON and are
 * bound to the invoice type's classes into a {@link Result}.
 */
@Data
public class MsResultResponse {
    private String code;
    private String message;
    private JsonResult result;

    @Data
    public static class JsonResult {
        private JSONObject invoiceMain;
        private JSONArray invoiceDetails;
    }

    @Data
    public static class Result<I, D> {
        private I invoiceMain;
        private List<D> invoiceDetails;
    }
}
