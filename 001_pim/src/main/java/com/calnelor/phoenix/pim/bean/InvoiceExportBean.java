/*
 * Bundles a download record with the custom export request it belongs to, so one queue message
 * carries both together.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadCustomExportRequest;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import lombok.Data;

/**
 * Queue message of a custom invoice export.
 */
@Data
public class InvoiceExportBean {
    private PimInvoiceDownloadEntity downloadEntity;
    private MsPimInvoiceDownloadCustomExportRequest request;
}
