/*
 * MyBatis mapper over PimInvoiceOutResp rows that only inserts, returning the affected row count.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutRespEntity;
import com.calnelor.xplatdata.base.BaseDao;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceOutRespDao extends BaseDao {
    int insertSelective(PimInvoiceOutRespEntity record);
}
