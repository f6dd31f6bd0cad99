/*
 * Lombok request pairing a group id with its list of InvoiceFilter controls.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class FilterConditionInfoRequest {
    private Long groupId;
    private List<InvoiceFilter> controlList;
}
