/*
 * Carries one page of covering-warrant records together with a total count.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListCoveringWarrantModel {
    private List<MsListCoveringWarrantMain> listCoveringWarrantMain;
    private Integer total;
}
