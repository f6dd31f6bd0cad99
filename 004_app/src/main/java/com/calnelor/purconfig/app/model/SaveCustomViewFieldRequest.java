/*
 * Lombok request with CustomView entries and an Integer operateType.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class SaveCustomViewFieldRequest {
    private List<CustomView> customViews;
    private Integer operateType;
}
