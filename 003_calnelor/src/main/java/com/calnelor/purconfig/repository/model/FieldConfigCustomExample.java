/*
 * Supplies AbstractExample with a Criteria for FieldConfigCustomDao statements; Criteria declares
 * no column conditions of its own.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions for the FieldConfigCustomDao statements.
 */
public class FieldConfigCustomExample extends AbstractExample<FieldConfigCustomExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
