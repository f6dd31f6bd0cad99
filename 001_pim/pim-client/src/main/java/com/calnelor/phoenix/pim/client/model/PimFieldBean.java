package com.calnelor.phoenix.pim.client.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A property copied by name between a sync message and an invoice.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PimFieldBean {
    private String fieldKey;
}
