/*
 * MyBatis mapper over main invoice rows and the widest of these mappers: batch and single insert,
 * count, select by key or by Example, and full or selective update by key or by Example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceMainDao extends BaseDao {
    /**
     * The statement receives the entity list as records and the column names as a columns array,
     * which is empty when no names are passed.
     */
    int batchInsertSelective(@Param("records") List<PimInvoiceMainEntity> list, @Param("columns") String... columns);
    long countByExample(PimInvoiceMainExample example);
    int insertSelective(PimInvoiceMainEntity record);
    List<PimInvoiceMainEntity> selectByExample(PimInvoiceMainExample example);
    PimInvoiceMainEntity selectByPrimaryKey(Long id);
    PimInvoiceMainEntity selectOneByExample(PimInvoiceMainExample example);
    int updateByExampleSelective(@Param("record") PimInvoiceMainEntity record, @Param("example") PimInvoiceMainExample example);
    int updateByPrimaryKey(PimInvoiceMainEntity record);
    int updateByPrimaryKeySelective(PimInvoiceMainEntity record);
}
