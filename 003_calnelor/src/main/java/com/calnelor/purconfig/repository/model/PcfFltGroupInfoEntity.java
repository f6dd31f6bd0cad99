/*
 * Holds one pcf_flt_group_info row. groupName and userName are trimmed on set, while the Long,
 * Integer and Date fields are stored as given. No field is checked or defaulted.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of pcf_flt_group_info (筛选组). The id comes from BaseEntity.
 */
public class PcfFltGroupInfoEntity extends BaseEntity {
    private String groupName;

    /**
     * Shares its name with a field of PcfFltBaseControlInfoEntity; nothing here ties the two
     * together.
     */
    private Integer resourceType;

    private Long userId;

    private String userName;

    /**
     * A boxed Integer that stays null until it is set; unboxing it while it is null throws a
     * NullPointerException.
     */
    private Integer orderNum;

    private Date createTime;

    private Date updateTime;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        // Trims, so " Mine " is stored as "Mine".
        this.groupName = groupName == null ? null : groupName.trim();
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName == null ? null : userName.trim();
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
        this.updateTime = updateTime;
    }
}
