/*
 * Bundles a download record with the customs page request it belongs to, so one queue message
 * carries both.
 */
package com.calnelor.phoenix.pim.bean;

import com.calnelor.phoenix.pim.client.model.MsCustomsPageRequest;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import lombok.Data;

/**
 * Queue message of a customs page export.
 */
@Data
public class CustomsExportBean {
    private PimInvoiceDownloadEntity downloadEntity;
    private MsCustomsPageRequest request;
}
