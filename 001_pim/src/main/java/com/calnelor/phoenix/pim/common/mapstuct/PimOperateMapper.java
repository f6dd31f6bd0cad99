/*
 * Declares how a download task record is built from caller values plus a fixed starting state: an
 * empty download URL, process status 0, try limit 3, current count 0 and a creation time of now.
 */
package com.calnelor.phoenix.pim.common.mapstuct;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;

import java.util.Date;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

@Mapper(componentModel = "spring",imports = Date.class)
public interface PimOperateMapper {

    /**
     * processTime is read back from the target's createTime, so the two carry the same instant.
     */
    @Mappings({
            @Mapping(target = "downloadUrl", constant = ""),
            @Mapping(target = "createTime", expression = "java(new Date())"),
            @Mapping(target = "processStatus", constant = "0"),
            @Mapping(target = "processTime", expression = "java(pimInvoiceDownloadEntity.getCreateTime())"),
            @Mapping(target = "tryNum", constant = "3"),
            @Mapping(target = "currentNum", constant = "0"),
    })
    PimInvoiceDownloadEntity toDownloadEntity(Long id, Integer downloadType, String downloadFileName, String downloadSuffix, Long downloadGroupId, Long downloadUserId, String downloadUserName, String processRemark);

}
