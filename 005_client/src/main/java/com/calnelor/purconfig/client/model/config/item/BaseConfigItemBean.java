/*
 * Holds the fields shared by the item beans that extend it: a JSON schema path, the JSON data and
 * the group and item codes that identify the item.
 */
package com.calnelor.purconfig.client.model.config.item;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

/**
 * item bean 的一些公共属性
 */
@Slf4j
@Data
public class BaseConfigItemBean {

    private String jsonSchemaPath;
    private String jsonData;
    private String configGroupCode;
    private String configItemCode;

    public BaseConfigItemBean(String jsonSchemaPath, String jsonData, String configGroupCode, String configItemCode) {
        this.jsonSchemaPath = jsonSchemaPath;
        this.jsonData = jsonData;
        this.configGroupCode = configGroupCode;
        this.configItemCode = configItemCode;

    }

    /**
     * Leaves every field null; the subclasses shown declare no constructors, so their implicit
     * default constructors call this one.
     */
    public BaseConfigItemBean() {

    }

}
