/*
 * Holds a user's id together with the id, code and name of that user's host tenant, for JSON
 * exchange and Swagger documentation. Because of NON_NULL, Jackson leaves null fields out when it
 * writes JSON. JSON reads and writes go through the plain get/set pairs. The chainable
 * one-argument methods are for building an instance in code. equals, hashCode and toString all
 * cover the same four fields.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * 用户信息结果集
 */
@ApiModel(description = "用户信息结果集")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUsersModel   {
  @JsonProperty("id")
  private Long id = null;

  @JsonProperty("hostTenantId")
  private Long hostTenantId = null;

  @JsonProperty("hostTenantCode")
  private String hostTenantCode = null;

  @JsonProperty("hostTenantName")
  private String hostTenantName = null;

  @JsonIgnore
  public MsUsersModel id(Long id) {
    this.id = id;
    return this;
  }

   /**
   * 用户id
   * @return id
  **/
  @ApiModelProperty("用户id")
  public Long getId() {
    return id;
  }

  public void setId(Long id) {
    this.id = id;
  }

  @JsonIgnore
  public MsUsersModel hostTenantId(Long hostTenantId) {
    this.hostTenantId = hostTenantId;
    return this;
  }

   /**
   * 主租户ID
   * @return hostTenantId
  **/
  @ApiModelProperty("主租户ID")
  public Long getHostTenantId() {
    return hostTenantId;
  }

  public void setHostTenantId(Long hostTenantId) {
    this.hostTenantId = hostTenantId;
  }

  @JsonIgnore
  public MsUsersModel hostTenantCode(String hostTenantCode) {
    this.hostTenantCode = hostTenantCode;
    return this;
  }

   /**
   * 主租户Code
   * @return hostTenantCode
  **/
  @ApiModelProperty("主租户Code")
  public String getHostTenantCode() {
    return hostTenantCode;
  }

  public void setHostTenantCode(String hostTenantCode) {
    this.hostTenantCode = hostTenantCode;
  }

  @JsonIgnore
  public MsUsersModel hostTenantName(String hostTenantName) {
    this.hostTenantName = hostTenantName;
    return this;
  }

   /**
   * 主租户名称
   * @return hostTenantName
  **/
  @ApiModelProperty("主租户名称")
  public String getHostTenantName() {
    return hostTenantName;
  }

  public void setHostTenantName(String hostTenantName) {
    this.hostTenantName = hostTenantName;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Because the classes are compared exactly, an instance of a subclass is never equal to an
    // instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MsUsersModel usersModel = (MsUsersModel) o;
    // Objects.equals counts two nulls as equal. So two empty models with every field null are
    // equal, but a model with id 1 is not equal to one whose id is null.
    return Objects.equals(this.id, usersModel.id) &&
        Objects.equals(this.hostTenantId, usersModel.hostTenantId) &&
        Objects.equals(this.hostTenantCode, usersModel.hostTenantCode) &&
        Objects.equals(this.hostTenantName, usersModel.hostTenantName);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal models always give equal hash
    // codes.
    return Objects.hash(id, hostTenantId, hostTenantCode, hostTenantName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MsUsersModel {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    hostTenantId: ").append(toIndentedString(hostTenantId)).append("\n");
    sb.append("    hostTenantCode: ").append(toIndentedString(hostTenantCode)).append("\n");
    sb.append("    hostTenantName: ").append(toIndentedString(hostTenantName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Prints a missing field as the text null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first, so the value "a\nb" becomes "a\n    b" and stays aligned
    // under its field label in toString.
    return o.toString().replace("\n", "\n    ");
  }

}
