/*
 * Carries a request to save an export template: the operation type, the series name and number,
 * the acting user and the list of fields to export. Each property has a fluent method that sets it
 * and returns this for chaining, alongside a plain getter and setter. The list also has an add
 * method that appends one item. Null properties are left out of the JSON, but the field list
 * starts as an empty list and so is written as an empty array unless it is set to null.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 保存导出模板请求
 */
@ApiModel(description = "保存导出模板请求")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
public class MsSaveExportTemplateRequest {

    @JsonProperty("operateType")
    private Integer operateType = null;

    @JsonProperty("seriesName")
    private String seriesName = null;

    @JsonProperty("seriesNo")
    private Long seriesNo = null;

    @JsonProperty("userInfo")
    private MsUserInfo userInfo = null;

    /**
     * Starting with an empty list lets addExportFieldsItem append on a new request without any
     * setup.
     */
    @JsonProperty("exportFields")
    private List<MsCustomExport> exportFields = new ArrayList<>();

    @JsonIgnore
    public MsSaveExportTemplateRequest operateType(Integer operateType) {
        this.operateType = operateType;
        return this;
    }

    /**
     * 操作类型(0-新增,1-修改)
     *
     * @return operateType
     **/
    @ApiModelProperty(value = "操作类型(0-新增,1-修改)")

    public Integer getOperateType() {
        return operateType;
    }

    public void setOperateType(Integer operateType) {
        this.operateType = operateType;
    }

    @JsonIgnore
    public MsSaveExportTemplateRequest seriesName(String seriesName) {
        this.seriesName = seriesName;
        return this;
    }

    /**
     * 套系名
     *
     * @return seriesName
     **/
    @ApiModelProperty(value = "套系名")

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    @JsonIgnore
    public MsSaveExportTemplateRequest seriesNo(Long seriesNo) {
        this.seriesNo = seriesNo;
        return this;
    }

    /**
     * 套系编号
     *
     * @return seriesNo
     **/
    @ApiModelProperty(value = "套系编号")

    public Long getSeriesNo() {
        return seriesNo;
    }

    public void setSeriesNo(Long seriesNo) {
        this.seriesNo = seriesNo;
    }

    @JsonIgnore
    public MsSaveExportTemplateRequest userInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
        return this;
    }

    /**
     * Get userInfo
     *
     * @return userInfo
     **/
    @ApiModelProperty(value = "")

    public MsUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @JsonIgnore
    public MsSaveExportTemplateRequest exportFields(List<MsCustomExport> exportFields) {
        // Both this method and setExportFields keep the caller's list itself, not a copy. Passing
        // null here and then calling addExportFieldsItem throws a NullPointerException.
        this.exportFields = exportFields;
        return this;
    }

    public MsSaveExportTemplateRequest addExportFieldsItem(MsCustomExport exportFieldsItem) {
        // Appends to whatever list is currently held, so items added after exportFields(list) also
        // land in the caller's list.
        this.exportFields.add(exportFieldsItem);
        return this;
    }

    /**
     * 套系下字段列表
     *
     * @return exportFields
     **/
    @ApiModelProperty(value = "套系下字段列表")

    public List<MsCustomExport> getExportFields() {
        // Returns the list itself, so changes made through it alter this request and its hash.
        return exportFields;
    }

    public void setExportFields(List<MsCustomExport> exportFields) {
        this.exportFields = exportFields;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance is never equal to a plain request,
        // even with identical values.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MsSaveExportTemplateRequest saveExportTemplateRequest = (MsSaveExportTemplateRequest) o;
        // All five values take part. The field lists match only when they hold equal items in the
        // same order, as List equality requires.
        return Objects.equals(this.operateType, saveExportTemplateRequest.operateType) &&
                Objects.equals(this.seriesName, saveExportTemplateRequest.seriesName) &&
                Objects.equals(this.seriesNo, saveExportTemplateRequest.seriesNo) &&
                Objects.equals(this.userInfo, saveExportTemplateRequest.userInfo) &&
                Objects.equals(this.exportFields, saveExportTemplateRequest.exportFields);
    }

    @Override
    public int hashCode() {
        // Hashes the same five values that equals compares, keeping the two consistent.
        return Objects.hash(operateType, seriesName, seriesNo, userInfo, exportFields);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class MsSaveExportTemplateRequest {\n");

        sb.append("    operateType: ").append(toIndentedString(operateType)).append("\n");
        sb.append("    seriesName: ").append(toIndentedString(seriesName)).append("\n");
        sb.append("    seriesNo: ").append(toIndentedString(seriesNo)).append("\n");
        sb.append("    userInfo: ").append(toIndentedString(userInfo)).append("\n");
        sb.append("    exportFields: ").append(toIndentedString(exportFields)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces so a nested multi-line toString lines
        // up. For example, a value printing as a, newline, b comes out as a, newline, four spaces,
        // b.
        return o.toString().replace("\n", "\n    ");
    }

}
