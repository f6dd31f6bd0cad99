/*
 * Request to create auth blocks for a list of companies under one group, with status, remark,
 * creator and an overWrite value held as text.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class CreateAuthBlock {
    private Long groupId;
    private String groupName;
    private List<CompanyInfo> companys;
    private String overWrite;
    private Integer status;
    private String blockRemark;
    private Long createUserId;
    private String createUserName;
}
