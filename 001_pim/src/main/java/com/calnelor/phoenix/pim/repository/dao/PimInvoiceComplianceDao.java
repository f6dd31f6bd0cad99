/*
 * MyBatis mapper over compliance rows with only an insert and an Example-based select; the select
 * returns an empty list when no row matches.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceComplianceExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceComplianceDao extends BaseDao {
    int insertSelective(PimInvoiceComplianceEntity record);
    List<PimInvoiceComplianceEntity> selectByExample(PimInvoiceComplianceExample example);
}
