package com.calnelor.purconfig.repository.daoext;

import com.calnelor.purconfig.bean.dto.FieldConfigGroupDTO;
import com.calnelor.purconfig.bean.dto.FieldConfigGroupQueryDTO;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface FieldConfigGroupDaoExt extends BaseDaoExt {
    /**
     * The tenant's field config rows, each with the isExt of the common field it was copied from;
     * a non-empty extName keeps the rows whose ext_name contains it.
     */
    List<FieldConfigGroupDTO> selectFieldConfigGroup(FieldConfigGroupQueryDTO queryDTO);
}
