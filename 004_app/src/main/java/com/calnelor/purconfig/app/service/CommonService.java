/*
 * Declares a service contract for uploading pictures on behalf of an authorized user.
 */
package com.calnelor.purconfig.app.service;

import com.calnelor.purconfig.app.api.model.UploadPictureResponse;
import com.calnelor.tenant.security.core.domain.IAuthorizedUser;

import org.springframework.web.multipart.MultipartFile;

public interface CommonService {

    /**
     * The varargs parameter lets callers pass several files in one call, or none.
     */
    UploadPictureResponse uploadPicture(IAuthorizedUser user, MultipartFile... file);
}
