/*
 * Declares a Spring MVC contract that maps a multipart POST on /global/common/picture to an upload
 * method returning an MsUploadPictureResponse.
 */
package com.calnelor.purconfig.client.api;

import com.calnelor.purconfig.client.model.MsUploadPictureResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiParam;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "Common")
public interface CommonApi {
    /**
     * The varargs parameter binds as a MultipartFile array, so one request may carry several parts
     * named "file", and the part is marked required.
     */
    @RequestMapping(value = "/global/common/picture",
            method = RequestMethod.POST,
            consumes = {"multipart/form-data"})
    MsUploadPictureResponse uploadPicture(@ApiParam(value = "上传图片", required = true) @RequestPart("file") MultipartFile... files);

}
