/*
 * A recognize sync message: id, source, invoice header, detail lines and attachment images. Only
 * msgId and reqFrom have fluent setters. The other fields are set through the Lombok setters.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceSyncRecognizeRequest {
    private Long msgId;
    private Integer reqFrom;
    private MsPimInvoiceSyncRecognizeMain invoiceMain;
    private List<MsPimInvoiceSyncDetail> invoiceDetails;
    private List<MsPimInvoiceSyncAttachImage> invoiceAttachImages;

    public MsPimInvoiceSyncRecognizeRequest msgId(Long msgId) {
        this.msgId = msgId;
        return this;
    }

    public MsPimInvoiceSyncRecognizeRequest reqFrom(Integer reqFrom) {
        this.reqFrom = reqFrom;
        return this;
    }
}
