/*
 * Carries one row that pairs a precondition with a target group. The precondition has an id, a
 * base id, a value and an order number; the group has an id, a name and an order number. It is
 * Serializable, has a no-argument constructor and uses hand-written accessors.
 */
package com.calnelor.purconfig.bean;

import lombok.NoArgsConstructor;

import java.io.Serializable;

/**
 * Lombok adds only the no-argument constructor here. Any new field needs its own getter, setter
 * and toString entry written by hand.
 */
@NoArgsConstructor
public class FilterGroupBean implements Serializable {
    // 前置条件Id
    private Long controlId;
    /**
     * Stored separately from controlId; nothing in this class links or checks the two ids.
     */
    private Long baseControlId;
    //前置条件值
    private String controlValue;
    // 前置条件顺序
    private Integer controlOrderNum;
    // 目标组织Id
    private Long groupId;
    // 目标组织名称
    private String groupName;
    // 目标组织顺序
    private Integer groupOrderNum;

    public Long getControlId() {
        return controlId;
    }

    public void setControlId(Long controlId) {
        this.controlId = controlId;
    }

    public Long getBaseControlId() {
        return baseControlId;
    }

    public void setBaseControlId(Long baseControlId) {
        this.baseControlId = baseControlId;
    }

    public String getControlValue() {
        return controlValue;
    }

    public void setControlValue(String controlValue) {
        this.controlValue = controlValue;
    }

    /**
     * The order numbers are boxed Integers and may be null, so a caller that unboxes them to int
     * will throw NullPointerException.
     */
    public Integer getControlOrderNum() {
        return controlOrderNum;
    }

    public void setControlOrderNum(Integer controlOrderNum) {
        this.controlOrderNum = controlOrderNum;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Integer getGroupOrderNum() {
        return groupOrderNum;
    }

    public void setGroupOrderNum(Integer groupOrderNum) {
        this.groupOrderNum = groupOrderNum;
    }

    @Override
    public String toString() {
        // The two String fields are wrapped in single quotes and null values print as the word
        // null; for example, a null groupName gives groupName='null'.
        return "FilterGroupBean{" +
                "controlId=" + controlId +
                ", baseControlId=" + baseControlId +
                ", controlValue='" + controlValue + '\'' +
                ", controlOrderNum=" + controlOrderNum +
                ", groupId=" + groupId +
                ", groupName='" + groupName + '\'' +
                ", groupOrderNum=" + groupOrderNum +
                '}';
    }

}
