/*
 * Carries one user's saved filter entry for a page (tenant, field group, user, ordering and a
 * key/name/value triple) as a mutable bean that Jackson serializes and the Swagger annotations
 * document. Values arrive either through Jackson via the annotated fields and get/set pairs, or
 * through fluent methods that return the same object for chaining. Every field starts null and the
 * NON_NULL rule leaves unset values out of the JSON. equals, hashCode and toString all cover the
 * same ten fields, which must stay aligned when a field is added or removed.
 */
package com.calnelor.purconfig.app.model;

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
public class CustomFilter {
  /**
   * Wrapper types allow null as "absent", so an unset id is left out of output rather than sent as
   * 0.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("pageId")
  private Integer pageId = null;

  @JsonProperty("tenantId")
  private Long tenantId = null;

  @JsonProperty("fieldGroupIdFk")
  private Long fieldGroupIdFk = null;

  /**
   * Stored as given without checks; nothing in this class ties userId to tenantId or validates
   * either.
   */
  @JsonProperty("userId")
  private Long userId = null;

  @JsonProperty("sequence")
  private Integer sequence = null;

  /**
   * Any Integer or null is accepted; the 1/0 meaning in the Swagger text is not enforced here.
   */
  @JsonProperty("isUserField")
  private Integer isUserField = null;

  /**
   * Key, name and value are three independent strings; none is required, and each is compared
   * separately in equals.
   */
  @JsonProperty("customFilterKey")
  private String customFilterKey = null;

  @JsonProperty("customFilterName")
  private String customFilterName = null;

  @JsonProperty("customFilterValue")
  private String customFilterValue = null;

  @JsonIgnore
  public CustomFilter id(Long id) {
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
  public CustomFilter pageId(Integer pageId) {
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
  public CustomFilter tenantId(Long tenantId) {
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
  public CustomFilter fieldGroupIdFk(Long fieldGroupIdFk) {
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
  public CustomFilter userId(Long userId) {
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
  public CustomFilter sequence(Integer sequence) {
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

  @JsonIgnore
  public CustomFilter isUserField(Integer isUserField) {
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
  public CustomFilter customFilterKey(String customFilterKey) {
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
  public CustomFilter customFilterName(String customFilterName) {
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
  public CustomFilter customFilterValue(String customFilterValue) {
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
   * Two filters are equal only when all ten fields match under Objects.equals, which treats two
   * nulls as equal; an object with userId 7 and one with userId null differ.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses exact class comparison, so a subclass with the same field values still compares
    // unequal.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomFilter customFilter = (CustomFilter) o;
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

  /**
   * Uses the same field list as equals so equal filters hash alike; mutating a field after
   * insertion into a hash-based collection makes later lookups miss it.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, pageId, tenantId, fieldGroupIdFk, userId, sequence, isUserField, customFilterKey, customFilterName, customFilterValue);
  }


  /**
   * Lists fields in declaration order, one per line, each indented four spaces inside a "class
   * CustomFilter { }" block.
   */
  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class CustomFilter {\n");
    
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
  private String toIndentedString(Object o) {
    // Guards null so the field prints as "null" instead of throwing on toString.
    if (o == null) {
      return "null";
    }
    // Indents continuation lines of a multi-line value by four spaces; "x\ny" is printed as "x\n
    // y".
    return o.toString().replace("\n", "\n    ");
  }
}
