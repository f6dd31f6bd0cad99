/*
 * Seller collaboration state: 0 no collaboration relation, 1 collaboration data not yet arrived, 2
 * collaboration data arrived.
 */
package com.calnelor.phoenix.pim.common.enums;

public enum PimSellerSyncStatusEnum {
    NOT_COORDINATION(0, "无协同关系"),
    COORDINATION_NOT_ARRIVED(1, "协同未到达"),
    COORDINATION_ARRIVED(2, "协同已到达");

    private final Integer code;
    private final String msg;

    PimSellerSyncStatusEnum(Integer code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public Integer code() {
        return code;
    }

    public String msg() {
        return msg;
    }
}
