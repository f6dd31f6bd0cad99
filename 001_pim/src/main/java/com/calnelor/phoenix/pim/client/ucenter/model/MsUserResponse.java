package com.calnelor.phoenix.pim.client.ucenter.model;

import lombok.Data;

/**
 * Response of the user centre: code 1 is success.
 */
@Data
public class MsUserResponse {
    private Integer code;
    private String message;
    private Object result;
}
