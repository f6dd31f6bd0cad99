/*
 * A named filter group with its id, order number, checked state and the MsInvoiceFilter entries it
 * contains.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsFilterGroup {
    private List<MsInvoiceFilter> list;
    private Integer orderNum;
    private Boolean checked;
    private String groupName;
    private Long groupId;
}
