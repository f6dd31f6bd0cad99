/*
 * MyBatis mapper over PimInvoiceInResp rows that only inserts and updates, each returning an
 * affected row count; the update names its arguments record and example for the mapped statement.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceInRespExample;
import com.calnelor.xplatdata.base.BaseDao;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceInRespDao extends BaseDao {
    int insertSelective(PimInvoiceInRespEntity record);
    int updateByExampleSelective(@Param("record") PimInvoiceInRespEntity record, @Param("example") PimInvoiceInRespExample example);
}
