/*
 * Ties AbstractExample to an empty Criteria, so filtering for these statements relies on
 * GeneratedCriteria's inherited methods alone.
 */
package com.calnelor.purconfig.repository.model;

/**
 * Conditions for the TFunctionConfigDao statements.
 */
public class TFunctionConfigExample extends AbstractExample<TFunctionConfigExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
