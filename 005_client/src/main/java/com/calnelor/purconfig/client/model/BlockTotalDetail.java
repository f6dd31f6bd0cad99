/*
 * A block count for one status and name; Lombok adds accessors, a builder and both constructors.
 */
package com.calnelor.purconfig.client.model;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BlockTotalDetail {
    private Integer status;
    private String name;
    private Integer totalCount;
}
