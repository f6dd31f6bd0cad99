/*
 * Serializable model of a company record as read from JSON: identity, tax and bank fields, the
 * orgs hosting it, related tenants and key/value extensions. Lombok generates accessors, equality
 * and toString, and Jackson drops unknown properties in the outer class and both nested beans. The
 * two computed methods are marked @JsonIgnore so they are not written out as JSON properties.
 */
package com.calnelor.purconfig.client.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.common.collect.Lists;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

@Data
@EqualsAndHashCode
@ToString
@JsonIgnoreProperties(ignoreUnknown = true)
public class Company implements Serializable {

  private static final long serialVersionUID = -6077980100790065186L;

  private Long companyId;

  private String companyCode;

  private String companyName;

  private String taxNum;

  private List<String> companyNos;

  private Long hostTenantId;

  private String hostTenantName;

  private String hostTenantCode;

  private String bankName;

  private String bankNo;

  private String locationAddr;

  private String companyPhone;

  private List<HostBean> hostOrgs;

  private List<HostBean> relatedTenants;

  private List<ExtensionsBean> extensions;

  @Data
  @EqualsAndHashCode
  @ToString
  @JsonIgnoreProperties(ignoreUnknown = true)
  public static class ExtensionsBean implements Serializable {

    private static final long serialVersionUID = -1637845592226107020L;

    private String extensionKey;
    private String extensionValue;
    private Integer status;
  }

  @Data
  @EqualsAndHashCode
  @ToString
  @JsonIgnoreProperties(ignoreUnknown = true)
  @NoArgsConstructor
  @AllArgsConstructor
  public static class HostBean implements Serializable {

    private static final long serialVersionUID = 8913799585806449447L;

    private Long orgId;
    private Long tenantId;
    private String tenantCode;
    private String tenantName;
  }

  @JsonIgnore
  public Long getOrgId() {

    // Only the first host org counts, and its orgId may itself be null; a null or empty list
    // yields 0L.
    if (hostOrgs != null && hostOrgs.size() > 0) {
      return hostOrgs.get(0).orgId;
    }

    return 0L;

  }

  @JsonIgnore
  public List<Long> tenantIds() {
    // Host orgs are copied first and related tenants appended, so both lists must be non-null or a
    // NullPointerException is thrown. distinct keeps first-seen order: host tenant 5 plus related
    // 5 and 7 gives [5, 7].
    List<Company.HostBean> allTenant = Lists.newArrayList(this.hostOrgs);
    allTenant.addAll(this.relatedTenants);
    return allTenant.stream().map(HostBean::getTenantId).distinct().collect(Collectors.toList());
  }


}
