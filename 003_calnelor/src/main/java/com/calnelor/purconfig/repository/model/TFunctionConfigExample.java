package com.calnelor.purconfig.repository.model;

/**
 * Named only by the signatures of TFunctionConfigDao; no caller builds conditions.
 */
public class TFunctionConfigExample extends AbstractExample<TFunctionConfigExample.Criteria> {
    @Override
    protected Criteria createCriteriaInternal() {
        return new Criteria();
    }

    public static class Criteria extends AbstractExample.GeneratedCriteria<Criteria> {
    }
}
