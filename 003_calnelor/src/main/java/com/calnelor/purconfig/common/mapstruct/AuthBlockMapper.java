/*
 * Declares MapStruct mappings between auth-block requests, the PcfAuthBlockEntity persistence
 * model and the response models, with AuthBlockMapperImpl as the implementation. Create and update
 * requests each become an entity. The default list method joins query parameters with stored
 * entities by company id to report each company's block status and remark.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.AuthBlock;
import com.calnelor.purconfig.client.model.CompanyInfo;
import com.calnelor.purconfig.client.model.CreateAuthBlock;
import com.calnelor.purconfig.client.model.FindAuthBlockDetail;
import com.calnelor.purconfig.client.model.FindAuthBlockPram;
import com.calnelor.purconfig.client.model.UpdateAuthBlock;
import com.calnelor.purconfig.common.enums.BlockEnum;
import com.calnelor.purconfig.repository.model.PcfAuthBlockEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.MappingTarget;
import org.mapstruct.Mappings;

@Mapper(config = GlobalConfig.class, imports = {Date.class, BlockEnum.class})
public interface AuthBlockMapper {


    // A new record starts with its creator also recorded as the last updater.
    @Mappings({
            @Mapping(target = "createUserId", source = "createUserId"),
            @Mapping(target = "createUserName", source = "createUserName"),
            @Mapping(target = "updateUserId", source = "createUserId"),
            @Mapping(target = "updateUserName", source = "createUserName"),
    })
    PcfAuthBlockEntity map(CreateAuthBlock request);

    // Inverts the requested status: NOT_BLOCK becomes BLOCK, and any other value becomes
    // NOT_BLOCK.
    @Mapping(target = "status", expression = "java(BlockEnum.NOT_BLOCK.getCode() == request.getStatus() ? BlockEnum.BLOCK.getCode() :  BlockEnum.NOT_BLOCK.getCode())")
    PcfAuthBlockEntity map(UpdateAuthBlock request);

    // Writes the id and company fields onto an existing entity in place.
    void update(@MappingTarget PcfAuthBlockEntity entity, Long id, CompanyInfo company);

    // Builds an entity for changing an existing row. The creator, group, company id and
    // organisation fields stay unset, the request's creator becomes the updater, and the update
    // time is now.
    @Mappings({
            @Mapping(target = "createUserId", ignore = true),
            @Mapping(target = "createUserName", ignore = true),
            @Mapping(target = "groupId", ignore = true),
            @Mapping(target = "groupName", ignore = true),
            @Mapping(target = "companyId", ignore = true),
            @Mapping(target = "sysOrgId", ignore = true),
            @Mapping(target = "updateTime", expression = "java(new Date())"),
            @Mapping(target = "updateUserId", source = "request.createUserId"),
            @Mapping(target = "updateUserName", source = "request.createUserName"),
    })
    PcfAuthBlockEntity updateMap(CreateAuthBlock request, Long id, CompanyInfo company);


    FindAuthBlockDetail map(FindAuthBlockPram param, Integer status, String blockRemark);

    // Keys the entities by company id, so duplicate company ids make Collectors.toMap throw
    // IllegalStateException. A parameter whose company has no entity, or whose entity has no
    // status, gets NOT_BLOCK. The remark is kept only for BLOCK and is otherwise empty. For
    // example, params for companies 1 and 2, with only company 1 stored as BLOCK, give [BLOCK with
    // its remark, NOT_BLOCK with ""] in param order.
    default List<FindAuthBlockDetail> map(List<FindAuthBlockPram> param, List<PcfAuthBlockEntity> entity) {
        var mapEntity = entity.stream().collect(Collectors.toMap(PcfAuthBlockEntity::getCompanyId, Function.identity()));

        return param.stream().map(p -> {
            var orDefaultEntity = mapEntity.getOrDefault(p.getCompanyId(), new PcfAuthBlockEntity());
            var status = Objects.isNull(orDefaultEntity.getStatus()) ? BlockEnum.NOT_BLOCK.getCode() : orDefaultEntity.getStatus();
            return map(p,
                    status,
                    BlockEnum.BLOCK.getCode().equals(status) ? orDefaultEntity.getBlockRemark() : "");
        }).collect(Collectors.toList());
    }


    List<AuthBlock> map(List<PcfAuthBlockEntity> entity);

    // Used for Date-to-String fields such as updateTime, rendering them as yyyy.MM.dd HH:mm:ss.
    default String format(Date date) {

        if (Objects.isNull(date)) return "";
        var df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        return df.format(date);
    }

}
