/*
 * Read-only MyBatis mapper over PimInvoiceSyscode rows; its single-row select returns null when
 * nothing matches and throws TooManyResultsException when several rows match.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceSyscodeDao extends BaseDao {
    List<PimInvoiceSyscodeEntity> selectByExample(PimInvoiceSyscodeExample example);
    PimInvoiceSyscodeEntity selectOneByExample(PimInvoiceSyscodeExample example);
}
