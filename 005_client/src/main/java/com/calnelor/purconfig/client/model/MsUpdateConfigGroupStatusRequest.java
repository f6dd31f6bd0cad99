/*
 * Carries a request to change a config group's status, together with the acting user's info, as a
 * JSON bean that drops null properties. equals and hashCode use only the group id and status, so
 * two requests that differ only in user info are equal and hash alike. toString also prints the
 * user info.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;

import java.util.Objects;

/**
 * 更新配置组状态请求
 */
@ApiModel(description = "更新配置组状态请求")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsUpdateConfigGroupStatusRequest {

    @JsonProperty("configGroupId")
    private Long configGroupId = null;

    @JsonProperty("status")
    private Integer status = null;

    /**
     * This field is not part of equals or hashCode, so it can change without affecting how the
     * request compares or where it sits in a hash set.
     */
    @JsonProperty("userInfo")
    private MsUserInfo userInfo = null;

    public MsUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(MsUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Long getConfigGroupId() {
        return configGroupId;
    }

    public void setConfigGroupId(Long configGroupId) {
        this.configGroupId = configGroupId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MsUpdateConfigGroupStatusRequest that = (MsUpdateConfigGroupStatusRequest) o;
        return Objects.equals(configGroupId, that.configGroupId) &&
                Objects.equals(status, that.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(configGroupId, status);
    }

    @Override
    public String toString() {
        return "MsUpdateConfigGroupStatusRequest{" +
                "configGroupId=" + configGroupId +
                ", status=" + status +
                ", userInfo=" + userInfo +
                '}';
    }
}
