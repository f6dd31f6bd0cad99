/*
 * A code, message and UserTree result, with Lombok-generated accessors, equality and toString.
 */
package com.calnelor.purconfig.app.vo;

import com.calnelor.purconfig.client.model.UserTree;

import lombok.Data;

@Data
public class CompanyTree {
    private Integer code;
    private String message;
    private UserTree result;
}
