/*
 * Request that searches sense words by group id and word.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsSearchSenseWordRequest {
    private String groupId;
    private String senseWord;
}
