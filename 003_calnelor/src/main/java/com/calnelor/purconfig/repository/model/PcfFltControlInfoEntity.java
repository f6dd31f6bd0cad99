/*
 * Holds one pcf_flt_control_info row. value is a trimmed String, and the Long, Integer and Date
 * fields are stored as given, with no check that baseControlId or groupId names an existing row.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of pcf_flt_control_info (筛选组条件). The id comes from BaseEntity.
 */
public class PcfFltControlInfoEntity extends BaseEntity {
    private Long groupId;

    private Long baseControlId;

    /**
     * Trimmed on set; null stays null.
     */
    private String value;

    /**
     * A boxed Integer, so unboxing it to an int while it is still null throws a
     * NullPointerException.
     */
    private Integer orderNum;

    private Date createTime;

    private Date updateTime;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Long getBaseControlId() {
        return baseControlId;
    }

    public void setBaseControlId(Long baseControlId) {
        this.baseControlId = baseControlId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value == null ? null : value.trim();
    }

    public Integer getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        // Keeps the caller's Date reference, not a copy of it.
        this.updateTime = updateTime;
    }
}
