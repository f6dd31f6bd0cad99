/*
 * Declares MapStruct list conversions, exposed as a Spring bean, from stored field configuration,
 * export and code entities to client DTOs. Each list is mapped element by element by matching
 * property names.
 */
package com.calnelor.purconfig.common.mapstruct;

import com.calnelor.purconfig.client.model.fieldConfig.CommonCodeDTO;
import com.calnelor.purconfig.client.model.fieldConfig.CustomExportDTO;
import com.calnelor.purconfig.client.model.fieldConfig.FieldConfigCommonDTO;
import com.calnelor.purconfig.repository.model.CommCodeEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCommonEntity;
import com.calnelor.purconfig.repository.model.FieldConfigCustomExportEntity;
import com.calnelor.purconfig.repository.model.FieldConfigGroupEntity;

import java.util.List;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface FieldConfigOpenMapper {

    List<FieldConfigCommonDTO> converConfigCommon(List<FieldConfigCommonEntity> list);

    List<CustomExportDTO> converConfigCustomExport(List<FieldConfigCustomExportEntity> customExportEntities);

    /**
     * Group entities are mapped into the same FieldConfigCommonDTO type as common entities, so
     * callers see one shape for both.
     */
    List<FieldConfigCommonDTO> groupConverConfigCommon(List<FieldConfigGroupEntity> fieldConfigGroupEntityList);

    List<CommonCodeDTO> converCommonCode(List<CommCodeEntity> commCodeEntityList);
}
