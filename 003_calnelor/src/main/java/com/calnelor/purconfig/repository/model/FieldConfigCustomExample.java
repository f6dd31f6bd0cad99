package com.calnelor.purconfig.repository.model;

/**
 * Named only by the signatures of FieldConfigCustomDao; no caller builds conditions.
 */
public class FieldConfigCustomExample extends AbstractExample<FieldConfigCustomExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
