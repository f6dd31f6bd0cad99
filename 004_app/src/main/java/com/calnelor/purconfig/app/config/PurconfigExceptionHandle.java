/*
 * Applies to every controller in the application: a multipart upload that breaks Spring's size
 * limits is answered with an UploadPictureResponse body instead of an error. The limits themselves
 * are set in PurconfigPictureConfig.
 */
package com.calnelor.purconfig.app.config;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.app.api.model.UploadPictureResponse;

import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.multipart.MaxUploadSizeExceededException;

@RestControllerAdvice
public class PurconfigExceptionHandle {

    @ExceptionHandler(MaxUploadSizeExceededException.class)
    public UploadPictureResponse progress(MaxUploadSizeExceededException e){
        UploadPictureResponse uploadPictureResponse = new UploadPictureResponse();
        return uploadPictureResponse.init(0,"上传图片大小不能超过5M",Lists.newArrayList());
    }
}
