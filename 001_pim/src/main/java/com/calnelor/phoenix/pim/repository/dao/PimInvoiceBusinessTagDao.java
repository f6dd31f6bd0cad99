/*
 * MyBatis mapper over business-tag rows: it inserts one row, or deletes or selects the rows that
 * match an Example, and its writes return affected row counts.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessTagEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceBusinessTagExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceBusinessTagDao extends BaseDao {
    int insertSelective(PimInvoiceBusinessTagEntity record);
    int deleteByExample(PimInvoiceBusinessTagExample example);
    /**
     * Returns an empty list, not null, when no row matches.
     */
    List<PimInvoiceBusinessTagEntity> selectByExample(PimInvoiceBusinessTagExample example);
}
