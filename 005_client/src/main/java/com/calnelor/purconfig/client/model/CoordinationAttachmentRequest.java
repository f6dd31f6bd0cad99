/*
 * Asks for an attachment of one invoice by number, code and file type.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class CoordinationAttachmentRequest {
    private String invoiceNo;
    private String invoiceCode;
    private String fileType;
}
