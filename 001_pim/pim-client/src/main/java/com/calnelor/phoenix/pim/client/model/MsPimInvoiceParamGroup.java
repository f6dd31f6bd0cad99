/*
 * Groups query conditions into one list, which can be built by chaining addParamsItem calls.
 */
package com.calnelor.phoenix.pim.client.model;

import java.util.ArrayList;
import java.util.List;
import lombok.Data;

@Data
public class MsPimInvoiceParamGroup {
    private List<MsPimInvoiceParam> params = new ArrayList<>();

    public MsPimInvoiceParamGroup params(List<MsPimInvoiceParam> params) {
        this.params = params;
        return this;
    }

    /**
     * Recreates the list if it was set to null, so appending never fails on a missing list.
     */
    public MsPimInvoiceParamGroup addParamsItem(MsPimInvoiceParam item) {
        if (this.params == null) {
            this.params = new ArrayList<>();
        }
        this.params.add(item);
        return this;
    }
}
