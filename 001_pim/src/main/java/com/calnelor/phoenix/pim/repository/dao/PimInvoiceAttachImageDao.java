/*
 * MyBatis mapper over attach-image rows. Its methods bind to the mapped statements of the same
 * name, and the write methods return affected row counts.
 */
package com.calnelor.phoenix.pim.repository.dao;

import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.xplatdata.base.BaseDao;
import java.util.List;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceAttachImageDao extends BaseDao {
    int insertSelective(PimInvoiceAttachImageEntity record);
    /**
     * record and example are the names the statement uses for the new values and for the row
     * filter.
     */
    int updateByExampleSelective(@Param("record") PimInvoiceAttachImageEntity record, @Param("example") PimInvoiceAttachImageExample example);
    List<PimInvoiceAttachImageEntity> selectByExample(PimInvoiceAttachImageExample example);
}
