package com.calnelor.purconfig.app.service.impl;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.purconfig.app.api.model.UploadPictureResponse;
import com.calnelor.purconfig.app.service.CommonService;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;
import com.calnelor.xplatframework.exception.ResultCode;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class CommonServiceImpl implements CommonService {

    private static final Logger log = LoggerFactory.getLogger(CommonServiceImpl.class);

    @Autowired
    OssUtil ossUtil;

    /**
     * Uploads each file to OSS under the purchaser module and returns its original name with a
     * platform download URL. An exception ends the loop with FILE_UPLOAD_ERROR: files already
     * uploaded stay in the list and later ones are left out. No files gives an empty list.
     */
    @Override
    public UploadPictureResponse uploadPicture(IAuthorizedUser user, MultipartFile... file) {
        UploadPictureResponse msUploadPictureResponse = new UploadPictureResponse();
       log.info("uploadPicture上传文件" );
        List<UploadPictureResponse.PictureBean> pictureBeans = new ArrayList<>();
        try {
            for (int i = 0; i < file.length; i++) {
                String fileName=file[i].getOriginalFilename();
                String ossKey = ossUtil.uploadFileByInputStream(fileName, file[i].getInputStream(), Module.PURCHASER, true);
                String fileUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
                UploadPictureResponse.PictureBean pictureBean = new UploadPictureResponse.PictureBean();
                pictureBean.setFileName(fileName);
                pictureBean.setFileUrl(fileUrl);
                pictureBeans.add(pictureBean);
            }
        }catch (Exception e){
            log.error("uploadPicture上传图片异常,{}",e);
            return msUploadPictureResponse.init(ResultCode.FILE_UPLOAD_ERROR.code(), ResultCode.FILE_UPLOAD_ERROR.message(), pictureBeans);
        }
        msUploadPictureResponse.init(ResultCode.SUCCESS.code(),ResultCode.SUCCESS.message(),pictureBeans);
       return msUploadPictureResponse;
    }


}
