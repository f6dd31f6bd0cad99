/*
 * Lombok request bean carrying only a ratio string, with no id.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class UpdateSimpleCollectionRequest {
    private String ratio;
}
