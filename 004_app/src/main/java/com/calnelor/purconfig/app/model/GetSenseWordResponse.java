/*
 * Lombok response whose result starts as an empty list, so it stays non-null unless
 * setResult(null) is called.
 */
package com.calnelor.purconfig.app.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class GetSenseWordResponse {
    private Integer code;
    private String message;
    private List<SenseWordModel> result = new ArrayList<>();
}
