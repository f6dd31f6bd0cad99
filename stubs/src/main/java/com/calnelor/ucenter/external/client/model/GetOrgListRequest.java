// Stand-in for the maker's ucenter-external service client SDK (not available): organisation list request.
package com.calnelor.ucenter.external.client.model;

import lombok.Data;

@Data
public class GetOrgListRequest {
    private String appid;
    private String rid;
    private Long groupID;
    private Long userID;
    private Integer singleOrgType;
    private Integer page;
    private Integer row;
}
