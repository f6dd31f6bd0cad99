// Stand-in for the maker's xplatframework library (not available): the calling user's context.
package com.calnelor.xplatframework.apimodel;

import lombok.Data;

@Data
public class UserInfo {

    private Long groupId;
}
