/*
 * Lombok request bean whose only field is a list of Long ids.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class DeleteSimpleCollectionRequest {
    private List<Long> ids;
}
