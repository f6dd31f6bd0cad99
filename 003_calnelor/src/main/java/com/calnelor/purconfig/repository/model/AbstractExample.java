package com.calnelor.purconfig.repository.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The part every MyBatis-Generator style Example shares: criteria joined by OR, an order by
 * clause and the limit and offset the mapper XML turns into LIMIT. Each Example only adds its
 * Criteria with the column conditions its callers use.
 */
public abstract class AbstractExample<C extends AbstractExample.GeneratedCriteria<C>> {
    protected String orderByClause;

    protected List<C> oredCriteria = new ArrayList<>();

    private Integer limit;

    private Integer offset;

    public String getOrderByClause() {
        return orderByClause;
    }

    public void setOrderByClause(String orderByClause) {
        this.orderByClause = orderByClause;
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

    /**
     * Adds a new criteria, OR-ed with the ones before it.
     */
    public C or() {
        C criteria = createCriteriaInternal();
        oredCriteria.add(criteria);
        return criteria;
    }

    /**
     * Returns a new criteria; only the first one created is added to the example, so a second
     * call on an example that already has criteria builds conditions that are never used.
     */
    public C createCriteria() {
        C criteria = createCriteriaInternal();
        if (oredCriteria.isEmpty()) {
            oredCriteria.add(criteria);
        }
        return criteria;
    }

    protected abstract C createCriteriaInternal();

    public void clear() {
        oredCriteria.clear();
        orderByClause = null;
        limit = null;
        offset = null;
    }

    public abstract static class GeneratedCriteria<C extends GeneratedCriteria<C>> {
        protected final List<Criterion> criteria = new ArrayList<>();

        public boolean isValid() {
            return !criteria.isEmpty();
        }

        public List<Criterion> getCriteria() {
            return criteria;
        }

        /**
         * condition is column and operator, e.g. "group_id =", and goes into the SQL as text;
         * the value is bound as a parameter.
         */
        @SuppressWarnings("unchecked")
        protected C add(String condition, Object value, String property) {
            if (value == null) {
                throw new RuntimeException("Value for " + property + " cannot be null");
            }
            criteria.add(new Criterion(condition, value, null));
            return (C) this;
        }

        @SuppressWarnings("unchecked")
        protected C add(String condition, Object value1, Object value2, String property) {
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

        Criterion(String condition, Object value, Object secondValue) {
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

        public boolean isSingleValue() {
            return secondValue == null && !(value instanceof List);
        }

        public boolean isBetweenValue() {
            return secondValue != null;
        }

        public boolean isListValue() {
            return value instanceof List;
        }
    }
}
