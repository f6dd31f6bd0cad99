/*
 * One simple collection row: the company's id and name, a period and a ratio held as strings, and
 * the last updater and update time.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsSimpleCollection {
    private Long id;
    private Long companyId;
    private String companyName;
    private String period;
    private String ratio;
    private String updateUserName;
    private String updateTime;
}
