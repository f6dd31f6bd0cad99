/*
 * Lombok request with CustomFilter entries and an Integer operateType.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveCustomFilterFieldRequest {
    private List<CustomFilter> customFilters;
    private Integer operateType;
}
