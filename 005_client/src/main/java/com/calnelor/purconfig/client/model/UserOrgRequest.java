/*
 * Request carrying a login id and a modules string, with Lombok accessors, constructors and a
 * builder.
 */
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class UserOrgRequest {
    private String loginId;
    private String modules;
}
