/*
 * Update body: a remark, the updating user's id and name, a status and a list of ids.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class UpdateAuthBlock {
    private String blockRemark;
    private Long updateUserId;
    private String updateUserName;
    private Integer status;
    private List<Long> ids;
}
