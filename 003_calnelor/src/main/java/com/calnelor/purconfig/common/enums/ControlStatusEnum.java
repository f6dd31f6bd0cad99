/*
 * An enum with one constant, ACTIVE, whose display description getDescription returns unchanged.
 */
package com.calnelor.purconfig.common.enums;

public enum ControlStatusEnum {

    ACTIVE("启用");
    private final String description;

    ControlStatusEnum(final String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}
