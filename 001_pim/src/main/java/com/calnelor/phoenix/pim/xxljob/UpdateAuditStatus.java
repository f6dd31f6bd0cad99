/*
 * Deprecated job that refreshes the audit status of stored covering-warrant rows from the customs
 * service. execute loads every row whose audit status equals the DEFAULT code, skips rows without
 * a tax bill number, and calls getPaymentBookAuditInfo for each remaining row with one shared
 * access token. That method returns a sparse entity holding the row id and, when an audit entry is
 * found, the new status and remark. execute writes it with a selective update when its status
 * differs from the stored one. Per-row errors mark the run as failed without stopping the loop.
 */
package com.calnelor.phoenix.pim.xxljob;

import com.calnelor.phoenix.pim.bean.GetCustomsPaymentBookAuditResponse;
import com.calnelor.phoenix.pim.client.CustomsBillFacade;
import com.calnelor.phoenix.pim.common.OpenapiTools;
import com.calnelor.phoenix.pim.common.enums.CoveringWarrantAuditStatusEnum;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCoveringWarrantDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCoveringWarrantExample;
import com.calnelor.xplatframework.v2.common.utils.XmlUtil;
import com.calnelor.xplatsecurity.util.JsonUtils;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.IJobHandler;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Deprecated
@Component
public class UpdateAuditStatus extends IJobHandler {
    private static final Logger log = LoggerFactory.getLogger(UpdateAuditStatus.class);

    @Autowired
    private OpenapiTools openapiTools;
    @Autowired
    private PimInvoiceCoveringWarrantDao pimInvoiceCoveringWarrantDao;
    @Autowired
    private CustomsBillFacade customsBillFacade;

    @Override
    public ReturnT<String> execute(String s) throws Exception {
        log.info("海关出口稽核状态更新定时任务开始");

        // An exception on one row is logged and that row skipped; the job then returns FAIL.
        boolean failed = false;
        try {
            // A failure fetching the token or running the query lands in the outer catch and
            // returns FAIL before any row is processed.
            String accessToken = openapiTools.getAccessToken();
            PimInvoiceCoveringWarrantExample pimInvoiceCoveringWarrantExample = new PimInvoiceCoveringWarrantExample();
            PimInvoiceCoveringWarrantExample.Criteria criteria = pimInvoiceCoveringWarrantExample.createCriteria();
            criteria.andAuditStatusEqualTo(CoveringWarrantAuditStatusEnum.DEFAULT.code());
            List<PimInvoiceCoveringWarrantEntity> pimInvoiceCoveringWarrantEntities = pimInvoiceCoveringWarrantDao.selectByExample(pimInvoiceCoveringWarrantExample);
            Integer preAuditStatus = null;
            PimInvoiceCoveringWarrantEntity coveringWarrantEntity = null;
            for (PimInvoiceCoveringWarrantEntity pimInvoiceCoveringWarrantEntity : pimInvoiceCoveringWarrantEntities) {
                // Rows without a tax bill number are skipped without counting as failures.
                if (StringUtils.isEmpty(pimInvoiceCoveringWarrantEntity.getTaxBillNo())) {
                    continue;
                }
                try {
                    preAuditStatus = pimInvoiceCoveringWarrantEntity.getAuditStatus();
                    coveringWarrantEntity = getPaymentBookAuditInfo(pimInvoiceCoveringWarrantEntity, pimInvoiceCoveringWarrantEntity.getPlatFormNo(), pimInvoiceCoveringWarrantEntity.getTaxBillNo(), accessToken);
                    // preAuditStatus is never null here, since the query matched only rows equal
                    // to the DEFAULT code. A null result means the response parsed to nothing or
                    // had no results.
                    if (null != coveringWarrantEntity && !preAuditStatus.equals(coveringWarrantEntity.getAuditStatus())) {
                        pimInvoiceCoveringWarrantDao.updateByPrimaryKeySelective(coveringWarrantEntity);
                    }
                } catch (Exception e) {
                    failed = true;
                    log.error("获取海关稽核状态异常, id:{}", pimInvoiceCoveringWarrantEntity.getId(), e);
                }
            }
            log.info("海关出口稽核状态更新定时任务结束");
        } catch (Exception e) {
            log.error("获取海关稽核状态异常", e);
            return FAIL;
        }
        return failed ? FAIL : SUCCESS;
    }


    /**
     * Returns null only when the parsed response is null or has an empty result list. A non-200
     * code, blank result text or empty audit list yields the id-only entity, whose status stays
     * null.
     */
    private PimInvoiceCoveringWarrantEntity getPaymentBookAuditInfo(PimInvoiceCoveringWarrantEntity pimInvoiceCoveringWarrantEntity,
                                                                    String platformNo, String chargeNum, String token) {
        PimInvoiceCoveringWarrantEntity coveringWarrantEntity = new PimInvoiceCoveringWarrantEntity();
        // Only the id is copied, so the selective update leaves every column except status and
        // remark untouched.
        coveringWarrantEntity.setId(pimInvoiceCoveringWarrantEntity.getId());
        Map auditXml = customsBillFacade.getCustomsPaymentBookAuditStatus(platformNo, chargeNum, token);
        Object code = auditXml.get("code");
        // This text is parsed as XML below; a non-String value throws ClassCastException, which
        // execute catches per row.
        String auditJson = (String) auditXml.get("result");
        // code is compared through its string form, so a numeric or string 200 both pass;
        // non-numeric text throws and fails this row.
        if (null != code && Integer.parseInt(String.valueOf(code)) == 200 && StringUtils.isNotBlank(auditJson)) {
            GetCustomsPaymentBookAuditResponse response = (GetCustomsPaymentBookAuditResponse) XmlUtil.xmlToBean(auditJson, GetCustomsPaymentBookAuditResponse.class);
            if (response == null || 0 == response.getResult().size()) {
                return null;
            }
            log.info("platForm:{},chargeNum:{},拿到的稽核结果xml为:{}", platformNo, chargeNum, JsonUtils.writeObjectToJson(response));
            // Only the first result and its first audit entry are read, and any further entries
            // are ignored.
            GetCustomsPaymentBookAuditResponse.Result resultTitle = response.getResult().get(0);
            List<GetCustomsPaymentBookAuditResponse.Result.Audit> auditTitle = resultTitle.getAudit();
            if (null != auditTitle && auditTitle.size() > 0) {
                GetCustomsPaymentBookAuditResponse.Result.Audit auditObj = auditTitle.get(0);
                // A non-numeric audit status throws NumberFormatException, which execute catches,
                // skipping this row.
                coveringWarrantEntity.setAuditStatus(Integer.parseInt(auditObj.getAuditStatus()));
                coveringWarrantEntity.setAuditRemark(auditObj.getAuditMsg());
                log.info("chargeNum:{},获取到缴款书稽核结果,缴款书对象内容:{}", chargeNum, coveringWarrantEntity);
            }
        }
        return coveringWarrantEntity;
    }
}
