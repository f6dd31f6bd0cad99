/*
 * MyBatis mapper over PimInvoiceInReq rows: count, insert, list or single-row select, and update
 * by Example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInReqExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceInReqDao extends BaseDao {
    long countByExample(PimInvoiceInReqExample example);
    int insertSelective(PimInvoiceInReqEntity record);
    List<PimInvoiceInReqEntity> selectByExample(PimInvoiceInReqExample example);
    /**
     * Returns null when nothing matches; several matching rows make MyBatis throw
     * TooManyResultsException.
     */
    PimInvoiceInReqEntity selectOneByExample(PimInvoiceInReqExample example);
    /**
     * record holds the values to write and example picks the rows to change; the method returns
     * the number of rows updated.
     */
    int updateByExampleSelective(@Param("record") PimInvoiceInReqEntity record, @Param("example") PimInvoiceInReqExample example);
}
