/*
 * Lombok wrapper whose only field is a data list of SenseWordModel entries.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class BatchSenseWordModel {
    private List<SenseWordModel> data;
}
