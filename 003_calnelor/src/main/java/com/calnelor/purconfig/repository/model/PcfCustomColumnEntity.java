/*
 * Holds one pcf_custom_column row with three fields of its own. PcfCustomColumnExample filters on
 * purchaserGroupId and moduleNo; each String setter trims its argument and keeps null as null.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

/**
 * One row of pcf_custom_column (自定义列). The id comes from BaseEntity.
 */
public class PcfCustomColumnEntity extends BaseEntity {
    private Long purchaserGroupId;

    private String moduleNo;

    private String columnContent;

    public Long getPurchaserGroupId() {
        return purchaserGroupId;
    }

    public void setPurchaserGroupId(Long purchaserGroupId) {
        this.purchaserGroupId = purchaserGroupId;
    }

    public String getModuleNo() {
        return moduleNo;
    }

    public void setModuleNo(String moduleNo) {
        this.moduleNo = moduleNo == null ? null : moduleNo.trim();
    }

    public String getColumnContent() {
        return columnContent;
    }

    public void setColumnContent(String columnContent) {
        // Trimmed on set, so whitespace at the ends of the stored content is dropped.
        this.columnContent = columnContent == null ? null : columnContent.trim();
    }
}
