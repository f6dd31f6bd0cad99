/*
 * Lombok bean for one row of company id and name, period, ratio and the last updater with a string
 * time.
 */
package com.calnelor.purconfig.app.model;

import lombok.Data;

@Data
public class SimpleCollection {
    private Long id;
    private Long companyId;
    private String companyName;
    private String period;
    private String ratio;
    private String updateUserName;
    private String updateTime;
}
