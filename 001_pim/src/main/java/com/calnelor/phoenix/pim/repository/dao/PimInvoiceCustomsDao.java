/*
 * MyBatis mapper over customs rows: count, insert, list or single-row select, and update, with
 * every method except the insert filtered by an Example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceCustomsDao extends BaseDao {
    long countByExample(PimInvoiceCustomsExample example);
    int insertSelective(PimInvoiceCustomsEntity record);
    List<PimInvoiceCustomsEntity> selectByExample(PimInvoiceCustomsExample example);
    /**
     * Returns null when no row matches; more than one matching row makes MyBatis throw
     * TooManyResultsException.
     */
    PimInvoiceCustomsEntity selectOneByExample(PimInvoiceCustomsExample example);
    int updateByExampleSelective(@Param("record") PimInvoiceCustomsEntity record, @Param("example") PimInvoiceCustomsExample example);
}
