/*
 * MyBatis mapper over history rows, with an insert and an Example-based select of either one row
 * or a list.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceHistoryExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceHistoryDao extends BaseDao {
    int insertSelective(PimInvoiceHistoryEntity record);
    /**
     * Returns null when no row matches; MyBatis throws TooManyResultsException when several match.
     */
    PimInvoiceHistoryEntity selectOneByExample(PimInvoiceHistoryExample example);
    List<PimInvoiceHistoryEntity> selectByExample(PimInvoiceHistoryExample example);
}
