/*
 * Request body for organization queries, built through Lombok's builder; its all-args constructor
 * is package-private.
 */
package com.calnelor.purconfig.ucenter.model;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Data
@ToString
@Builder
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class OrgRequest {
    private Long userId;
    private String orgType;
    private Long tenantId;
}
