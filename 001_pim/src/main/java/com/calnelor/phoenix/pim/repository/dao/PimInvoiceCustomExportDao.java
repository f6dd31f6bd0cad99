/*
 * MyBatis mapper over custom-export rows with delete, insert and select, where the delete and the
 * select are both filtered by an Example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomExportExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceCustomExportDao extends BaseDao {
    /**
     * Returns the number of rows removed, which is zero when none matched.
     */
    int deleteByExample(PimInvoiceCustomExportExample example);
    int insertSelective(PimInvoiceCustomExportEntity record);
    List<PimInvoiceCustomExportEntity> selectByExample(PimInvoiceCustomExportExample example);
}
