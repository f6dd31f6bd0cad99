/*
 * Carries one page of customs records together with a total count.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsListCustomsModel {
    private List<MsListCustomsMain> listCustomsMain;
    private Integer total;
}
