/*
 * Holds one custom-dictionary row as a mutable bean on top of BaseEntity, which supplies getId.
 * Its seven text fields are trimmed as they are set, while its thirteen Integer fields are stored
 * exactly as passed, null included. equals and hashCode walk the id plus all twenty fields in one
 * fixed order, so equal beans always hash the same. toString prints that hash and the twenty
 * fields. Because the hash covers mutable fields, changing a bean after putting it in a hash-based
 * set or map leaves it in the wrong bucket.
 */
package com.calnelor.phoenix.pim.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

public class PimInvoiceCustomDictEntity extends BaseEntity {
    /**
     * Text fields start here. Each of their setters stores a trimmed value, so leading and
     * trailing whitespace never survives a set call.
     */
    private String fieldKey;

    private String paramConditionCodeKey;

    private String fieldCamelCase;

    private String fieldDataCase;

    private String fieldShowName;

    private String fieldSatusCodeKey;

    private String fieldRemark;

    /**
     * Integer fields start here. Their setters do no trimming and no range check, so null,
     * negative or any other value is kept as given.
     */
    private Integer mainStoreFlag;

    private Integer modifyFlag;

    private Integer pimFieldFlag;

    private Integer pimOrderFlag;

    private Integer pimParamFlag;

    private Integer pimExportFlag;

    private Integer pimExportNum;

    private Integer authFieldFlag;

    private Integer authOrderFlag;

    private Integer authParamFlag;

    private Integer authExportFlag;

    private Integer authExportNum;

    private Integer itemExportFlag;

    public String getFieldKey() {
        return fieldKey;
    }

    public void setFieldKey(String fieldKey) {
        // Trim runs only on a non-null value: null stays null, and an all-whitespace string such
        // as "  " becomes the empty string rather than null.
        this.fieldKey = fieldKey == null ? null : fieldKey.trim();
    }

    public String getParamConditionCodeKey() {
        return paramConditionCodeKey;
    }

    public void setParamConditionCodeKey(String paramConditionCodeKey) {
        // Same trim rule. A value read back through the getter can be shorter than the one passed,
        // e.g. " K1 " comes back as "K1".
        this.paramConditionCodeKey = paramConditionCodeKey == null ? null : paramConditionCodeKey.trim();
    }

    public String getFieldCamelCase() {
        return fieldCamelCase;
    }

    public void setFieldCamelCase(String fieldCamelCase) {
        // Trimming also shapes equality: beans set with "abc " and with "abc" hold the same value
        // and compare equal.
        this.fieldCamelCase = fieldCamelCase == null ? null : fieldCamelCase.trim();
    }

    public String getFieldDataCase() {
        return fieldDataCase;
    }

    public void setFieldDataCase(String fieldDataCase) {
        this.fieldDataCase = fieldDataCase == null ? null : fieldDataCase.trim();
    }

    public String getFieldShowName() {
        return fieldShowName;
    }

    public void setFieldShowName(String fieldShowName) {
        // Only the ends are trimmed; inner spaces, as in "A B", are kept.
        this.fieldShowName = fieldShowName == null ? null : fieldShowName.trim();
    }

    public String getFieldSatusCodeKey() {
        return fieldSatusCodeKey;
    }

    public void setFieldSatusCodeKey(String fieldSatusCodeKey) {
        this.fieldSatusCodeKey = fieldSatusCodeKey == null ? null : fieldSatusCodeKey.trim();
    }

    public String getFieldRemark() {
        return fieldRemark;
    }

    public void setFieldRemark(String fieldRemark) {
        // Even free text is trimmed, so a remark cannot keep leading indentation.
        this.fieldRemark = fieldRemark == null ? null : fieldRemark.trim();
    }

    public Integer getMainStoreFlag() {
        return mainStoreFlag;
    }

    public void setMainStoreFlag(Integer mainStoreFlag) {
        // Stored as given. Since equals compares Integer values with equals, a null here matches
        // only another null.
        this.mainStoreFlag = mainStoreFlag;
    }

    public Integer getModifyFlag() {
        return modifyFlag;
    }

    public void setModifyFlag(Integer modifyFlag) {
        this.modifyFlag = modifyFlag;
    }

    public Integer getPimFieldFlag() {
        return pimFieldFlag;
    }

    public void setPimFieldFlag(Integer pimFieldFlag) {
        this.pimFieldFlag = pimFieldFlag;
    }

    public Integer getPimOrderFlag() {
        return pimOrderFlag;
    }

    public void setPimOrderFlag(Integer pimOrderFlag) {
        this.pimOrderFlag = pimOrderFlag;
    }

    public Integer getPimParamFlag() {
        return pimParamFlag;
    }

    public void setPimParamFlag(Integer pimParamFlag) {
        this.pimParamFlag = pimParamFlag;
    }

    public Integer getPimExportFlag() {
        return pimExportFlag;
    }

    public void setPimExportFlag(Integer pimExportFlag) {
        this.pimExportFlag = pimExportFlag;
    }

    public Integer getPimExportNum() {
        return pimExportNum;
    }

    public void setPimExportNum(Integer pimExportNum) {
        this.pimExportNum = pimExportNum;
    }

    public Integer getAuthFieldFlag() {
        return authFieldFlag;
    }

    public void setAuthFieldFlag(Integer authFieldFlag) {
        this.authFieldFlag = authFieldFlag;
    }

    public Integer getAuthOrderFlag() {
        return authOrderFlag;
    }

    public void setAuthOrderFlag(Integer authOrderFlag) {
        this.authOrderFlag = authOrderFlag;
    }

    public Integer getAuthParamFlag() {
        return authParamFlag;
    }

    public void setAuthParamFlag(Integer authParamFlag) {
        this.authParamFlag = authParamFlag;
    }

    public Integer getAuthExportFlag() {
        return authExportFlag;
    }

    public void setAuthExportFlag(Integer authExportFlag) {
        this.authExportFlag = authExportFlag;
    }

    public Integer getAuthExportNum() {
        return authExportNum;
    }

    public void setAuthExportNum(Integer authExportNum) {
        this.authExportNum = authExportNum;
    }

    public Integer getItemExportFlag() {
        return itemExportFlag;
    }

    public void setItemExportFlag(Integer itemExportFlag) {
        this.itemExportFlag = itemExportFlag;
    }

    @Override
    public String toString() {
        // Builds a one-line dump: class name, hash, then the twenty declared fields in declaration
        // order; the id itself is not printed.
        StringBuilder sb = new StringBuilder();
        // getSimpleName reads the runtime class, so a subclass prints its own name here.
        sb.append(getClass().getSimpleName());
        sb.append(" [");
        // This calls hashCode, which walks all the values, so two distinct beans with equal values
        // print the same Hash; it does not identify the instance.
        sb.append("Hash = ").append(hashCode());
        // A null field prints as the text null, because StringBuilder.append writes that for a
        // null reference.
        sb.append(", fieldKey=").append(fieldKey);
        sb.append(", paramConditionCodeKey=").append(paramConditionCodeKey);
        sb.append(", fieldCamelCase=").append(fieldCamelCase);
        sb.append(", fieldDataCase=").append(fieldDataCase);
        sb.append(", fieldShowName=").append(fieldShowName);
        sb.append(", fieldSatusCodeKey=").append(fieldSatusCodeKey);
        sb.append(", fieldRemark=").append(fieldRemark);
        sb.append(", mainStoreFlag=").append(mainStoreFlag);
        sb.append(", modifyFlag=").append(modifyFlag);
        sb.append(", pimFieldFlag=").append(pimFieldFlag);
        sb.append(", pimOrderFlag=").append(pimOrderFlag);
        sb.append(", pimParamFlag=").append(pimParamFlag);
        sb.append(", pimExportFlag=").append(pimExportFlag);
        sb.append(", pimExportNum=").append(pimExportNum);
        sb.append(", authFieldFlag=").append(authFieldFlag);
        sb.append(", authOrderFlag=").append(authOrderFlag);
        sb.append(", authParamFlag=").append(authParamFlag);
        sb.append(", authExportFlag=").append(authExportFlag);
        sb.append(", authExportNum=").append(authExportNum);
        sb.append(", itemExportFlag=").append(itemExportFlag);
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object that) {
        // The same reference short-circuits before any field is read.
        if (this == that) {
            return true;
        }
        if (that == null) {
            return false;
        }
        // A getClass comparison rather than instanceof means an object of a subclass or of any
        // other type is never equal to this one, which keeps equals symmetric.
        if (getClass() != that.getClass()) {
            return false;
        }
        // The cast cannot fail here because the class check above has already matched.
        PimInvoiceCustomDictEntity other = (PimInvoiceCustomDictEntity) that;
        // Each clause treats two nulls as equal and a null against a value as unequal. The &&
        // chain stops at the first mismatch, checking the id first and then the twenty fields in
        // declaration order.
        return (this.getId() == null ? other.getId() == null : this.getId().equals(other.getId()))
            && (this.getFieldKey() == null ? other.getFieldKey() == null : this.getFieldKey().equals(other.getFieldKey()))
            && (this.getParamConditionCodeKey() == null ? other.getParamConditionCodeKey() == null : this.getParamConditionCodeKey().equals(other.getParamConditionCodeKey()))
            && (this.getFieldCamelCase() == null ? other.getFieldCamelCase() == null : this.getFieldCamelCase().equals(other.getFieldCamelCase()))
            && (this.getFieldDataCase() == null ? other.getFieldDataCase() == null : this.getFieldDataCase().equals(other.getFieldDataCase()))
            && (this.getFieldShowName() == null ? other.getFieldShowName() == null : this.getFieldShowName().equals(other.getFieldShowName()))
            && (this.getFieldSatusCodeKey() == null ? other.getFieldSatusCodeKey() == null : this.getFieldSatusCodeKey().equals(other.getFieldSatusCodeKey()))
            && (this.getFieldRemark() == null ? other.getFieldRemark() == null : this.getFieldRemark().equals(other.getFieldRemark()))
            && (this.getMainStoreFlag() == null ? other.getMainStoreFlag() == null : this.getMainStoreFlag().equals(other.getMainStoreFlag()))
            && (this.getModifyFlag() == null ? other.getModifyFlag() == null : this.getModifyFlag().equals(other.getModifyFlag()))
            && (this.getPimFieldFlag() == null ? other.getPimFieldFlag() == null : this.getPimFieldFlag().equals(other.getPimFieldFlag()))
            && (this.getPimOrderFlag() == null ? other.getPimOrderFlag() == null : this.getPimOrderFlag().equals(other.getPimOrderFlag()))
            && (this.getPimParamFlag() == null ? other.getPimParamFlag() == null : this.getPimParamFlag().equals(other.getPimParamFlag()))
            && (this.getPimExportFlag() == null ? other.getPimExportFlag() == null : this.getPimExportFlag().equals(other.getPimExportFlag()))
            && (this.getPimExportNum() == null ? other.getPimExportNum() == null : this.getPimExportNum().equals(other.getPimExportNum()))
            && (this.getAuthFieldFlag() == null ? other.getAuthFieldFlag() == null : this.getAuthFieldFlag().equals(other.getAuthFieldFlag()))
            && (this.getAuthOrderFlag() == null ? other.getAuthOrderFlag() == null : this.getAuthOrderFlag().equals(other.getAuthOrderFlag()))
            && (this.getAuthParamFlag() == null ? other.getAuthParamFlag() == null : this.getAuthParamFlag().equals(other.getAuthParamFlag()))
            && (this.getAuthExportFlag() == null ? other.getAuthExportFlag() == null : this.getAuthExportFlag().equals(other.getAuthExportFlag()))
            && (this.getAuthExportNum() == null ? other.getAuthExportNum() == null : this.getAuthExportNum().equals(other.getAuthExportNum()))
            && (this.getItemExportFlag() == null ? other.getItemExportFlag() == null : this.getItemExportFlag().equals(other.getItemExportFlag()));
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash over the same twenty-one values that equals compares, so
        // equal beans always produce equal hashes.
        final int prime = 31;
        // Starting at 1, each step computes 31 * result + fieldHash, and a null contributes 0. A
        // null id gives 31*1+0 = 31, then fieldKey "a" (hash 97) gives 31*31+97 = 1058.
        int result = 1;
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        result = prime * result + ((getFieldKey() == null) ? 0 : getFieldKey().hashCode());
        result = prime * result + ((getParamConditionCodeKey() == null) ? 0 : getParamConditionCodeKey().hashCode());
        result = prime * result + ((getFieldCamelCase() == null) ? 0 : getFieldCamelCase().hashCode());
        result = prime * result + ((getFieldDataCase() == null) ? 0 : getFieldDataCase().hashCode());
        result = prime * result + ((getFieldShowName() == null) ? 0 : getFieldShowName().hashCode());
        result = prime * result + ((getFieldSatusCodeKey() == null) ? 0 : getFieldSatusCodeKey().hashCode());
        result = prime * result + ((getFieldRemark() == null) ? 0 : getFieldRemark().hashCode());
        result = prime * result + ((getMainStoreFlag() == null) ? 0 : getMainStoreFlag().hashCode());
        result = prime * result + ((getModifyFlag() == null) ? 0 : getModifyFlag().hashCode());
        result = prime * result + ((getPimFieldFlag() == null) ? 0 : getPimFieldFlag().hashCode());
        result = prime * result + ((getPimOrderFlag() == null) ? 0 : getPimOrderFlag().hashCode());
        result = prime * result + ((getPimParamFlag() == null) ? 0 : getPimParamFlag().hashCode());
        result = prime * result + ((getPimExportFlag() == null) ? 0 : getPimExportFlag().hashCode());
        result = prime * result + ((getPimExportNum() == null) ? 0 : getPimExportNum().hashCode());
        result = prime * result + ((getAuthFieldFlag() == null) ? 0 : getAuthFieldFlag().hashCode());
        result = prime * result + ((getAuthOrderFlag() == null) ? 0 : getAuthOrderFlag().hashCode());
        result = prime * result + ((getAuthParamFlag() == null) ? 0 : getAuthParamFlag().hashCode());
        result = prime * result + ((getAuthExportFlag() == null) ? 0 : getAuthExportFlag().hashCode());
        result = prime * result + ((getAuthExportNum() == null) ? 0 : getAuthExportNum().hashCode());
        // Over twenty-one steps the int multiplications wrap past the int range without error, so
        // the result may be negative.
        result = prime * result + ((getItemExportFlag() == null) ? 0 : getItemExportFlag().hashCode());
        return result;
    }

}
