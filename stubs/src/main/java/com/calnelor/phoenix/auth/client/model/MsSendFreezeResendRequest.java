// Stand-in for the client SDK of the maker's auth service (phoenix-auth-service, not available): freeze-resend request.
package com.calnelor.phoenix.auth.client.model;

import lombok.Data;

@Data
public class MsSendFreezeResendRequest {

    private Long groupId;

    private Long companyId;

    private String configContent;
}
