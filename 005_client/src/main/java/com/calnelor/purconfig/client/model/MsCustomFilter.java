/*
 * Holds one custom filter entry as a mutable data object that Jackson reads and writes under the
 * names given in @JsonProperty. Each of the ten fields has a fluent setter that assigns the value
 * and returns this for chaining, plus a bean getter and setter. Because of @JsonInclude(NON_NULL),
 * fields that are still null are left out of serialized JSON, so an object filled by a few chained
 * calls sends only those keys. equals, hashCode and toString each walk the same ten fields and
 * must be kept in step when a field is added or removed.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 自定义筛选对象
 */
@ApiModel(description = "自定义筛选对象")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsCustomFilter   {
  /**
   * Every field starts as null rather than a zero or empty default, so "not set" stays distinct
   * from 0 or "" and is dropped from JSON output.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("pageId")
  private Integer pageId = null;

  @JsonProperty("tenantId")
  private Long tenantId = null;

  @JsonProperty("fieldGroupIdFk")
  private Long fieldGroupIdFk = null;

  @JsonProperty("userId")
  private Long userId = null;

  @JsonProperty("sequence")
  private Integer sequence = null;

  /**
   * This is a nullable Integer, not a boolean, and nothing in this class checks that the value is
   * 0 or 1.
   */
  @JsonProperty("isUserField")
  private Integer isUserField = null;

  @JsonProperty("customFilterKey")
  private String customFilterKey = null;

  @JsonProperty("customFilterName")
  private String customFilterName = null;

  @JsonProperty("customFilterValue")
  private String customFilterValue = null;

  @JsonIgnore
  public MsCustomFilter id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * 主键
   * @return id
  **/
  @ApiModelProperty("主键")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public MsCustomFilter pageId(Integer pageId) {
    this.pageId = pageId;
    return this;
  }

   /**
   * 页面ID
   * @return pageId
  **/
  @ApiModelProperty("页面ID")
  public Integer getPageId() {
    return pageId;
  }

  public void setPageId(Integer pageId) {
    this.pageId = pageId;
  }

  @JsonIgnore
  public MsCustomFilter tenantId(Long tenantId) {
    this.tenantId = tenantId;
    return this;
  }

   /**
   * 租户ID
   * @return tenantId
  **/
  @ApiModelProperty("租户ID")
  public Long getTenantId() {
    return tenantId;
  }

  public void setTenantId(Long tenantId) {
    this.tenantId = tenantId;
  }

  @JsonIgnore
  public MsCustomFilter fieldGroupIdFk(Long fieldGroupIdFk) {
    this.fieldGroupIdFk = fieldGroupIdFk;
    return this;
  }

   /**
   * 租户维度配置表主键
   * @return fieldGroupIdFk
  **/
  @ApiModelProperty("租户维度配置表主键")
  public Long getFieldGroupIdFk() {
    return fieldGroupIdFk;
  }

  public void setFieldGroupIdFk(Long fieldGroupIdFk) {
    this.fieldGroupIdFk = fieldGroupIdFk;
  }

  @JsonIgnore
  public MsCustomFilter userId(Long userId) {
    this.userId = userId;
    return this;
  }

   /**
   * 用户ID
   * @return userId
  **/
  @ApiModelProperty("用户ID")
  public Long getUserId() {
    return userId;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  @JsonIgnore
  public MsCustomFilter sequence(Integer sequence) {
    this.sequence = sequence;
    return this;
  }

   /**
   * 排序号
   * @return sequence
  **/
  @ApiModelProperty("排序号")
  public Integer getSequence() {
    return sequence;
  }

  public void setSequence(Integer sequence) {
    this.sequence = sequence;
  }

  /**
   * Stores the flag as given, including null or values other than 0 and 1.
   */
  @JsonIgnore
  public MsCustomFilter isUserField(Integer isUserField) {
    this.isUserField = isUserField;
    return this;
  }

   /**
   * 是否用户固定字段（1系统 0用户设定）
   * @return isUserField
  **/
  @ApiModelProperty("是否用户固定字段（1系统 0用户设定）")
  public Integer getIsUserField() {
    return isUserField;
  }

  public void setIsUserField(Integer isUserField) {
    this.isUserField = isUserField;
  }

  @JsonIgnore
  public MsCustomFilter customFilterKey(String customFilterKey) {
    this.customFilterKey = customFilterKey;
    return this;
  }

   /**
   * 自定义筛选key
   * @return customFilterKey
  **/
  @ApiModelProperty("自定义筛选key")
  public String getCustomFilterKey() {
    return customFilterKey;
  }

  public void setCustomFilterKey(String customFilterKey) {
    this.customFilterKey = customFilterKey;
  }

  @JsonIgnore
  public MsCustomFilter customFilterName(String customFilterName) {
    this.customFilterName = customFilterName;
    return this;
  }

   /**
   * 自定义筛选名称
   * @return customFilterName
  **/
  @ApiModelProperty("自定义筛选名称")
  public String getCustomFilterName() {
    return customFilterName;
  }

  public void setCustomFilterName(String customFilterName) {
    this.customFilterName = customFilterName;
  }

  @JsonIgnore
  public MsCustomFilter customFilterValue(String customFilterValue) {
    this.customFilterValue = customFilterValue;
    return this;
  }

   /**
   * 自定义筛选值
   * @return customFilterValue
  **/
  @ApiModelProperty("自定义筛选值")
  public String getCustomFilterValue() {
    return customFilterValue;
  }

  public void setCustomFilterValue(String customFilterValue) {
    this.customFilterValue = customFilterValue;
  }


  /**
   * Checks for the same reference first, then for an exact class match via getClass, so a subclass
   * instance never equals a plain MsCustomFilter and the relation stays symmetric.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsCustomFilter customFilter = (MsCustomFilter) o;
    // Objects.equals treats two nulls as equal, so two freshly built objects with no fields set
    // compare equal. Any field left out of this chain would be ignored by equality.
    return Objects.equals(this.id, customFilter.id) &&
        Objects.equals(this.pageId, customFilter.pageId) &&
        Objects.equals(this.tenantId, customFilter.tenantId) &&
        Objects.equals(this.fieldGroupIdFk, customFilter.fieldGroupIdFk) &&
        Objects.equals(this.userId, customFilter.userId) &&
        Objects.equals(this.sequence, customFilter.sequence) &&
        Objects.equals(this.isUserField, customFilter.isUserField) &&
        Objects.equals(this.customFilterKey, customFilter.customFilterKey) &&
        Objects.equals(this.customFilterName, customFilter.customFilterName) &&
        Objects.equals(this.customFilterValue, customFilter.customFilterValue);
  }

  @Override
  public int hashCode() {
    // Hashes the same ten fields that equals compares, so equal objects get equal hashes. Changing
    // any field after the object is put in a HashSet, or used as a HashMap key, changes its hash
    // and it can no longer be found there.
    return Objects.hash(id, pageId, tenantId, fieldGroupIdFk, userId, sequence, isUserField, customFilterKey, customFilterName, customFilterValue);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Output puts one field on each line with a four-space indent, e.g. "class MsCustomFilter {\n
    // id: 5\n    pageId: null ... }". Unset fields print as null rather than being omitted.
    sb.append("class MsCustomFilter {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    pageId: ").append(toIndentedString(pageId)).append("\n");
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    fieldGroupIdFk: ").append(toIndentedString(fieldGroupIdFk)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    sequence: ").append(toIndentedString(sequence)).append("\n");
    sb.append("    isUserField: ").append(toIndentedString(isUserField)).append("\n");
    sb.append("    customFilterKey: ").append(toIndentedString(customFilterKey)).append("\n");
    sb.append("    customFilterName: ").append(toIndentedString(customFilterName)).append("\n");
    sb.append("    customFilterValue: ").append(toIndentedString(customFilterValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field yields the text "null" instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Every line break gains four spaces after it, so a multi-line value such as "a\nb" becomes
    // "a\n    b" and stays aligned under its key.
    return o.toString().replace("\n", "\n    ");
  }
}
