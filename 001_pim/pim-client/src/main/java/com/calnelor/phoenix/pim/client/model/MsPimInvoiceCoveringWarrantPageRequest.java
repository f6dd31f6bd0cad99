/*
 * Asks for one page of covering-warrant records within the given organisation ids, filtered by a
 * criteria object.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceCoveringWarrantPageRequest {
    private List<Long> orgIds;
    private Integer currentPage;
    private Integer pageSize;
    private MsCoveringWarrantCriteria coveringWarrantCriteria;
}
