/*
 * Converts between the purchase-configuration client models and the stored group and item
 * entities, in both directions, as a Spring component. On the way in, toGroupEntity builds a group
 * entity from a request, a company and an org structure id. itemToEntity builds each item from a
 * request item, a group entity and the acting user, copying the group's group, company and org
 * structure ids onto the item. On the way out, toListConfigGroup and toConfigGroup turn entities
 * into list and detail views through the protected per-element helpers, with dates passed through
 * dateToString.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItem;
import com.calnelor.purconfig.client.model.MsGetConfigGroup;
import com.calnelor.purconfig.client.model.MsListConfigGroup;
import com.calnelor.purconfig.client.model.MsListConfigItem;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ConfigGroupMapperImpl implements ConfigGroupMapper {

    @Override
    public PcfConfigItemEntity itemToEntity(MsConfigItem item, PcfConfigGroupEntity pcfConfigGroupEntity, MsUserInfo msUserInfo) {
        // Returns null only when all three inputs are null, and any single non-null input yields
        // an entity. For example, a null item with a non-null group gives an entity that carries
        // the group, company and org structure ids and a create time but no content or item code.
        if (item == null && pcfConfigGroupEntity == null && msUserInfo == null) {
            return null;
        }

        PcfConfigItemEntity pcfConfigItemEntity = new PcfConfigItemEntity();

        if (item != null) {
            pcfConfigItemEntity.setConfigContent(item.getConfigContent());
            pcfConfigItemEntity.setConfigItemCode(item.getConfigItemCode());
        }
        if (pcfConfigGroupEntity != null) {
            pcfConfigItemEntity.setGroupId(pcfConfigGroupEntity.getGroupId());
            pcfConfigItemEntity.setCompanyId(pcfConfigGroupEntity.getCompanyId());
            pcfConfigItemEntity.setOrgStructId(pcfConfigGroupEntity.getOrgStructId());
        }
        if (msUserInfo != null) {
            pcfConfigItemEntity.setCreateUserId(msUserInfo.getSysUserId());
            pcfConfigItemEntity.setCreateUserName(msUserInfo.getSysUserName());
        }

        // The create time is stamped on every returned entity, whichever inputs were present, and
        // no update audit fields are set here.
        pcfConfigItemEntity.setCreateTime(new Date());

        return pcfConfigItemEntity;
    }

    @Override
    public PcfConfigGroupEntity toGroupEntity(MsConfigGroupRequest request, Company data, Long orgStructId) {
        // Returns null only when request, company and org structure id are all null. Otherwise
        // each of the three blocks below copies its fields only when its input is present.
        if (request == null && data == null && orgStructId == null) {
            return null;
        }

        PcfConfigGroupEntity pcfConfigGroupEntity = new PcfConfigGroupEntity();

        if (request != null) {
            pcfConfigGroupEntity.setConfigGroupName(request.getConfigGroupName());
            pcfConfigGroupEntity.setConfigGroupCode(request.getConfigGroupCode());
            pcfConfigGroupEntity.setConfigGroupComment(request.getConfigGroupComment());
        }
        if (data != null) {
            // The company supplies the purchaser name and tax number as well as the company id.
            pcfConfigGroupEntity.setPurchaserName(data.getCompanyName());
            pcfConfigGroupEntity.setPurchaserTaxNo(data.getTaxNum());
            pcfConfigGroupEntity.setCompanyId(data.getCompanyId());
        }
        if (orgStructId != null) {
            pcfConfigGroupEntity.setOrgStructId(orgStructId);
        }

        // Every new group gets the same fixed settings from PurConfigGroupConstant:
        // edit-and-delete flag, not the default configuration, company range and level, and
        // enabled status.
        pcfConfigGroupEntity.setEditFlag(PurConfigGroupConstant.EditFlag.EDIT_AND_DELETE);
        // Creator and updater share one user id and name taken from the request's user info. The
        // entity's group id also comes from that user info, not from the request body.
        pcfConfigGroupEntity.setCreateUserId(request.getUserInfo().getSysUserId());
        pcfConfigGroupEntity.setDefaultConfigFlag(PurConfigGroupConstant.DefaultConfigFlag.NO);
        pcfConfigGroupEntity.setUpdateUserId(request.getUserInfo().getSysUserId());
        pcfConfigGroupEntity.setGroupId(request.getUserInfo().getGroupId());
        pcfConfigGroupEntity.setUpdateUserName(request.getUserInfo().getSysUserName());
        pcfConfigGroupEntity.setCreateUserName(request.getUserInfo().getSysUserName());
        // Update and create times come from two separate new Date() calls, so they can differ by a
        // millisecond.
        pcfConfigGroupEntity.setUpdateTime(new Date());
        pcfConfigGroupEntity.setConfigGroupRange(PurConfigGroupConstant.ConfigGroupRange.COMPANY);
        pcfConfigGroupEntity.setCreateTime(new Date());
        pcfConfigGroupEntity.setConfigLevel(PurConfigGroupConstant.ConfigLevel.COMPANY);
        pcfConfigGroupEntity.setConfigGroupStatus(PurConfigGroupConstant.ConfigGroupStatus.ENABLED);

        return pcfConfigGroupEntity;
    }

    @Override
    public List<MsListConfigGroup> toListConfigGroup(List<PcfConfigGroupEntity> source) {
        // A null list gives null, while an empty list gives an empty list. The result is pre-sized
        // to the source and keeps its order. A null element becomes a null entry, because the
        // helper returns null for it.
        if (source == null) {
            return null;
        }

        List<MsListConfigGroup> list1 = new ArrayList<>(source.size());
        Iterator iterator = source.iterator();

        while (iterator.hasNext()) {
            PcfConfigGroupEntity pcfConfigGroupEntity = (PcfConfigGroupEntity) iterator.next();
            list1.add(pcfConfigGroupEntityToMsListConfigGroup(pcfConfigGroupEntity));
        }

        return list1;
    }

    @Override
    public MsGetConfigGroup toConfigGroup(PcfConfigGroupEntity pcfConfigGroupEntity, List<PcfConfigItemEntity> itemList) {
        // Returns null only when both arguments are null. A null group leaves every header field
        // unset but still attaches items. A null item list leaves configItems unset rather than
        // empty.
        if (pcfConfigGroupEntity == null && itemList == null) {
            return null;
        }

        MsGetConfigGroup msGetConfigGroup = new MsGetConfigGroup();

        if (pcfConfigGroupEntity != null) {
            msGetConfigGroup.setId(pcfConfigGroupEntity.getId());
            msGetConfigGroup.setConfigGroupCode(pcfConfigGroupEntity.getConfigGroupCode());
            msGetConfigGroup.setConfigGroupName(pcfConfigGroupEntity.getConfigGroupName());
            msGetConfigGroup.setPurchaserName(pcfConfigGroupEntity.getPurchaserName());
            msGetConfigGroup.setEditFlag(pcfConfigGroupEntity.getEditFlag());
            msGetConfigGroup.setConfigGroupStatus(pcfConfigGroupEntity.getConfigGroupStatus());
            msGetConfigGroup.setConfigGroupRange(pcfConfigGroupEntity.getConfigGroupRange());
            msGetConfigGroup.setCompanyId(pcfConfigGroupEntity.getCompanyId());
            msGetConfigGroup.setDefaultConfigFlag(pcfConfigGroupEntity.getDefaultConfigFlag());
            msGetConfigGroup.setCreateUserId(pcfConfigGroupEntity.getCreateUserId());
            msGetConfigGroup.setCreateUserName(pcfConfigGroupEntity.getCreateUserName());
            msGetConfigGroup.setCreateTime(dateToString(pcfConfigGroupEntity.getCreateTime()));
            msGetConfigGroup.setUpdateUserId(pcfConfigGroupEntity.getUpdateUserId());
            msGetConfigGroup.setUpdateUserName(pcfConfigGroupEntity.getUpdateUserName());
            msGetConfigGroup.setUpdateTime(dateToString(pcfConfigGroupEntity.getUpdateTime()));
        }
        if (itemList != null) {
            msGetConfigGroup.setConfigItems(pcfConfigItemEntityListToMsListConfigItemList(itemList));
        }

        return msGetConfigGroup;
    }

    /**
     * Copies the same header fields as the detail view in toConfigGroup. Tax number, comment, org
     * structure id, group id and config level are not carried over.
     */
    protected MsListConfigGroup pcfConfigGroupEntityToMsListConfigGroup(PcfConfigGroupEntity pcfConfigGroupEntity) {
        if (pcfConfigGroupEntity == null) {
            return null;
        }

        MsListConfigGroup msListConfigGroup = new MsListConfigGroup();

        msListConfigGroup.setId(pcfConfigGroupEntity.getId());
        msListConfigGroup.setConfigGroupCode(pcfConfigGroupEntity.getConfigGroupCode());
        msListConfigGroup.setConfigGroupName(pcfConfigGroupEntity.getConfigGroupName());
        msListConfigGroup.setPurchaserName(pcfConfigGroupEntity.getPurchaserName());
        msListConfigGroup.setEditFlag(pcfConfigGroupEntity.getEditFlag());
        msListConfigGroup.setConfigGroupStatus(pcfConfigGroupEntity.getConfigGroupStatus());
        msListConfigGroup.setConfigGroupRange(pcfConfigGroupEntity.getConfigGroupRange());
        msListConfigGroup.setCompanyId(pcfConfigGroupEntity.getCompanyId());
        msListConfigGroup.setDefaultConfigFlag(pcfConfigGroupEntity.getDefaultConfigFlag());
        msListConfigGroup.setCreateUserId(pcfConfigGroupEntity.getCreateUserId());
        msListConfigGroup.setCreateUserName(pcfConfigGroupEntity.getCreateUserName());
        msListConfigGroup.setCreateTime(dateToString(pcfConfigGroupEntity.getCreateTime()));
        msListConfigGroup.setUpdateUserId(pcfConfigGroupEntity.getUpdateUserId());
        msListConfigGroup.setUpdateUserName(pcfConfigGroupEntity.getUpdateUserName());
        msListConfigGroup.setUpdateTime(dateToString(pcfConfigGroupEntity.getUpdateTime()));

        return msListConfigGroup;
    }

    /**
     * Carries only id, item code, content, config group id and default flag. The company, org
     * structure and group ids held on the entity are dropped from this view.
     */
    protected MsListConfigItem pcfConfigItemEntityToMsListConfigItem(PcfConfigItemEntity pcfConfigItemEntity) {
        if (pcfConfigItemEntity == null) {
            return null;
        }

        MsListConfigItem msListConfigItem = new MsListConfigItem();

        msListConfigItem.setId(pcfConfigItemEntity.getId());
        msListConfigItem.setConfigItemCode(pcfConfigItemEntity.getConfigItemCode());
        msListConfigItem.setConfigContent(pcfConfigItemEntity.getConfigContent());
        msListConfigItem.setConfigGroupId(pcfConfigItemEntity.getConfigGroupId());
        msListConfigItem.setDefaultConfigFlag(pcfConfigItemEntity.getDefaultConfigFlag());

        return msListConfigItem;
    }

    /**
     * Follows the same contract as toListConfigGroup: null gives null, order is kept, and null
     * elements become null entries.
     */
    protected List<MsListConfigItem> pcfConfigItemEntityListToMsListConfigItemList(List<PcfConfigItemEntity> list) {
        if (list == null) {
            return null;
        }

        List<MsListConfigItem> list1 = new ArrayList<>(list.size());
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            PcfConfigItemEntity pcfConfigItemEntity = (PcfConfigItemEntity) iterator.next();
            list1.add(pcfConfigItemEntityToMsListConfigItem(pcfConfigItemEntity));
        }

        return list1;
    }
}
