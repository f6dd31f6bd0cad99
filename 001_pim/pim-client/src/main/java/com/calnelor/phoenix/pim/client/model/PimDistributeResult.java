package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * An invoice as pushed to its distribution targets: the invoice row with its details, attachment
 * images, compliance lines and the original business numbers.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PimDistributeResult extends MsPimInvoiceRow {
    private String groupFlag;
    private Integer reportStatus;
    private List<MsPimInvoiceDetailRow> details;
    private List<MsPimInvoiceAttachImageRow> attachImages;
    private List<MsPimInvoiceComplianceRow> compliances;
    private List<String> originalBussinessNos;
}
