/*
 * Plain entity for one comm_code row, with a getter and a setter for each column. Each String
 * setter trims its value and keeps null as null, so stored text never has surrounding spaces.
 * Numeric and date setters store their values as given.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of comm_code (公共编码). The id comes from BaseEntity.
 */
public class CommCodeEntity extends BaseEntity {
    private String code;

    private String codeValue;

    private String codeExtValue;

    /**
     * A Short, so a sequence value must stay within -32768 to 32767.
     */
    private Short seq;

    private String groupCode;

    private String groupDesc;

    private Integer isSysCode;

    private Long tenantId;

    private Integer status;

    private Date createTime;

    private Date updateTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        // For example, " A01 " is stored as "A01", and a value of only spaces becomes an empty
        // string, not null.
        this.code = code == null ? null : code.trim();
    }

    public String getCodeValue() {
        return codeValue;
    }

    public void setCodeValue(String codeValue) {
        this.codeValue = codeValue == null ? null : codeValue.trim();
    }

    public String getCodeExtValue() {
        return codeExtValue;
    }

    public void setCodeExtValue(String codeExtValue) {
        this.codeExtValue = codeExtValue == null ? null : codeExtValue.trim();
    }

    public Short getSeq() {
        return seq;
    }

    public void setSeq(Short seq) {
        this.seq = seq;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        // Same trim rule as code, so a group code read back may differ from untrimmed input that
        // was set.
        this.groupCode = groupCode == null ? null : groupCode.trim();
    }

    public String getGroupDesc() {
        return groupDesc;
    }

    public void setGroupDesc(String groupDesc) {
        this.groupDesc = groupDesc == null ? null : groupDesc.trim();
    }

    public Integer getIsSysCode() {
        return isSysCode;
    }

    public void setIsSysCode(Integer isSysCode) {
        this.isSysCode = isSysCode;
    }

    public Long getTenantId() {
        return tenantId;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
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
