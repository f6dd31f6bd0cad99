/*
 * Wraps sensitive words for a batch call; data starts as an empty list.
 */
package com.calnelor.purconfig.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsBatchSenseWordModel {
    private List<MsSenseWordModel> data = new ArrayList<>();
}
