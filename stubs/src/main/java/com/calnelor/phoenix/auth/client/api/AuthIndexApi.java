// Stand-in for the client SDK of the maker's auth service (phoenix-auth-service, not available): auth index API (path under the client's /ms/api/v1/auth).
package com.calnelor.phoenix.auth.client.api;

import com.calnelor.phoenix.auth.client.model.MsSendFreezeResendRequest;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

public interface AuthIndexApi {

    @PostMapping("/authIndex/sendFreezeResend")
    void sendFreezeResend(@RequestBody MsSendFreezeResendRequest request);
}
