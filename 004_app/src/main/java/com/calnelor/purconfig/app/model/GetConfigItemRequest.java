/*
 * Describes a request body that carries a single configuration item code. Jackson reads and writes
 * the code under the JSON name "configItemCode", and fields that are null are left out of the
 * output. There are a plain getter and setter for binding, and a chained variant that is hidden
 * from Jackson. Equality, hashing and the text form depend only on that code.
 */
package com.calnelor.purconfig.app.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 获取配置项
 */
@ApiModel(description = "获取配置项")
@JsonInclude(JsonInclude.Include.NON_NULL)

public class GetConfigItemRequest   {
  @JsonProperty("configItemCode")
  private String configItemCode = null;

  @ApiModelProperty("配置项代码(自定义字段：RECOG_CUSTOM_FIELD；底账认证是否启用自然月认证；AUTH_MONTH_AUTH；认证条件；AUTH_CONDITION；发票预警天数；AUTH_INVOICE_WARN_DAYS；初次底账同步时间范围；AUTH_SYN_TIME_RANGE；票种；VERIFY_INVOICE_TYPE；自动查验触发点；VERIFY_AUTO_TRIGGER_POINT；；COMPLIANCE_SELECT；配单条件；MATCH_CONDITION)")
  public String getConfigItemCode() {
    return configItemCode;
  }

  public void setConfigItemCode(String configItemCode) {
    this.configItemCode = configItemCode;
  }

  @JsonIgnore
  public GetConfigItemRequest configItemCode(String configItemCode) {
    this.configItemCode = configItemCode;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because classes are compared by getClass, a subclass instance never equals a base instance,
    // even when the codes match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GetConfigItemRequest getConfigItemRequest = (GetConfigItemRequest) o;
    return Objects.equals(this.configItemCode, getConfigItemRequest.configItemCode);
  }

  @Override
  public int hashCode() {
    return Objects.hash(configItemCode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GetConfigItemRequest {\n");
    
    sb.append("    configItemCode: ").append(toIndentedString(configItemCode)).append("\n");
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
    // Indents any embedded line breaks by four spaces so a multi-line value stays nested under its
    // field label.
    return o.toString().replace("\n", "\n    ");
  }

}
