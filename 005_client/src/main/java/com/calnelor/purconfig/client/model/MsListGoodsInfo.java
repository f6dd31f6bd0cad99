package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsListGoodsInfo {
    private Long id;
    private Long purchaserGroupId;
    private String goodsName;
    private String goodsTaxShort;
    private String taxBusinessType;
    private String remark;
    private String updateUserName;
    private String updateTime;
}
