/*
 * Builds pcf_goods_info conditions through the Criteria that createCriteriaInternal supplies. Each
 * method passes add a fragment, its argument and the property name; goodsName and goodsTaxShort
 * each come in an exact form and a pattern form.
 */
package com.calnelor.purconfig.repository.model;

import java.util.List;

/**
 * Conditions on pcf_goods_info for the PcfGoodsInfoDao statements.
 */
public class PcfGoodsInfoExample extends AbstractExample<PcfGoodsInfoExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
        public Criteria andGoodsNameEqualTo(String value) {
            return add("goods_name =", value, "goodsName");
        }

        /**
         * Adds no wildcards itself. Without a % in the value, like behaves like an exact match.
         */
        public Criteria andGoodsNameLike(String value) {
            return add("goods_name like", value, "goodsName");
        }

        public Criteria andGoodsTaxShortEqualTo(String value) {
            return add("goods_tax_short =", value, "goodsTaxShort");
        }

        public Criteria andGoodsTaxShortLike(String value) {
            return add("goods_tax_short like", value, "goodsTaxShort");
        }

        public Criteria andGroupIdEqualTo(Long value) {
            return add("group_id =", value, "groupId");
        }

        /**
         * Passes the list as the in operand, unchecked here.
         */
        public Criteria andIdIn(List<Long> values) {
            return add("id in", values, "id");
        }

        /**
         * The pattern is passed through untouched.
         */
        public Criteria andTaxBusinessTypeLike(String value) {
            return add("tax_business_type like", value, "taxBusinessType");
        }
    }
}
