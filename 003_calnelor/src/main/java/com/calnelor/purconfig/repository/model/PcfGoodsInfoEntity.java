/*
 * Holds one pcf_goods_info row as a mutable bean. Each String setter trims its argument and keeps
 * null as null; the Long and Date setters store their argument as given. PcfGoodsInfoExample
 * filters on goodsName, goodsTaxShort and taxBusinessType, on groupId and on id.
 */
package com.calnelor.purconfig.repository.model;

import com.calnelor.xplatdata.base.BaseEntity;

import java.util.Date;

/**
 * One row of pcf_goods_info (采购商品). The id comes from BaseEntity.
 */
public class PcfGoodsInfoEntity extends BaseEntity {
    private Long groupId;

    /**
     * PcfGoodsInfoExample matches this both with exact = and with like.
     */
    private String goodsName;

    /**
     * Also offered in both = and like forms by PcfGoodsInfoExample.
     */
    private String goodsTaxShort;

    /**
     * PcfGoodsInfoExample searches this only with like.
     */
    private String taxBusinessType;

    private Long createUserId;

    private String createUserName;

    private Long updateUserId;

    private String updateUserName;

    private Date updateTime;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        // Trims, so an exact-match lookup must use the trimmed text: a stored "Tea" does not equal
        // the argument "Tea ".
        this.goodsName = goodsName == null ? null : goodsName.trim();
    }

    public String getGoodsTaxShort() {
        return goodsTaxShort;
    }

    public void setGoodsTaxShort(String goodsTaxShort) {
        this.goodsTaxShort = goodsTaxShort == null ? null : goodsTaxShort.trim();
    }

    public String getTaxBusinessType() {
        return taxBusinessType;
    }

    public void setTaxBusinessType(String taxBusinessType) {
        this.taxBusinessType = taxBusinessType == null ? null : taxBusinessType.trim();
    }

    public Long getCreateUserId() {
        return createUserId;
    }

    public void setCreateUserId(Long createUserId) {
        this.createUserId = createUserId;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName == null ? null : createUserName.trim();
    }

    public Long getUpdateUserId() {
        return updateUserId;
    }

    public void setUpdateUserId(Long updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserName() {
        return updateUserName;
    }

    public void setUpdateUserName(String updateUserName) {
        this.updateUserName = updateUserName == null ? null : updateUserName.trim();
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        // Keeps the caller's Date reference.
        this.updateTime = updateTime;
    }
}
