/*
 * Lombok response holding a code, a message and a list of nested PictureBean name and URL pairs.
 */
package com.calnelor.purconfig.app.api.model;

import io.swagger.annotations.ApiModel;

import java.util.List;

import lombok.Data;

@ApiModel(description = "上传图片")
@Data
public class UploadPictureResponse {

    private Integer code;

    private String message;

    private List<PictureBean> result;

    /**
     * Sets all three fields at once and returns this, so it can be used inline right after new.
     */
    public UploadPictureResponse init(Integer code, String message, List<PictureBean> result) {
        this.code = code;
        this.message = message;
        this.result = result;
        return this;
    }

    @Data
    public static class PictureBean {

        private String fileName;

        private String fileUrl;

    }
}
