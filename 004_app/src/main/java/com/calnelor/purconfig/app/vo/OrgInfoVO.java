/*
 * Carries a list of Long ids and two lists of UserOrg.OrgBean entries, with Lombok generating
 * accessors, equals/hashCode, toString, a builder and both constructors.
 */
package com.calnelor.purconfig.app.vo;

import com.calnelor.purconfig.client.model.UserOrg;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class OrgInfoVO {

    private List<Long> orgIdList;

    private List<UserOrg.OrgBean> orgInfoList;

    private List<UserOrg.OrgBean> companyList;
}
