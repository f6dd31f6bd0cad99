/*
 * Plain data holder for one grouped code entry; Lombok generates accessors, equality, a builder
 * and both constructors.
 */
package com.calnelor.purconfig.client.model.fieldConfig;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CommonCodeDTO {

    private String code;
    private String codeValue;
    private String codeExtValue;
    private Integer seq;
    private String groupCode;
    private String groupDesc;
    /**
     * Boxed Integer and Long fields stay null when unset.
     */
    private Integer isSysCode;
    private Long tenantId;
    private Integer status;
}
