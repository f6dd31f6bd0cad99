// Stand-in for the maker's ucenter-external service client SDK (not available): organisation list reply.
package com.calnelor.ucenter.external.client.model;

import java.util.List;

import lombok.Data;

@Data
public class GetOrgListResponse {
    private Integer code;
    private String message;
    private Long total;
    private List<OrgModel> result;
}
