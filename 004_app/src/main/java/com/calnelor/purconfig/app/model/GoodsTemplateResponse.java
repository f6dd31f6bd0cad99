/*
 * Lombok response listing DownloadTemplateModel key and name pairs with code and message.
 */
package com.calnelor.purconfig.app.model;

import java.util.List;

import lombok.Data;

@Data
public class GoodsTemplateResponse {
    private Integer code;
    private String message;
    private List<DownloadTemplateModel> result;
}
