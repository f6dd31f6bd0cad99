/*
 * Lombok request pairing one FieldConfigGroup with a list of CommonCode entries.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class FieldConfigGroupRequest {
    private FieldConfigGroup fieldConfigGroupData;
    private List<CommonCode> commonCodes;
}
