/*
 * MyBatis mapper over invoice item rows: count, delete and select by Example, insert, and update
 * by primary key.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceItemExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceItemDao extends BaseDao {
    long countByExample(PimInvoiceItemExample example);
    /**
     * Returns how many rows were removed, which is zero when none matched.
     */
    int deleteByExample(PimInvoiceItemExample example);
    int insertSelective(PimInvoiceItemEntity record);
    List<PimInvoiceItemEntity> selectByExample(PimInvoiceItemExample example);
    int updateByPrimaryKeySelective(PimInvoiceItemEntity record);
}
