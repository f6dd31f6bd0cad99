/*
 * Holds a list of MsMatchBean entries for a batch match-status update.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsBatchUpdateMatchStatusRequest {
    private List<MsMatchBean> matchList;
}
