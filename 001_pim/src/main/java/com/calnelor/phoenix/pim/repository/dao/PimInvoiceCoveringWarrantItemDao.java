/*
 * MyBatis mapper over covering-warrant item rows, offering only insert and an Example-based
 * select; the insert returns its affected row count and the select an empty list when nothing
 * matches.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantItemExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceCoveringWarrantItemDao extends BaseDao {
    int insertSelective(PimInvoiceCoveringWarrantItemEntity record);
    List<PimInvoiceCoveringWarrantItemEntity> selectByExample(PimInvoiceCoveringWarrantItemExample example);
}
