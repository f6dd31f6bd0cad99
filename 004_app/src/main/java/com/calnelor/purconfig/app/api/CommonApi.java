/*
 * Declares the Spring MVC contract for picture uploads: a multipart POST to /global/common/picture
 * binds its "file" parts to a MultipartFile array and answers with an UploadPictureResponse.
 * Swagger annotations document the operation for generated API docs under the "common" tag.
 */
package com.calnelor.purconfig.app.api;

import com.calnelor.purconfig.app.api.model.UploadPictureResponse;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import io.swagger.annotations.ApiResponse;
import io.swagger.annotations.ApiResponses;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

@Api(value = "common")
public interface CommonApi {

    @ApiOperation(value = "上传图片", notes = "", response = UploadPictureResponse.class, tags = {
            "common"})
    @ApiResponses(value = {
            @ApiResponse(code = 200, message = "上传图片响应结果", response = UploadPictureResponse.class)})
    @RequestMapping(value = "/global/common/picture",
            method = RequestMethod.POST)
    UploadPictureResponse uploadPicture(
            @ApiParam(value = "上传图片", required = true) @RequestPart("file") MultipartFile... file);

}
