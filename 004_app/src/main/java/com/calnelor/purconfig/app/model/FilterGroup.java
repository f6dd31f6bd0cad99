/*
 * Lombok bean for a named, ordered group of InvoiceFilter entries with a Boolean checked flag.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class FilterGroup {
    private List<InvoiceFilter> list;
    private Integer orderNum;
    private Boolean checked;
    private String groupName;
    private Long groupId;
}
