/*
 * Spring-managed MapStruct mapper that turns config-group requests into PcfConfigGroupEntity and
 * PcfConfigItemEntity rows, and turns stored entities back into list and detail response models. A
 * new group takes its creator and updater from the request's user info, timestamps of now, and
 * fixed constants for range, status, default flag, edit flag and level. Its items then take their
 * group, company and org-structure ids from that group entity. Any Date-to-String property
 * conversion in this mapper goes through dateToString.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.Company;
import com.calnelor.purconfig.client.model.MsConfigGroupRequest;
import com.calnelor.purconfig.client.model.MsConfigItem;
import com.calnelor.purconfig.client.model.MsGetConfigGroup;
import com.calnelor.purconfig.client.model.MsListConfigGroup;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.PurConfigGroupConstant;
import com.calnelor.purconfig.repository.model.PcfConfigGroupEntity;
import com.calnelor.purconfig.repository.model.PcfConfigItemEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.mapstruct.BeanMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * mapstruct mapper
 */
@Mapper(componentModel = "spring",
        imports = {PurConfigGroupConstant.class, Date.class})
public interface ConfigGroupMapper {

    // Null and dates before the fixed cutoff of 946656000000 epoch milliseconds become null. Other
    // dates become their epoch-millisecond value as a decimal string; for example, 946656000001 ms
    // gives "946656000001".
    default String dateToString(Date date) {
        return null == date || date.getTime() < 946656000000L ? null : String.valueOf(date.getTime());
    }

    // With ignoreByDefault, only the eight listed targets are set, and every other field of the
    // item entity stays unset. The group entity must already carry the ids that are copied from
    // it.
    @BeanMapping(ignoreByDefault = true)
    @Mappings(value = {
            @Mapping(source = "configItem.configContent", target = "configContent"),
            @Mapping(source = "configItem.configItemCode", target = "configItemCode"),
            @Mapping(source = "groupEntity.orgStructId", target = "orgStructId"),
            @Mapping(source = "groupEntity.companyId", target = "companyId"),
            @Mapping(source = "groupEntity.groupId", target = "groupId"),
            @Mapping(target = "createTime", expression = "java(new Date())"),
            @Mapping(source = "userInfo.sysUserId", target = "createUserId"),
            @Mapping(source = "userInfo.sysUserName", target = "createUserName"),
    })
    PcfConfigItemEntity itemToEntity(MsConfigItem configItem, PcfConfigGroupEntity groupEntity, MsUserInfo userInfo);

    // The group id and all user fields are read through request.getUserInfo(), so the request must
    // carry user info. The purchaser name and tax number come from the company. Both timestamps
    // are taken as the current time, and the five flag fields are always the fixed constants shown
    // rather than request values.
    @Mappings(value = {
            @Mapping(target = "groupId", expression = "java(request.getUserInfo().getGroupId())"),
            @Mapping(target = "purchaserName", source = "company.companyName"),
            @Mapping(target = "purchaserTaxNo", source = "company.taxNum"),
            @Mapping(target = "createUserId", expression = "java(request.getUserInfo().getSysUserId())"),
            @Mapping(target = "createUserName", expression = "java(request.getUserInfo().getSysUserName())"),
            @Mapping(target = "updateUserId", expression = "java(request.getUserInfo().getSysUserId())"),
            @Mapping(target = "updateUserName", expression = "java(request.getUserInfo().getSysUserName())"),
            @Mapping(target = "createTime", expression = "java(new Date())"),
            @Mapping(target = "updateTime", expression = "java(new Date())"),
            @Mapping(target = "configGroupRange", expression = "java(PurConfigGroupConstant.ConfigGroupRange.COMPANY)"),
            @Mapping(target = "configGroupStatus", expression = "java(PurConfigGroupConstant.ConfigGroupStatus.ENABLED)"),
            @Mapping(target = "defaultConfigFlag", expression = "java(PurConfigGroupConstant.DefaultConfigFlag.NO)"),
            @Mapping(target = "editFlag", expression = "java(PurConfigGroupConstant.EditFlag.EDIT_AND_DELETE)"),
            @Mapping(target = "configLevel", expression = "java(PurConfigGroupConstant.ConfigLevel.COMPANY)"),
    })
    PcfConfigGroupEntity toGroupEntity(MsConfigGroupRequest request, Company company, Long orgStructId);


    // Returns null, not an empty list, when configItems is null or empty. Every item shares the
    // same group entity and user info, and each item gets its own creation time.
    default List<PcfConfigItemEntity> itemListToEntityList(List<MsConfigItem> configItems,
                                                           PcfConfigGroupEntity groupEntity,
                                                           MsUserInfo userInfo) {
        if (CollectionUtils.isEmpty(configItems)) {
            return null;
        }

        List<PcfConfigItemEntity> list = new ArrayList<>(configItems.size());
        for (MsConfigItem configItem : configItems) {
            list.add(itemToEntity(configItem, groupEntity, userInfo));
        }

        return list;
    }

    // Maps each entity with a MapStruct-derived element mapping; under MapStruct's default
    // strategy, a null list gives null.
    List<MsListConfigGroup> toListConfigGroup(List<PcfConfigGroupEntity> groupEntityList);


    // The items list feeds the configItems target, converted element by element if the element
    // types differ. The group entity supplies the other properties by name.
    @Mapping(target = "configItems", source = "configItems")
    MsGetConfigGroup toConfigGroup(PcfConfigGroupEntity configGroupEntity,
                                   List<PcfConfigItemEntity> configItems);


}
