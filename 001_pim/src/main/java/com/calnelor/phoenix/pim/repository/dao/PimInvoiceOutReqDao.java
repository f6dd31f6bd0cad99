/*
 * MyBatis mapper over PimInvoiceOutReq rows: count and list by Example, insert, and update by
 * primary key; the list is empty, not null, when nothing matches.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceOutReqDao extends BaseDao {
    long countByExample(PimInvoiceOutReqExample example);
    List<PimInvoiceOutReqEntity> selectByExample(PimInvoiceOutReqExample example);
    int insertSelective(PimInvoiceOutReqEntity record);
    int updateByPrimaryKeySelective(PimInvoiceOutReqEntity record);
}
