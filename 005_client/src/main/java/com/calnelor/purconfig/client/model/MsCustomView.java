/*
 * Carries one custom display-column entry as a mutable object bound to JSON through the
 * @JsonProperty names. Each of its nine fields has a chaining setter that returns this and a
 * getter/setter pair, and the class-level NON_NULL rule leaves unset fields out of serialized
 * JSON. equals and hashCode compare the same nine fields, and toString prints them one per line,
 * so all three need updating together when a field changes.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 自定义展示列对象
 */
@ApiModel(description = "自定义展示列对象")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsCustomView   {
  /**
   * Fields default to null, so a column entry built without, say, a sequence serializes with no
   * sequence key at all.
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
   * Kept as a nullable Integer flag; the setters accept any value, including null, with no range
   * check.
   */
  @JsonProperty("isFixed")
  private Integer isFixed = null;

  @JsonProperty("customViewKey")
  private String customViewKey = null;

  @JsonProperty("customViewName")
  private String customViewName = null;

  @JsonIgnore
  public MsCustomView id(Long id) {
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
  public MsCustomView pageId(Integer pageId) {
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
  public MsCustomView tenantId(Long tenantId) {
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
  public MsCustomView fieldGroupIdFk(Long fieldGroupIdFk) {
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
  public MsCustomView userId(Long userId) {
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

  /**
   * The sequence is stored as given; nothing here orders entries by it or rejects duplicate or
   * negative numbers.
   */
  @JsonIgnore
  public MsCustomView sequence(Integer sequence) {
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
  public MsCustomView isFixed(Integer isFixed) {
    this.isFixed = isFixed;
    return this;
  }

   /**
   * 是否用户固定字段（0-不固定,1-固定）
   * @return isFixed
  **/
  @ApiModelProperty("是否用户固定字段（0-不固定,1-固定）")
  public Integer getIsFixed() {
    return isFixed;
  }

  public void setIsFixed(Integer isFixed) {
    this.isFixed = isFixed;
  }

  @JsonIgnore
  public MsCustomView customViewKey(String customViewKey) {
    this.customViewKey = customViewKey;
    return this;
  }

   /**
   * 自定义展示key
   * @return customViewKey
  **/
  @ApiModelProperty("自定义展示key")
  public String getCustomViewKey() {
    return customViewKey;
  }

  public void setCustomViewKey(String customViewKey) {
    this.customViewKey = customViewKey;
  }

  @JsonIgnore
  public MsCustomView customViewName(String customViewName) {
    this.customViewName = customViewName;
    return this;
  }

   /**
   * 自定义展示名称
   * @return customViewName
  **/
  @ApiModelProperty("自定义展示名称")
  public String getCustomViewName() {
    return customViewName;
  }

  public void setCustomViewName(String customViewName) {
    this.customViewName = customViewName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // The class must match exactly via getClass, so an instance of any subclass is never equal to
    // a plain MsCustomView, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsCustomView customView = (MsCustomView) o;
    // All nine fields must match, with two nulls counting as equal. A field missing from this
    // chain would make objects that differ only in that field compare equal.
    return Objects.equals(this.id, customView.id) &&
        Objects.equals(this.pageId, customView.pageId) &&
        Objects.equals(this.tenantId, customView.tenantId) &&
        Objects.equals(this.fieldGroupIdFk, customView.fieldGroupIdFk) &&
        Objects.equals(this.userId, customView.userId) &&
        Objects.equals(this.sequence, customView.sequence) &&
        Objects.equals(this.isFixed, customView.isFixed) &&
        Objects.equals(this.customViewKey, customView.customViewKey) &&
        Objects.equals(this.customViewName, customView.customViewName);
  }

  @Override
  public int hashCode() {
    // Built from the same nine fields as equals, so equal objects hash alike. Changing a field of
    // an object already stored in a hash-based collection makes it unreachable there.
    return Objects.hash(id, pageId, tenantId, fieldGroupIdFk, userId, sequence, isFixed, customViewKey, customViewName);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Produces "class MsCustomView {" followed by one "    name: value" line per field and a
    // closing brace. Null fields are shown as null, not skipped.
    sb.append("class MsCustomView {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    pageId: ").append(toIndentedString(pageId)).append("\n");
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    fieldGroupIdFk: ").append(toIndentedString(fieldGroupIdFk)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    sequence: ").append(toIndentedString(sequence)).append("\n");
    sb.append("    isFixed: ").append(toIndentedString(isFixed)).append("\n");
    sb.append("    customViewKey: ").append(toIndentedString(customViewKey)).append("\n");
    sb.append("    customViewName: ").append(toIndentedString(customViewName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Null fields print as the literal "null".
    if (o == null) {
      return "null";
    }
    // Inserting four spaces after each newline keeps a multi-line value indented to the field's
    // level; text with no newline is returned unchanged.
    return o.toString().replace("\n", "\n    ");
  }
}
