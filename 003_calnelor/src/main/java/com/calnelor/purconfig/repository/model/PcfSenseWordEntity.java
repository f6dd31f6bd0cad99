/*
 * Holds one pcf_sense_word row as plain fields with getters and setters. Each String setter trims
 * its argument and keeps null as null, so stored text never has leading or trailing whitespace. A
 * blank argument becomes an empty string, not null. The Long and Integer setters store their
 * values as given.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One row of pcf_sense_word (敏感词). The id comes from BaseEntity.
 */
public class PcfSenseWordEntity extends BaseEntity {
    private Long groupId;

    private String senseWord;

    private Integer status;

    private String remark;

    private Long createUserId;

    private String createUserName;

    /**
     * Text, as the sense-word API carries it; the column is a datetime.
     */
    private String createTime;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getSenseWord() {
        return senseWord;
    }

    public void setSenseWord(String senseWord) {
        // For example "  foo " is kept as "foo", and "   " as "".
        this.senseWord = senseWord == null ? null : senseWord.trim();
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        // The time text is only trimmed; nothing here checks that it parses as a time.
        this.createTime = createTime == null ? null : createTime.trim();
    }
}
