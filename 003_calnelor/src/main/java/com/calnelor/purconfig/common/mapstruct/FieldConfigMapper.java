/*
 * Declares MapStruct conversions, registered as a Spring bean, for field configuration. Common
 * field definitions become per-group entities, and group entities move from the client model to
 * persistence for add and update. List conversions cover codes, exports, views and filters, and a
 * group row plus the acting user becomes a custom filter or view entry. Properties not named in a
 * mapping are copied by matching name. Two after-mapping hooks run after the filter and view
 * conversions and replace an empty user name with a fixed fallback.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.bean.dto.FieldConfigGroupDTO;
import com.calnelor.purconfig.client.model.MsCommonCode;
import com.calnelor.purconfig.client.model.MsCustomExport;
import com.calnelor.purconfig.client.model.MsCustomFilter;
import com.calnelor.purconfig.client.model.MsCustomView;
import com.calnelor.purconfig.client.model.MsFieldConfigCommon;
import com.calnelor.purconfig.client.model.MsFieldConfigGroup;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomFilterEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomViewEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;

import java.util.List;

import lombok.NonNull;

import org.apache.commons.lang3.StringUtils;
import org.mapstruct.AfterMapping;
import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring")
public interface FieldConfigMapper {

    List<MsFieldConfigGroup> toMsFieldConfigGroupList(List<FieldConfigGroupDTO> list);

    /**
     * Each element goes through toFieldConfigGroupEntity below, because MapStruct reuses a
     * declared single-element method whose source and target types match.
     */
    List<FieldConfigGroupEntity> toFieldConfigGroupEntityList(List<FieldConfigCommonEntity> list);

    @Mappings({
        // columnNameCn becomes extName, and the common row's id becomes commonIdFk. The id and all
        // audit fields stay unset, so the group entity does not take the common row's identity or
        // audit values.
        @Mapping(source = "columnNameCn", target = "extName"),
        @Mapping(source = "id", target = "commonIdFk"),
        @Mapping(ignore = true, target = "id"),
        @Mapping(ignore = true, target = "createId"),
        @Mapping(ignore = true, target = "createName"),
        @Mapping(ignore = true, target = "createTime"),
        @Mapping(ignore = true, target = "updateId"),
        @Mapping(ignore = true, target = "updateName"),
        @Mapping(ignore = true, target = "updateTime"),
    })
    FieldConfigGroupEntity toFieldConfigGroupEntity(FieldConfigCommonEntity entity);



    /**
     * 修改字段配置
     */
    @Mappings({
        // Builds a new entity rather than updating an existing one, so every ignored property
        // comes back null. That covers tenant, the common-row link, column name and component
        // type, group code, the enable, delete and cover flags, and the creation audit. Only the
        // remaining fields, including the update audit, come from the request.
        @Mapping(ignore = true, target = "tenantId"),
        @Mapping(ignore = true, target = "commonIdFk"),
        @Mapping(ignore = true, target = "columnCamelName"),
        @Mapping(ignore = true, target = "componentType"),
        @Mapping(ignore = true, target = "groupCode"),
        @Mapping(ignore = true, target = "isEnable"),
        @Mapping(ignore = true, target = "isDelete"),
        @Mapping(ignore = true, target = "isCover"),
        @Mapping(ignore = true, target = "createId"),
        @Mapping(ignore = true, target = "createName"),
        @Mapping(ignore = true, target = "createTime"),
    })
    FieldConfigGroupEntity updateToFieldConfigGroupEntity(MsFieldConfigGroup param);



    /**
     * 添加字段配置
     */
    @Mappings({
        // Only the update audit fields are ignored, so every other matching field the request
        // carries is copied onto the new entity.
        @Mapping(ignore = true, target = "updateId"),
        @Mapping(ignore = true, target = "updateName"),
        @Mapping(ignore = true, target = "updateTime"),
    })
    FieldConfigGroupEntity addToFieldConfigGroupEntity(MsFieldConfigGroup param);


    /**
     * These list conversions map element by element by matching property names. Export, filter and
     * view entries each have one method per direction.
     */
    List<MsFieldConfigCommon> converConfigCommon(List<FieldConfigCommonEntity> list);
    List<MsCommonCode> converCommonCode(List<CommCodeEntity> commCodeEntityList);
    List<MsFieldConfigGroup> converEntity(List<FieldConfigGroupEntity> list);
    List<MsCustomExport> converExportEntity(List<FieldConfigCustomExportEntity> list);
    List<FieldConfigCustomExportEntity> converCustomExportEntity(List<MsCustomExport> list);
    List<MsCustomView> converViewEntity(List<FieldConfigCustomViewEntity> list);
    List<MsCustomFilter> converFilterEntity(List<FieldConfigCustomFilterEntity> list);
    List<FieldConfigCustomFilterEntity> converCustomFilterEntity(List<MsCustomFilter> list);
    List<FieldConfigCustomViewEntity> converCustomViewEntity(List<MsCustomView> list);


    /**
     * 转换自定义筛选列
     */
    @Mappings({
        // The group's id becomes fieldGroupIdFk and its commonIdFk is used as the sequence. Its
        // columnCamelName becomes the filter key and its extName the filter name. The user's id
        // fills userId, createId and updateId, and the user's name fills both name fields.
        @Mapping(source = "source.id",target = "fieldGroupIdFk"),
        @Mapping(source = "msUserInfo.sysUserId",target = "userId"),
        @Mapping(source = "source.commonIdFk",target = "sequence"),
        @Mapping(source = "source.columnCamelName",target = "customFilterKey"),
        @Mapping(source = "source.extName",target = "customFilterName"),
        @Mapping(source = "msUserInfo.sysUserId",target = "createId"),
        @Mapping(source = "msUserInfo.sysUserName",target = "createName"),
        @Mapping(source = "msUserInfo.sysUserId",target = "updateId"),
        @Mapping(source = "msUserInfo.sysUserName",target = "updateName"),
    })
    FieldConfigCustomFilterEntity configGroupToConfigCustomFilter(MsFieldConfigGroup source, MsUserInfo msUserInfo);

    @AfterMapping
    default void update(@NonNull MsUserInfo msUserInfo, @MappingTarget FieldConfigCustomFilterEntity fieldConfigCustomFilterEntity){
        // StringUtils.isEmpty is true for null and for an empty string, so either case sets the
        // fallback on both the create and update names. A name of a single space is kept as it is.
        if(StringUtils.isEmpty(msUserInfo.getSysUserName())){
            fieldConfigCustomFilterEntity.setUpdateName("未知");
            fieldConfigCustomFilterEntity.setCreateName("未知");
        }
    }

    /**
     * 转换自定义展示列
     */
    @Mappings({
        // Uses the same layout as the filter conversion, with columnCamelName and extName filling
        // the view key and view name.
        @Mapping(source = "source.id",target = "fieldGroupIdFk"),
        @Mapping(source = "msUserInfo.sysUserId",target = "userId"),
        @Mapping(source = "source.commonIdFk",target = "sequence"),
        @Mapping(source = "source.columnCamelName",target = "customViewKey"),
        @Mapping(source = "source.extName",target = "customViewName"),
        @Mapping(source = "msUserInfo.sysUserId",target = "createId"),
        @Mapping(source = "msUserInfo.sysUserName",target = "createName"),
        @Mapping(source = "msUserInfo.sysUserId",target = "updateId"),
        @Mapping(source = "msUserInfo.sysUserName",target = "updateName"),
    })
    FieldConfigCustomViewEntity configGroupToConfigCustomView(MsFieldConfigGroup source, MsUserInfo msUserInfo);

    /**
     * This hook applies to the view conversion, chosen by its FieldConfigCustomViewEntity target.
     * It follows the same null rule and fallback as the filter hook.
     */
    @AfterMapping
    default void update(@NonNull MsUserInfo msUserInfo, @MappingTarget FieldConfigCustomViewEntity fieldConfigCustomViewEntity){
        if(StringUtils.isEmpty(msUserInfo.getSysUserName())){
            fieldConfigCustomViewEntity.setUpdateName("未知");
            fieldConfigCustomViewEntity.setCreateName("未知");
        }
    }

}
