/*
 * Carries one export setting (page, series, tenant, field group, ordering and a custom field
 * name/value pair) as a mutable bean that Jackson reads and writes as JSON and that the Swagger
 * annotations describe. Each of the ten values can be set through its JSON property, its setX
 * method, or a fluent method that returns this for chaining. Fields start null, and the
 * class-level NON_NULL rule drops any value still null from serialized output. equals, hashCode
 * and toString each read all ten fields, so a new field must be added to all three to keep them
 * consistent.
 */
package com.calnelor.purconfig.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 导出套系对象
 */
@ApiModel(description = "导出套系对象")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class CustomExport {
  /**
   * Boxed types rather than primitives let null mean "not supplied", which NON_NULL then omits
   * from the JSON instead of writing a zero.
   */
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("pageId")
  private Integer pageId = null;

  @JsonProperty("seriesName")
  private String seriesName = null;

  @JsonProperty("seriesNo")
  private Long seriesNo = null;

  @JsonProperty("tenantId")
  private Long tenantId = null;

  @JsonProperty("fieldGroupIdFk")
  private Long fieldGroupIdFk = null;

  @JsonProperty("sequence")
  private Integer sequence = null;

  /**
   * Typed as Integer with no range check, so values other than the documented 1 and 0, or null,
   * are stored and serialized as given.
   */
  @JsonProperty("isUserField")
  private Integer isUserField = null;

  @JsonProperty("customExportField")
  private String customExportField = null;

  @JsonProperty("customExportValue")
  private String customExportValue = null;

  @JsonIgnore
  public CustomExport id(Long id) {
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
  public CustomExport pageId(Integer pageId) {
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
  public CustomExport seriesName(String seriesName) {
    this.seriesName = seriesName;
    return this;
  }

   /**
   * 套系名
   * @return seriesName
  **/
  @ApiModelProperty("套系名")
  public String getSeriesName() {
    return seriesName;
  }

  public void setSeriesName(String seriesName) {
    this.seriesName = seriesName;
  }

  @JsonIgnore
  public CustomExport seriesNo(Long seriesNo) {
    this.seriesNo = seriesNo;
    return this;
  }

   /**
   * 套系编号
   * @return seriesNo
  **/
  @ApiModelProperty("套系编号")
  public Long getSeriesNo() {
    return seriesNo;
  }

  public void setSeriesNo(Long seriesNo) {
    this.seriesNo = seriesNo;
  }

  @JsonIgnore
  public CustomExport tenantId(Long tenantId) {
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
  public CustomExport fieldGroupIdFk(Long fieldGroupIdFk) {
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
  public CustomExport sequence(Integer sequence) {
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
  public CustomExport isUserField(Integer isUserField) {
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
  public CustomExport customExportField(String customExportField) {
    this.customExportField = customExportField;
    return this;
  }

   /**
   * 自定义固定字段名
   * @return customExportField
  **/
  @ApiModelProperty("自定义固定字段名")
  public String getCustomExportField() {
    return customExportField;
  }

  public void setCustomExportField(String customExportField) {
    this.customExportField = customExportField;
  }

  @JsonIgnore
  public CustomExport customExportValue(String customExportValue) {
    this.customExportValue = customExportValue;
    return this;
  }

   /**
   * 自定义固定字段值
   * @return customExportValue
  **/
  @ApiModelProperty("自定义固定字段值")
  public String getCustomExportValue() {
    return customExportValue;
  }

  public void setCustomExportValue(String customExportValue) {
    this.customExportValue = customExportValue;
  }


  /**
   * Value equality over all ten fields, each compared with Objects.equals so two nulls match but
   * null against a value does not; seriesName null versus "" makes two otherwise identical objects
   * unequal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means a subclass instance is never equal to a
    // CustomExport, even with identical fields.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    CustomExport customExport = (CustomExport) o;
    return Objects.equals(this.id, customExport.id) &&
        Objects.equals(this.pageId, customExport.pageId) &&
        Objects.equals(this.seriesName, customExport.seriesName) &&
        Objects.equals(this.seriesNo, customExport.seriesNo) &&
        Objects.equals(this.tenantId, customExport.tenantId) &&
        Objects.equals(this.fieldGroupIdFk, customExport.fieldGroupIdFk) &&
        Objects.equals(this.sequence, customExport.sequence) &&
        Objects.equals(this.isUserField, customExport.isUserField) &&
        Objects.equals(this.customExportField, customExport.customExportField) &&
        Objects.equals(this.customExportValue, customExport.customExportValue);
  }

  /**
   * Hashes exactly the fields equals compares, so equal objects share a hash code; because fields
   * are mutable, changing one while the object sits in a HashSet or is a HashMap key leaves it in
   * the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, pageId, seriesName, seriesNo, tenantId, fieldGroupIdFk, sequence, isUserField, customExportField, customExportValue);
  }


  /**
   * Produces one "name: value" line per field in declaration order, printing null fields as the
   * word null instead of skipping them.
   */
  @Override
  public String toString() {

    StringBuilder sb = new StringBuilder();
    sb.append("class CustomExport {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    pageId: ").append(toIndentedString(pageId)).append("\n");
    sb.append("    seriesName: ").append(toIndentedString(seriesName)).append("\n");
    sb.append("    seriesNo: ").append(toIndentedString(seriesNo)).append("\n");
    sb.append("    tenantId: ").append(toIndentedString(tenantId)).append("\n");
    sb.append("    fieldGroupIdFk: ").append(toIndentedString(fieldGroupIdFk)).append("\n");
    sb.append("    sequence: ").append(toIndentedString(sequence)).append("\n");
    sb.append("    isUserField: ").append(toIndentedString(isUserField)).append("\n");
    sb.append("    customExportField: ").append(toIndentedString(customExportField)).append("\n");
    sb.append("    customExportValue: ").append(toIndentedString(customExportValue)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null becomes the literal text "null" here because calling toString on it would throw.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each embedded newline so a multi-line value stays under its label;
    // "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
