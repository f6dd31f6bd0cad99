/*
 * MyBatis mapper over download rows: insert, update by primary key, and count and list by Example.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface PimInvoiceDownloadDao extends BaseDao {
    int insertSelective(PimInvoiceDownloadEntity record);
    /**
     * The entity's key field selects the row, and the method returns how many rows were updated,
     * zero if none had that key.
     */
    int updateByPrimaryKeySelective(PimInvoiceDownloadEntity record);
    long countByExample(PimInvoiceDownloadExample example);
    List<PimInvoiceDownloadEntity> selectByExample(PimInvoiceDownloadExample example);
}
