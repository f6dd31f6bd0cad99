// Stand-in for the maker's match (salesbill matching) service client SDK (not available): a typed response.
package com.calnelor.phoenix.match.client.response;

import lombok.Data;

@Data
public class Response<T> {
    private Integer code;
    private String message;
    private T result;
}
