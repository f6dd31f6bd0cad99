/*
 * Holds one rule group's fields and its rule list as a Jackson-mapped model with Swagger
 * documentation, leaving unset fields out of JSON output.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * Every field starts null, so a new instance serializes only the fields that were set; Lombok
 * supplies getters, setters, equals, hashCode and toString.
 */
@ApiModel(description = "null")
@JsonInclude(JsonInclude.Include.NON_NULL)
@lombok.Data
public class MsPcfRuleGroupDetailModel {
    @ApiModelProperty(value = "id")
    @JsonProperty("id")
    private String id = null;

    @ApiModelProperty(value = "集团Id")
    @JsonProperty("groupId")
    private String groupId = null;

    @ApiModelProperty(value = "规则组代码，唯一标示配置的作用范围")
    @JsonProperty("ruleGroupCode")
    private String ruleGroupCode = null;

    @ApiModelProperty(value = "规则组名称")
    @JsonProperty("ruleGroupName")
    private String ruleGroupName = null;

    @ApiModelProperty(value = "规则组备注")
    @JsonProperty("ruleGroupComment")
    private String ruleGroupComment = null;

    @ApiModelProperty(value = "状态")
    @JsonProperty("ruleGroupStatus")
    private Integer ruleGroupStatus = null;

    /**
     * Type, priority and default flag keep their numeric codes as strings, for example "2" for a
     * compliance item, while status is an Integer.
     */
    @ApiModelProperty(value = "规则组类型. 1 - 业务配置 2 - 合规项")
    @JsonProperty("ruleGroupType")
    private String ruleGroupType = null;

    @ApiModelProperty(value = "规则组优先级，0 - 低， 1 - 中，2 - 高")
    @JsonProperty("ruleGroupPriority")
    private String ruleGroupPriority = null;

    @ApiModelProperty(value = "是否默认配置 0 - 否，1 - 是")
    @JsonProperty("defaultConfig")
    private String defaultConfig = null;

    @ApiModelProperty(value = "创建时间")
    @JsonProperty("createTime")
    private String createTime = null;

    @ApiModelProperty(value = "添加人姓名")
    @JsonProperty("createUserName")
    private String createUserName = null;

    @ApiModelProperty(value = "添加人ID")
    @JsonProperty("createUserId")
    private String createUserId = null;

    @ApiModelProperty(value = "更新用户Id")
    private String updateUserId;

    @ApiModelProperty(value = "更新用户名称")
    private String updateUserName;

    @ApiModelProperty(value = "更新时间")
    private String updateTime;

    /**
     * Holds the group's rules in their simple form; when null, the key is left out of the JSON.
     */
    private List<MsPcfRuleSimpleModel> rules;
}
