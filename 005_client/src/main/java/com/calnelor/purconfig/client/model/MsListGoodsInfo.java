/*
 * One goods row with id, group id, name, tax short code, tax business type and remark. Unlike most
 * models here, its updateTime is a java.util.Date rather than a string.
 */
package com.calnelor.purconfig.client.model;

import java.util.Date;

import lombok.Data;

@Data
public class MsListGoodsInfo {
    private Long id;
    private Long groupId;
    private String goodsName;
    private String goodsTaxShort;
    private String taxBusinessType;
    private String remark;
    private String updateUserName;
    private Date updateTime;
}
