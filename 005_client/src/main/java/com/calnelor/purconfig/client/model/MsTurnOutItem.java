/*
 * One turn-out option made up of an Integer id, a name, a string checkedFlag and a value. Every
 * field has a fluent setter, so an item can be built in one chain such as new
 * MsTurnOutItem().id(1).name(n).checkedFlag(f).value(v). Items are carried in
 * MsGetTurnOutConfigResponse.
 */
package com.calnelor.purconfig.client.model;

import lombok.Data;

@Data
public class MsTurnOutItem {
    private Integer id;
    private String name;
    private String checkedFlag;
    private String value;

    public MsTurnOutItem id(Integer id) {
        this.id = id;
        return this;
    }

    public MsTurnOutItem name(String name) {
        this.name = name;
        return this;
    }

    public MsTurnOutItem checkedFlag(String checkedFlag) {
        this.checkedFlag = checkedFlag;
        return this;
    }

    public MsTurnOutItem value(String value) {
        this.value = value;
        return this;
    }
}
