/*
 * Response holding a list of MsSenseWordModel entries. It has only the @Data accessors.
 */
package com.calnelor.purconfig.client.model;

import java.util.List;
import lombok.Data;

@Data
public class MsGetSenseWordResponse {
    private Integer code;
    private String message;
    private List<MsSenseWordModel> result;
}
