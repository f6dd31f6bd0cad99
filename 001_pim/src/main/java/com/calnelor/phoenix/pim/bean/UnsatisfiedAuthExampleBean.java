package com.calnelor.phoenix.pim.bean;

import lombok.Data;

/**
 * One column condition of the unsatisfied-auth query.
 */
@Data
public class UnsatisfiedAuthExampleBean {
    private String column;
    private String conditionValue;
}
