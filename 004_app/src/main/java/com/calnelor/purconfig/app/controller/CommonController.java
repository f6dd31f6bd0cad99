/*
 * Handles picture upload. The multipart "file" part can carry one or more files through the
 * varargs parameter. They are passed with the current user info to CommonService, and its
 * UploadPictureResponse is returned unchanged.
 */
package com.calnelor.purconfig.app.controller;

import com.calnelor.purconfig.app.api.CommonApi;
import com.calnelor.purconfig.app.api.model.UploadPictureResponse;
import com.calnelor.purconfig.app.config.annotation.ApiV1PurConfig;
import com.calnelor.purconfig.app.service.CommonService;
import com.calnelor.tenant.security.core.context.UserInfoHolder;

import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@ApiV1PurConfig
public class CommonController implements CommonApi{
    @Autowired
    CommonService commonService;

    @Override
    public UploadPictureResponse uploadPicture(
        @ApiParam(value = "上传图片", required = true)
        @RequestPart("file")
            MultipartFile... file) {

        // The user info goes first and the files second, matching the service method's parameter
        // order.
        return commonService.uploadPicture(UserInfoHolder.get(),file);
    }
}
