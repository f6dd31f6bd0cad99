/*
 * Implements the organization mappings. orgTreeBeanToMs and orgTreeBeanListToMsOrgInfoTreeList
 * call each other, so an org tree is copied recursively, one call level per tree level. The user
 * tree methods copy one node's fields and take its children from the caller's function. map writes
 * an Org's tenant and company data into an existing Company.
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.springframework.stereotype.Component;

@Component
public class OrgMapperImpl implements OrgMapper {

    @Override
    public MsOrgInfoTree orgTreeBeanToMs(OrgTreeBean orgTreeBean) {
        if ( orgTreeBean == null ) {
            return null;
        }

        MsOrgInfoTree msOrgInfoTree = new MsOrgInfoTree();

        // Numeric ids become strings only when present: orgId 42 gives "42", and a null id leaves
        // orgStructId unset.
        if ( orgTreeBean.getOrgId() != null ) {
            msOrgInfoTree.setOrgStructId( String.valueOf( orgTreeBean.getOrgId() ) );
        }
        // Recurses through the list helper. A null child list stays null, and an empty one becomes
        // an empty list.
        msOrgInfoTree.setSubOrgInfoTrees( orgTreeBeanListToMsOrgInfoTreeList( orgTreeBean.getChildren() ) );
        if ( orgTreeBean.getCompanyId() != null ) {
            msOrgInfoTree.setCompanyId( String.valueOf( orgTreeBean.getCompanyId() ) );
        }
        msOrgInfoTree.setTaxNum( orgTreeBean.getTaxNum() );
        msOrgInfoTree.setOrgName( orgTreeBean.getOrgName() );
        msOrgInfoTree.setOrgType( orgTreeBean.getOrgType() );

        return msOrgInfoTree;
    }

    /**
     * Returns null only when all four arguments are null. Otherwise the node's fields come from
     * source, if present.
     */
    @Override
    public UserTree mapTree(UserOrg.OrgBean source, Function2<List<UserOrg.OrgBean>, Long, List<UserTree.ChildrenBean>> func, Supplier<List<UserOrg.OrgBean>> s, Long parentId) {
        if ( source == null && func == null && s == null && parentId == null ) {
            return null;
        }

        UserTree userTree = new UserTree();

        if ( source != null ) {
            userTree.setOrgId( source.getOrgId() );
            userTree.setOrgCode( source.getOrgCode() );
            userTree.setOrgName( source.getOrgName() );
            userTree.setTenantId( source.getTenantId() );
            userTree.setOrgType( source.getOrgType() );
            userTree.setOrgDesc( source.getOrgDesc() );
        }
        // The supplier is evaluated on every call, and its list is passed with parentId to func;
        // the node's own orgId is not used to pick its children.
        userTree.setChildren( func.apply( s.get(), parentId ) );

        return userTree;
    }

    /**
     * Same as mapTree, but the child node also carries parentId, companyId and taxNum from the
     * source.
     */
    @Override
    public UserTree.ChildrenBean mapChildren(UserOrg.OrgBean source, Function2<List<UserOrg.OrgBean>, Long, List<UserTree.ChildrenBean>> func, Supplier<List<UserOrg.OrgBean>> s, Long parentId) {
        if ( source == null && func == null && s == null && parentId == null ) {
            return null;
        }

        UserTree.ChildrenBean childrenBean = new UserTree.ChildrenBean();

        if ( source != null ) {
            childrenBean.setParentId( source.getParentId() );
            childrenBean.setOrgId( source.getOrgId() );
            childrenBean.setOrgCode( source.getOrgCode() );
            childrenBean.setOrgName( source.getOrgName() );
            childrenBean.setOrgDesc( source.getOrgDesc() );
            childrenBean.setOrgType( source.getOrgType() );
            childrenBean.setTenantId( source.getTenantId() );
            childrenBean.setCompanyId( source.getCompanyId() );
            childrenBean.setTaxNum( source.getTaxNum() );
        }
        childrenBean.setChildren( func.apply( s.get(), parentId ) );

        return childrenBean;
    }

    /**
     * Mutates company in place; a null org leaves it unchanged.
     */
    @Override
    public void map(Company company, Org org) {
        if ( org == null ) {
            return;
        }

        company.setHostTenantId( org.getTenantId() );
        company.setHostTenantCode( org.getTenantCode() );
        company.setHostTenantName( org.getTenantName() );
        company.setCompanyId( org.getCompanyId() );
        company.setCompanyCode( org.getCompanyCode() );
        company.setCompanyName( org.getCompanyName() );
        company.setTaxNum( org.getTaxNum() );
        // The host list is rebuilt each time, so any earlier hostOrgs on the company are replaced.
        company.setHostOrgs( Lists.newArrayList( new Company.HostBean( org.getOrgId(), org.getTenantId(), org.getTenantCode(), org.getTenantName() ) ) );
    }

    /**
     * Keeps order and size, and a null element maps to a null entry.
     */
    protected List<MsOrgInfoTree> orgTreeBeanListToMsOrgInfoTreeList(List<OrgTreeBean> list) {
        if ( list == null ) {
            return null;
        }

        List<MsOrgInfoTree> list_ = new ArrayList<>( list.size() );
        for ( OrgTreeBean orgTreeBean : list ) {
            list_.add( orgTreeBeanToMs( orgTreeBean ) );
        }

        return list_;
    }
}
