/*
 * Lombok bean for one sense word, with every field, ids and status included, held as a string.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class SenseWordModel {
    private String createTime;
    private String createUserId;
    private String createUserName;
    private String groupId;
    private String id;
    private String remark;
    private String status;
    private String senseWord;
}
