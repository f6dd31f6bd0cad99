/*
 * MyBatis mapper over customs item rows, offering insert and an Example-based select; the insert
 * returns its affected row count and the select an empty list when nothing matches.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsItemEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomsItemExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceCustomsItemDao extends BaseDao {
    int insertSelective(PimInvoiceCustomsItemEntity record);
    List<PimInvoiceCustomsItemEntity> selectByExample(PimInvoiceCustomsItemExample example);
}
