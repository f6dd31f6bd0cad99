/*
 * Lombok bean for one code entry within a group, with tenant, status and ordering fields; its
 * timestamps stay plain strings, so no date parsing happens here.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class CommonCode {
    private Long id;
    private String code;
    private String codeValue;
    private String codeExtValue;
    private Integer seq;
    private String groupCode;
    private String groupDesc;
    private Integer isSysCode;
    private Long tenantId;
    private Integer status;
    private String createTime;
    private String updateTime;
    private String operateType;
}
