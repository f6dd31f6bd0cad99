// Stand-in for the maker's match (salesbill matching) service client SDK (not available): a response.
package com.calnelor.phoenix.match.client.model;

import lombok.Data;

@Data
public class MsResponse {
    private Integer code;
    private String message;
    private Object result;
}
