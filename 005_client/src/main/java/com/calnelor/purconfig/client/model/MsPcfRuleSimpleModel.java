/*
 * Holds a rule's trigger point and its free-form content as a two-property JSON bean, leaving null
 * properties out on serialization. equals, hashCode and toString are built from just these two
 * values, read through the getters.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModel;

@ApiModel(description = "null")
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MsPcfRuleSimpleModel {

    @JsonProperty("triggerPoint")
    private String triggerPoint = null;

    /**
     * Any JSON value fits here. Under Jackson's default binding an object becomes a Map and an
     * array a List, and equality then follows that type.
     */
    @JsonProperty("ruleContent")
    private Object ruleContent = null;

    /**
     * Get triggerPoint
     *
     * @return triggerPoint
     **/
    public String getTriggerPoint() {
        return triggerPoint;
    }

    /**
     * Get ruleContent
     *
     * @return ruleContent
     **/
    public Object getRuleContent() {
        return ruleContent;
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
     * Set ruleContent
     *
     * @param ruleContent
     *            ruleContent
     */

    @JsonProperty("ruleContent")
    public void setRuleContent(final Object ruleContent) {
        this.ruleContent = ruleContent;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof MsPcfRuleSimpleModel)) {
            return false;
        }
        MsPcfRuleSimpleModel other = (MsPcfRuleSimpleModel) o;
        // Checking canEqual on the other side keeps equality symmetric when a subclass narrows
        // what it will equal.
        if (!other.canEqual((Object) this)) {
            return false;
        }
        Object this$triggerPoint = this.getTriggerPoint();
        Object other$triggerPoint = other.getTriggerPoint();
        if (this$triggerPoint == null ? other$triggerPoint != null : !this$triggerPoint.equals(other$triggerPoint)) {
            return false;
        }
        Object this$ruleContent = this.getRuleContent();
        Object other$ruleContent = other.getRuleContent();
        if (this$ruleContent == null ? other$ruleContent != null : !this$ruleContent.equals(other$ruleContent)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MsPcfRuleSimpleModel;
    }

    @Override
    public int hashCode() {
        // Same fold as the rule group model: with both values null, the hash is (1*59+43)*59+43 =
        // 102*59+43 = 6061.
        int PRIME = 59;
        int result = 1;
        Object $triggerPoint = this.getTriggerPoint();
        result = result * PRIME + ($triggerPoint == null ? 43 : $triggerPoint.hashCode());
        Object $ruleContent = this.getRuleContent();
        result = result * PRIME + ($ruleContent == null ? 43 : $ruleContent.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Content is printed through its own toString, so a Map shows its entries inline.
        return "MsPcfRuleSimpleModel(triggerPoint=" + this.getTriggerPoint() + ", ruleContent=" + this.getRuleContent() + ")";
    }
}
