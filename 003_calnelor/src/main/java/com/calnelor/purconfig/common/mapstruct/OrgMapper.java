/*
 * Declares the organization mappings. These cover org tree beans to the client tree, user org
 * beans to user tree nodes, and filling a Company from an Org. Tree children are either mapped
 * list to list or produced by a caller-supplied function. The Company mapping updates an existing
 * object instead of creating one.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.google.common.collect.Lists;
import com.calnelor.purconfig.client.middle.model.OrgTreeBean;
import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsOrgInfoTree;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.client.model.UserOrg;
import com.calnelor.purconfig.client.model.UserTree;

import io.vavr.Function2;

import java.util.List;
import java.util.function.Supplier;

import lombok.NonNull;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(imports = {Company.HostBean.class, Lists.class}, componentModel = "spring")
public interface OrgMapper {

  // Renames orgId to orgStructId and maps children to subOrgInfoTrees element by element through
  // this same method.
  @Mapping(target = "orgStructId", source = "orgId")
  @Mapping(target = "subOrgInfoTrees", source = "children")
  MsOrgInfoTree orgTreeBeanToMs(OrgTreeBean bean);

  // Children are not read from the bean; they are whatever func returns for the supplied list and
  // parentId.
  @Mapping(target = "children", expression = "java(func.apply(s.get(), parentId))")
  UserTree mapTree(UserOrg.OrgBean bean,
    @NonNull Function2<List<UserOrg.OrgBean>, Long, List<UserTree.ChildrenBean>> func,
    @NonNull Supplier<List<UserOrg.OrgBean>> s, @NonNull Long parentId);

  @Mapping(target = "children", expression = "java(func.apply(s.get(), parentId))")
  UserTree.ChildrenBean mapChildren(UserOrg.OrgBean bean,
    @NonNull Function2<List<UserOrg.OrgBean>, Long, List<UserTree.ChildrenBean>> func,
    @NonNull Supplier<List<UserOrg.OrgBean>> s, @NonNull Long parentId);

  // Tenant fields are renamed with a host prefix. hostOrgs is replaced by a single-element list
  // holding one host built from the org's id and tenant id, code and name.
  @Mappings({
    @Mapping(target = "hostTenantId", source = "tenantId"),
    @Mapping(target = "hostTenantName", source = "tenantName"),
    @Mapping(target = "hostTenantCode", source = "tenantCode"),
    @Mapping(target = "hostOrgs", expression = "java(Lists.newArrayList(new Company.HostBean(org.getOrgId(),org.getTenantId(),org.getTenantCode(),org.getTenantName())))")
  })
  void map(@MappingTarget Company company, Org org);
}
