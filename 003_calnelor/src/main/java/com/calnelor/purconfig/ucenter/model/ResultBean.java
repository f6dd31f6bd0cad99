/*
 * Lombok @Data generates the accessors; last is boxed, so it may be null.
 */
package com.calnelor.purconfig.ucenter.model;

import java.util.List;

import lombok.Data;

/**
 * 用户中心分页结果
 */
@Data
public class ResultBean<T> {

    private List<T> content;

    private Boolean last;
}
