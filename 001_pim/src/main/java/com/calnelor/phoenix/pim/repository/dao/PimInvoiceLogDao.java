/*
 * MyBatis mapper over log rows: delete by Example, plus insert, fetch and update keyed on the
 * primary key.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceLogExample;
import com.calnelor.xplatdata.base.BaseDao;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceLogDao extends BaseDao {
    int deleteByExample(PimInvoiceLogExample example);
    /**
     * Returns null when no row has the given id.
     */
    PimInvoiceLogEntity selectByPrimaryKey(Long id);
    int insertSelective(PimInvoiceLogEntity record);
    int updateByPrimaryKeySelective(PimInvoiceLogEntity record);
}
