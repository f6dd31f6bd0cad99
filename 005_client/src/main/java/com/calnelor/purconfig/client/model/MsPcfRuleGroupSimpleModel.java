/*
 * Carries one rule group as a JSON-bound bean. Jackson fills its seventeen fields through the
 * annotated setters or the plain bean setters, and writes them back out through the getters. Any
 * field that is null is skipped because of the NON_NULL inclusion rule. Every field starts null,
 * so a new instance serializes to an empty JSON object until something is set. Getters and setters
 * are plain reads and writes with no checks or copies. Because equals, hashCode and toString all
 * read the fields through the getters, all three reflect whatever was last set.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(description = "null")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPcfRuleGroupSimpleModel {

    /**
     * The same JSON name is declared on both this field and its setter, so Jackson treats them as
     * one property and reads and writes the key "id". The other annotated fields below follow the
     * same pattern.
     */
    @JsonProperty("id")
    private String id = null;

    @JsonProperty("groupId")
    private String groupId = null;

    @JsonProperty("ruleGroupCode")
    private String ruleGroupCode = null;

    @JsonProperty("ruleGroupName")
    private String ruleGroupName = null;

    @JsonProperty("ruleGroupComment")
    private String ruleGroupComment = null;

    /**
     * This is the only integer field. Under NON_NULL a null status is left out of the JSON while a
     * status of 0 is written, so the receiver can tell an absent status from zero.
     */
    @JsonProperty("ruleGroupStatus")
    private Integer ruleGroupStatus = null;

    @JsonProperty("ruleGroupType")
    private String ruleGroupType = null;

    /**
     * Priority is kept as a String, so whatever text the JSON carries is passed through unchanged,
     * with no numeric parsing or range check in this class.
     */
    @JsonProperty("ruleGroupPriority")
    private String ruleGroupPriority = null;

    @JsonProperty("triggerPoint")
    private String triggerPoint = null;

    @JsonProperty("defaultConfig")
    private String defaultConfig = null;

    /**
     * Typed as Object so it can hold any JSON value. Under Jackson's default untyped binding an
     * object arrives as a Map, an array as a List, and scalars as String, Number or Boolean;
     * equals and hashCode then rely on that runtime type's own equality.
     */
    @JsonProperty("ruleContent")
    private Object ruleContent = null;

    /**
     * Timestamps are held as plain strings with no parsing, so their format is whatever the sender
     * supplied.
     */
    @JsonProperty("createTime")
    private String createTime = null;

    @JsonProperty("createUserName")
    private String createUserName = null;

    @JsonProperty("createUserId")
    private String createUserId = null;

    /**
     * 更新用户id
     */
    @ApiModelProperty(value = "更新用户id")
    private String updateUserId;

    /**
     * 更新用户名
     */
    @ApiModelProperty(value = "更新用户名")
    private String updateUserName;

    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private String updateTime;

    /**
     * Get id
     *
     * @return id
     **/
    public String getId() {
        // Getters return the stored value with no defaulting, so callers must expect null for any
        // field the JSON omitted.
        return id;
    }

    /**
     * Get groupId
     *
     * @return groupId
     **/
    public String getGroupId() {
        return groupId;
    }

    /**
     * Get ruleGroupCode
     *
     * @return ruleGroupCode
     **/
    public String getRuleGroupCode() {
        return ruleGroupCode;
    }

    /**
     * Get ruleGroupName
     *
     * @return ruleGroupName
     **/
    public String getRuleGroupName() {
        return ruleGroupName;
    }

    /**
     * Get ruleGroupComment
     *
     * @return ruleGroupComment
     **/
    public String getRuleGroupComment() {
        return ruleGroupComment;
    }

    /**
     * Get ruleGroupStatus
     *
     * @return ruleGroupStatus
     **/
    public Integer getRuleGroupStatus() {
        return ruleGroupStatus;
    }

    /**
     * Get ruleGroupType
     *
     * @return ruleGroupType
     **/
    public String getRuleGroupType() {
        return ruleGroupType;
    }

    /**
     * Get ruleGroupPriority
     *
     * @return ruleGroupPriority
     **/
    public String getRuleGroupPriority() {
        return ruleGroupPriority;
    }

    /**
     * Get triggerPoint
     *
     * @return triggerPoint
     **/
    public String getTriggerPoint() {
        return triggerPoint;
    }

    /**
     * Get defaultConfig
     *
     * @return defaultConfig
     **/
    public String getDefaultConfig() {
        return defaultConfig;
    }

    /**
     * Get ruleContent
     *
     * @return ruleContent
     **/
    public Object getRuleContent() {
        // Returns the content object itself, not a copy, so mutating it changes this model's
        // equality and hash.
        return ruleContent;
    }

    /**
     * Get createTime
     *
     * @return createTime
     **/
    public String getCreateTime() {
        return createTime;
    }

    /**
     * Get createUserName
     *
     * @return createUserName
     **/
    public String getCreateUserName() {
        return createUserName;
    }

    /**
     * Get createUserId
     *
     * @return createUserId
     **/
    public String getCreateUserId() {
        return createUserId;
    }

    /**
     * 更新用户id
     *
     * @return updateUserId
     */
    public String getUpdateUserId() {
        return updateUserId;
    }

    /**
     * 更新用户名
     *
     * @return updateUserName
     */
    public String getUpdateUserName() {
        return updateUserName;
    }

    /**
     * 更新时间
     *
     * @return updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Set id
     *
     * @param id
     *            id
     */

    @JsonProperty("id")
    public void setId(final String id) {
        // Setters store the argument as given, null included; with NON_NULL, a field reset to null
        // simply disappears from the next serialized form.
        this.id = id;
    }

    /**
     * Set groupId
     *
     * @param groupId
     *            groupId
     */

    @JsonProperty("groupId")
    public void setGroupId(final String groupId) {
        this.groupId = groupId;
    }

    /**
     * Set ruleGroupCode
     *
     * @param ruleGroupCode
     *            ruleGroupCode
     */

    @JsonProperty("ruleGroupCode")
    public void setRuleGroupCode(final String ruleGroupCode) {
        this.ruleGroupCode = ruleGroupCode;
    }

    /**
     * Set ruleGroupName
     *
     * @param ruleGroupName
     *            ruleGroupName
     */

    @JsonProperty("ruleGroupName")
    public void setRuleGroupName(final String ruleGroupName) {
        this.ruleGroupName = ruleGroupName;
    }

    /**
     * Set ruleGroupComment
     *
     * @param ruleGroupComment
     *            ruleGroupComment
     */

    @JsonProperty("ruleGroupComment")
    public void setRuleGroupComment(final String ruleGroupComment) {
        this.ruleGroupComment = ruleGroupComment;
    }

    /**
     * Set ruleGroupStatus
     *
     * @param ruleGroupStatus
     *            ruleGroupStatus
     */

    @JsonProperty("ruleGroupStatus")
    public void setRuleGroupStatus(final Integer ruleGroupStatus) {
        this.ruleGroupStatus = ruleGroupStatus;
    }

    /**
     * Set ruleGroupType
     *
     * @param ruleGroupType
     *            ruleGroupType
     */

    @JsonProperty("ruleGroupType")
    public void setRuleGroupType(final String ruleGroupType) {
        this.ruleGroupType = ruleGroupType;
    }

    /**
     * Set ruleGroupPriority
     *
     * @param ruleGroupPriority
     *            ruleGroupPriority
     */

    @JsonProperty("ruleGroupPriority")
    public void setRuleGroupPriority(final String ruleGroupPriority) {
        this.ruleGroupPriority = ruleGroupPriority;
    }

    /**
     * Set triggerPoint
     *
     * @param triggerPoint
     *            triggerPoint
     */

    @JsonProperty("triggerPoint")
    public void setTriggerPoint(final String triggerPoint) {
        this.triggerPoint = triggerPoint;
    }

    /**
     * Set defaultConfig
     *
     * @param defaultConfig
     *            defaultConfig
     */

    @JsonProperty("defaultConfig")
    public void setDefaultConfig(final String defaultConfig) {
        this.defaultConfig = defaultConfig;
    }

    /**
     * Set ruleContent
     *
     * @param ruleContent
     *            ruleContent
     */

    @JsonProperty("ruleContent")
    public void setRuleContent(final Object ruleContent) {
        // The content object is stored by reference, so later changes the caller makes to a Map or
        // List passed here show up in this model and in its hashCode.
        this.ruleContent = ruleContent;
    }

    /**
     * Set createTime
     *
     * @param createTime
     *            createTime
     */

    @JsonProperty("createTime")
    public void setCreateTime(final String createTime) {
        this.createTime = createTime;
    }

    /**
     * Set createUserName
     *
     * @param createUserName
     *            createUserName
     */

    @JsonProperty("createUserName")
    public void setCreateUserName(final String createUserName) {
        this.createUserName = createUserName;
    }

    /**
     * Set createUserId
     *
     * @param createUserId
     *            createUserId
     */

    @JsonProperty("createUserId")
    public void setCreateUserId(final String createUserId) {
        this.createUserId = createUserId;
    }

    /**
     * 更新用户id
     *
     * @param updateUserId
     *            更新用户id
     */
    public void setUpdateUserId(final String updateUserId) {
        // Unlike the setters above, the three update setters carry no @JsonProperty. Jackson still
        // binds updateUserId, updateUserName and updateTime through its default getter and setter
        // detection, so renaming these methods would rename or drop those JSON keys.
        this.updateUserId = updateUserId;
    }

    /**
     * 更新用户名
     *
     * @param updateUserName
     *            更新用户名
     */
    public void setUpdateUserName(final String updateUserName) {
        this.updateUserName = updateUserName;
    }

    /**
     * 更新时间
     *
     * @param updateTime
     *            更新时间
     */
    public void setUpdateTime(final String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Two models are equal only when both pass the type and canEqual checks and all seventeen
     * fields match, with two nulls counting as a match. Any mismatch returns false at once.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MsPcfRuleGroupSimpleModel)) {
            return false;
        }
        MsPcfRuleGroupSimpleModel other = (MsPcfRuleGroupSimpleModel) o;
        // canEqual is called on the other object, so if that object is a subclass that overrides
        // canEqual to reject this type, equality fails in both directions and stays symmetric.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Status is compared first, then the remaining fields in declaration order. The order only
        // changes how soon a mismatch returns, not the result.
        Object this$ruleGroupStatus = this.getRuleGroupStatus();
        Object other$ruleGroupStatus = other.getRuleGroupStatus();
        // Each step uses the same null-safe test: a null here matches only a null there, and
        // otherwise the field's equals decides. For example, status 1 against 1 passes, while 1
        // against null fails.
        if (this$ruleGroupStatus == null ? other$ruleGroupStatus != null : !this$ruleGroupStatus.equals(other$ruleGroupStatus)) {
            return false;
        }
        // The id is compared like any other field rather than on its own, so two models with the
        // same id but different names are still unequal.
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$groupId = this.getGroupId();
        Object other$groupId = other.getGroupId();
        if (this$groupId == null ? other$groupId != null : !this$groupId.equals(other$groupId)) {
            return false;
        }
        Object this$ruleGroupCode = this.getRuleGroupCode();
        Object other$ruleGroupCode = other.getRuleGroupCode();
        if (this$ruleGroupCode == null ? other$ruleGroupCode != null : !this$ruleGroupCode.equals(other$ruleGroupCode)) {
            return false;
        }
        Object this$ruleGroupName = this.getRuleGroupName();
        Object other$ruleGroupName = other.getRuleGroupName();
        if (this$ruleGroupName == null ? other$ruleGroupName != null : !this$ruleGroupName.equals(other$ruleGroupName)) {
            return false;
        }
        Object this$ruleGroupComment = this.getRuleGroupComment();
        Object other$ruleGroupComment = other.getRuleGroupComment();
        if (this$ruleGroupComment == null ? other$ruleGroupComment != null : !this$ruleGroupComment.equals(other$ruleGroupComment)) {
            return false;
        }
        Object this$ruleGroupType = this.getRuleGroupType();
        Object other$ruleGroupType = other.getRuleGroupType();
        if (this$ruleGroupType == null ? other$ruleGroupType != null : !this$ruleGroupType.equals(other$ruleGroupType)) {
            return false;
        }
        Object this$ruleGroupPriority = this.getRuleGroupPriority();
        Object other$ruleGroupPriority = other.getRuleGroupPriority();
        if (this$ruleGroupPriority == null ? other$ruleGroupPriority != null : !this$ruleGroupPriority.equals(other$ruleGroupPriority)) {
            return false;
        }
        Object this$triggerPoint = this.getTriggerPoint();
        Object other$triggerPoint = other.getTriggerPoint();
        if (this$triggerPoint == null ? other$triggerPoint != null : !this$triggerPoint.equals(other$triggerPoint)) {
            return false;
        }
        Object this$defaultConfig = this.getDefaultConfig();
        Object other$defaultConfig = other.getDefaultConfig();
        if (this$defaultConfig == null ? other$defaultConfig != null : !this$defaultConfig.equals(other$defaultConfig)) {
            return false;
        }
        // Equality here delegates to whatever object was stored. Two maps with the same entries
        // compare equal, but two distinct objects without their own equals match only when they
        // are the same instance.
        Object this$ruleContent = this.getRuleContent();
        Object other$ruleContent = other.getRuleContent();
        if (this$ruleContent == null ? other$ruleContent != null : !this$ruleContent.equals(other$ruleContent)) {
            return false;
        }
        Object this$createTime = this.getCreateTime();
        Object other$createTime = other.getCreateTime();
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime)) {
            return false;
        }
        Object this$createUserName = this.getCreateUserName();
        Object other$createUserName = other.getCreateUserName();
        if (this$createUserName == null ? other$createUserName != null : !this$createUserName.equals(other$createUserName)) {
            return false;
        }
        Object this$createUserId = this.getCreateUserId();
        Object other$createUserId = other.getCreateUserId();
        if (this$createUserId == null ? other$createUserId != null : !this$createUserId.equals(other$createUserId)) {
            return false;
        }
        // The update fields take part in equality too, so two copies of the same group that differ
        // only in update time are not equal.
        Object this$updateUserId = this.getUpdateUserId();
        Object other$updateUserId = other.getUpdateUserId();
        if (this$updateUserId == null ? other$updateUserId != null : !this$updateUserId.equals(other$updateUserId)) {
            return false;
        }
        Object this$updateUserName = this.getUpdateUserName();
        Object other$updateUserName = other.getUpdateUserName();
        if (this$updateUserName == null ? other$updateUserName != null : !this$updateUserName.equals(other$updateUserName)) {
            return false;
        }
        Object this$updateTime = this.getUpdateTime();
        Object other$updateTime = other.getUpdateTime();
        if (this$updateTime == null ? other$updateTime != null : !this$updateTime.equals(other$updateTime)) {
            return false;
        }
        return true;
    }

    /**
     * Returning true for any instance of this type lets equals accept subclasses unless they
     * narrow this check.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MsPcfRuleGroupSimpleModel;
    }

    /**
     * The hash folds in the same seventeen fields, in the same order as equals, so equal models
     * always produce equal hashes.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running value by 59 and adds the field's hash, or 43 for null.
        // With all fields null, the first two steps give 1*59+43 = 102 and 102*59+43 = 6061; int
        // arithmetic simply wraps on overflow in later steps.
        int PRIME = 59;
        int result = 1;
        Object $ruleGroupStatus = this.getRuleGroupStatus();
        result = result * PRIME + ($ruleGroupStatus == null ? 43 : $ruleGroupStatus.hashCode());
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $groupId = this.getGroupId();
        result = result * PRIME + ($groupId == null ? 43 : $groupId.hashCode());
        Object $ruleGroupCode = this.getRuleGroupCode();
        result = result * PRIME + ($ruleGroupCode == null ? 43 : $ruleGroupCode.hashCode());
        Object $ruleGroupName = this.getRuleGroupName();
        result = result * PRIME + ($ruleGroupName == null ? 43 : $ruleGroupName.hashCode());
        Object $ruleGroupComment = this.getRuleGroupComment();
        result = result * PRIME + ($ruleGroupComment == null ? 43 : $ruleGroupComment.hashCode());
        Object $ruleGroupType = this.getRuleGroupType();
        result = result * PRIME + ($ruleGroupType == null ? 43 : $ruleGroupType.hashCode());
        Object $ruleGroupPriority = this.getRuleGroupPriority();
        result = result * PRIME + ($ruleGroupPriority == null ? 43 : $ruleGroupPriority.hashCode());
        Object $triggerPoint = this.getTriggerPoint();
        result = result * PRIME + ($triggerPoint == null ? 43 : $triggerPoint.hashCode());
        Object $defaultConfig = this.getDefaultConfig();
        result = result * PRIME + ($defaultConfig == null ? 43 : $defaultConfig.hashCode());
        // Every field, including the mutable content object, feeds the hash. Changing a model
        // after using it as a key in a hash-based set or map therefore leaves it filed under a
        // stale hash.
        Object $ruleContent = this.getRuleContent();
        result = result * PRIME + ($ruleContent == null ? 43 : $ruleContent.hashCode());
        Object $createTime = this.getCreateTime();
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        Object $createUserName = this.getCreateUserName();
        result = result * PRIME + ($createUserName == null ? 43 : $createUserName.hashCode());
        Object $createUserId = this.getCreateUserId();
        result = result * PRIME + ($createUserId == null ? 43 : $createUserId.hashCode());
        Object $updateUserId = this.getUpdateUserId();
        result = result * PRIME + ($updateUserId == null ? 43 : $updateUserId.hashCode());
        Object $updateUserName = this.getUpdateUserName();
        result = result * PRIME + ($updateUserName == null ? 43 : $updateUserName.hashCode());
        Object $updateTime = this.getUpdateTime();
        result = result * PRIME + ($updateTime == null ? 43 : $updateTime.hashCode());
        return result;
    }

    /**
     * Prints all seventeen fields in declaration order using each value's own toString, so
     * ruleContent appears as its Map or List text and null fields print as null.
     */
    @Override
    public String toString() {
        return "MsPcfRuleGroupSimpleModel(id=" + this.getId() + ", groupId=" + this.getGroupId() + ", ruleGroupCode=" + this.getRuleGroupCode() + ", ruleGroupName=" + this.getRuleGroupName() + ", ruleGroupComment=" + this.getRuleGroupComment() + ", ruleGroupStatus=" + this.getRuleGroupStatus() + ", ruleGroupType=" + this.getRuleGroupType() + ", ruleGroupPriority=" + this.getRuleGroupPriority() + ", triggerPoint=" + this.getTriggerPoint() + ", defaultConfig=" + this.getDefaultConfig() + ", ruleContent=" + this.getRuleContent() + ", createTime=" + this.getCreateTime() + ", createUserName=" + this.getCreateUserName() + ", createUserId=" + this.getCreateUserId() + ", updateUserId=" + this.getUpdateUserId() + ", updateUserName=" + this.getUpdateUserName() + ", updateTime=" + this.getUpdateTime() + ")";
    }
}
