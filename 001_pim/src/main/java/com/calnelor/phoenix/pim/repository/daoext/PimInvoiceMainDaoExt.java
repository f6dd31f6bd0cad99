/*
 * MyBatis mapper with hand-written invoice-main queries beyond the basic DAO. It covers filtered
 * lists and counts driven by a PimInvoiceMainExtExample, aggregates mapped into summary and
 * statistic beans, a bulk hang-status update, and lookups by tax number or invoice number. Several
 * methods come in pairs, a list query and a count over the same filter, so a caller can show one
 * page and the total.
 */
package com.calnelor.phoenix.pim.repository.daoext;

import com.calnelor.phoenix.pim.bean.AuthSummaryEntity;
import com.calnelor.phoenix.pim.bean.PimAmtStatisticEntity;
import com.calnelor.phoenix.pim.bean.PimDetailInvoiceBean;
import com.calnelor.phoenix.pim.bean.PimInvoiceMainExtExample;
import com.calnelor.phoenix.pim.bean.UnsatisfiedAuthExampleBean;
import com.calnelor.phoenix.pim.client.model.MsAuthStatusTotalInfo;
import com.calnelor.phoenix.pim.data.vo.InvoiceIdCode;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.xplatdata.base.BaseDaoExt;

import java.math.BigDecimal;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PimInvoiceMainDaoExt extends BaseDaoExt{
    long countByExample(PimInvoiceMainExtExample example);

    List<PimInvoiceMainEntity> selectByExample(PimInvoiceMainExtExample example);

    List<InvoiceIdCode> selectByInvoiceNos(@Param("invoiceNos")List<String> invoiceNo,@Param("orgIds")List<Long> orgIds,@Param("groupId")Long groupId);

    PimInvoiceMainEntity selectOneByExample(PimInvoiceMainExtExample tExample);

    BigDecimal countAuthTaxAmount(@Param("purchaserTaxNo") String purchaserTaxNo, @Param("authTaxPeriod") String authTaxPeriod);

    List<AuthSummaryEntity> authSummaryByExample(PimInvoiceMainExtExample tExample);

    List<MsAuthStatusTotalInfo> authStatusTotalByExample(PimInvoiceMainExtExample example);

    PimAmtStatisticEntity amtStatisticByExample (PimInvoiceMainExtExample example);

    /**
     * Writes the same hangStatus and hangRemark to every invoice whose id is listed. The result is
     * the number of rows changed.
     */
    int updateHangInfo(@Param("hangStatus") Integer hangStatus, @Param("hangRemark") String hangRemark, @Param("invoiceIds") List<Long> invoiceIds);

    List<String> getAuthTaxNo(@Param("orgIdList") List<Long> orgIdList, @Param("authStatusList") List<Integer> authStatusList, @Param("taxReformFlag") Integer taxReformFlag);

    List<PimInvoiceMainEntity> getStatisticCompanyInfo(@Param("purchaserTaxNos") List<String> purchaserTaxNos);

    /**
     * Takes the base filter and the extra example list under separate names.
     * countUnsatisfiedByExample takes the same pair, and only identical arguments make the page
     * and the total agree.
     */
    List<PimInvoiceMainEntity> selectUnsatisfiedByExample(@Param("conditionExample") PimInvoiceMainExtExample conditionExample,
                                                          @Param("queryExampleList") List<UnsatisfiedAuthExampleBean> queryExampleList);

    long countUnsatisfiedByExample(@Param("conditionExample") PimInvoiceMainExtExample conditionExample,
                                   @Param("queryExampleList") List<UnsatisfiedAuthExampleBean> queryExampleList);

    /**
     * Sorting and paging arrive as plain arguments: sort and sortOrder as strings, offset and
     * limit as row positions. For example, page 3 at 20 rows per page means offset 40, limit 20.
     * countDetailWithoutParam takes only the two filters and gives the total.
     */
    List<PimDetailInvoiceBean> selectDetailWithoutParam(@Param("purchaserOrgId") List<Long> purchaserOrgId,
                                                        @Param("status") List<Integer> status,
                                                        @Param("sort") String sort,
                                                        @Param("sortOrder") String sortOrder,
                                                        @Param("offset") Integer offset,
                                                        @Param("limit") Integer limit);

    long countDetailWithoutParam(@Param("purchaserOrgId") List<Long> purchaserOrgId,
                                 @Param("status") List<Integer> status);
}
