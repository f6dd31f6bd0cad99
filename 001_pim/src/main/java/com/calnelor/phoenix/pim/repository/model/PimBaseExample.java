/*
 * Holds the shared state of the Example query objects: a list of criteria groups, each holding its
 * conditions, plus the ordering, distinct and paging values that the mapped statements read
 * through the getters. Subclasses supply only their own Criteria type. The self-typed generics let
 * each condition method return that subtype, so condition calls chain.
 */
package com.calnelor.phoenix.pim.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the MyBatis Example classes: or-ed criteria, order by, distinct and the
 * limit/offset paging that the mapper statements read (see mapper/PimCommonSql.xml).
 */
public abstract class PimBaseExample<C extends PimBaseExample.GeneratedCriteria<C>> {
    protected String orderByClause;
    protected boolean distinct;
    /**
     * Each entry is one group. getOredCriteria returns this same mutable list, so any additions
     * made to a returned group show up in this Example.
     */
    protected List<C> oredCriteria = new ArrayList<>();
    /**
     * Null means unset, and clear() resets both paging fields to null.
     */
    protected Integer limit;
    protected Integer offset;

    protected abstract C createCriteriaInternal();

    /**
     * Always adds a new group, so each call opens another alternative.
     */
    public C or() {
        C criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Stores the group only when the list is empty. A later call returns a group that is not
     * stored, so use or() to add more groups.
     */
    public C createCriteria() {
        C criteria = createCriteriaInternal();
        if (oredCriteria.isEmpty()) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    /**
     * Resets every field, so the object can be reused for a new query.
     */
    public void clear() {
        oredCriteria.clear();
        orderByClause = null;
        distinct = false;
        limit = null;
        offset = null;
    }

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
    }

    public boolean isDistinct() {
        return distinct;
    }

    public void setDistinct(boolean distinct) {
        this.distinct = distinct;
    }

    public List<C> getOredCriteria() {
        return oredCriteria;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public abstract static class GeneratedCriteria<C extends GeneratedCriteria<C>> {
        protected List<Criterion> criteria = new ArrayList<>();

        public boolean isValid() {
            return !criteria.isEmpty();
        }

        public List<Criterion> getAllCriteria() {
            return criteria;
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * Used for a condition that takes no value; only the condition text is checked for null.
         */
        @SuppressWarnings("unchecked")
        protected C addCriterion(String condition) {
            if (condition == null) {
                throw new RuntimeException("Value for condition cannot be null");
            }
            criteria.add(new Criterion(condition, null, null));
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C addCriterion(String condition, Object value, String property) {
            // Null values are rejected at once. For example, andPayerNameEqualTo(null) throws
            // "Value for payerName cannot be null".
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null));
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C addCriterion(String condition, Object value1, Object value2, String property) {
            // Both bounds must be present; a null in either one throws, and the message names the
            // property.
            if (value1 == null || value2 == null) {
                throw new RuntimeException("Between values for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value1, value2));
            return (C) this;
        }
    }

    public static class Criterion {
        private final String condition;
        private final Object value;
        private final Object secondValue;

        protected Criterion(String condition, Object value, Object secondValue) {
            this.condition = condition;
            this.value = value;
            this.secondValue = secondValue;
        }

        public String getCondition() {
            return condition;
        }

        public Object getValue() {
            return value;
        }

        public Object getSecondValue() {
            return secondValue;
        }

        public boolean isNoValue() {
            return value == null;
        }

        public boolean isSingleValue() {
            // Lists are excluded, so an in condition counts as a list value and never as a single
            // one; a two-value Criterion is not single either.
            return value != null && secondValue == null && !(value instanceof List<?>);
        }

        public boolean isBetweenValue() {
            // Of the addCriterion forms, only the two-bound one sets secondValue.
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof List<?>;
        }

        public String getTypeHandler() {
            return null;
        }
    }
}
