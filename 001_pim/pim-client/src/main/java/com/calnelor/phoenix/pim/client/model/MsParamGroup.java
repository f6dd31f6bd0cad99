/*
 * Groups query conditions in a list that starts out empty rather than null.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsParamGroup {
    private List<MsParam> params = new ArrayList<>();

    /**
     * Replaces the whole list and returns this; passing null leaves the field null, which undoes
     * the empty default.
     */
    public MsParamGroup params(List<MsParam> params) {
        this.params = params;
        return this;
    }
}
