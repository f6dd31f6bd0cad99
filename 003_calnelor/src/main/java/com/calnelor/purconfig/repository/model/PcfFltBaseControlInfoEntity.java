/*
 * Holds one pcf_flt_base_control_info row as a mutable bean. Each String setter trims its argument
 * and passes null through; the Integer and Long fields are stored as given, with no range checked.
 * PcfFltBaseControlInfoExample filters on groupId, resourceType, enName and controlStatus.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One row of pcf_flt_base_control_info (筛选器基础控件). The id comes from BaseEntity.
 */
public class PcfFltBaseControlInfoEntity extends BaseEntity {
    private Long groupId;

    /**
     * PcfFltBaseControlInfoExample matches this against a list of Integers. PcfFltGroupInfoEntity
     * has a field of the same name.
     */
    private Integer resourceType;

    /**
     * PcfFltBaseControlInfoExample matches this against a list of Strings with in.
     */
    private String enName;

    private String cnName;

    private Integer controlType;

    private String controlCondition;

    /**
     * Trimming changes only the text outside the content. If the string holds JSON, whitespace
     * around the top-level value is insignificant, so the parsed result is unchanged.
     */
    private String controlJson;

    private String controlSource;

    /**
     * PcfFltBaseControlInfoExample compares this only with =.
     */
    private Integer controlStatus;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getResourceType() {
        return resourceType;
    }

    public void setResourceType(Integer resourceType) {
        this.resourceType = resourceType;
    }

    public String getEnName() {
        return enName;
    }

    public void setEnName(String enName) {
        this.enName = enName == null ? null : enName.trim();
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName == null ? null : cnName.trim();
    }

    public Integer getControlType() {
        return controlType;
    }

    public void setControlType(Integer controlType) {
        this.controlType = controlType;
    }

    public String getControlCondition() {
        return controlCondition;
    }

    public void setControlCondition(String controlCondition) {
        this.controlCondition = controlCondition == null ? null : controlCondition.trim();
    }

    public String getControlJson() {
        return controlJson;
    }

    public void setControlJson(String controlJson) {
        // Strips whitespace from the ends, so "  {}  " is stored as "{}".
        this.controlJson = controlJson == null ? null : controlJson.trim();
    }

    public String getControlSource() {
        return controlSource;
    }

    public void setControlSource(String controlSource) {
        this.controlSource = controlSource == null ? null : controlSource.trim();
    }

    public Integer getControlStatus() {
        return controlStatus;
    }

    public void setControlStatus(Integer controlStatus) {
        this.controlStatus = controlStatus;
    }
}
