/*
 * Lombok search bean with groupId and senseWord strings.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class SearchSenseWordRequest {
    private String groupId;
    private String senseWord;
}
