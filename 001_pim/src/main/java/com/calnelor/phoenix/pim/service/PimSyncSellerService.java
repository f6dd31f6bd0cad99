/*
 * Provides helpers shared by the seller sync handlers. checkCover reloads an invoice by id and, if
 * the settings map names a custom field for its purchaser group, sets that field to null on the
 * entity about to be written. dealRedInfo asks the common service to red the original invoice when
 * a negative-amount invoice references one. checkMatch builds the matching-service map through the
 * mapper.
 */
package com.calnelor.phoenix.pim.service;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.match.client.model.MsTransform;
import com.calnelor.phoenix.pim.bean.sync.PimSyncSellerCheckMatchBean;
import com.calnelor.phoenix.pim.bean.sync.PimSyncSellerRedInfoBean;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceRedRequest;
import com.calnelor.phoenix.pim.common.SwitcherSettings;
import com.calnelor.phoenix.pim.common.mapstuct.PimSyncSellerMapper;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PimSyncSellerService {
    private static final Logger log = LoggerFactory.getLogger(PimSyncSellerService.class);

    @Autowired
    SwitcherSettings switcherSettings;

    @Autowired
    PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    PimSyncCommonService pimSyncCommonService;

    @Autowired
    PimSyncSellerMapper pimSyncSellerMapper;

    /**
     * The settings key is "customField." plus the stored row's purchaser group id; for example,
     * group 12 looks up "customField.12". The stored row must exist, because a null result fails
     * at getPurchaserGroupId. getDeclaredField searches only fields declared on the entity's own
     * runtime class, not inherited ones. Any lookup or set error is only logged, leaving the
     * entity unchanged.
     */
    public void checkCover(PimInvoiceMainEntity entity) {
        PimInvoiceMainEntity originEntity = pimInvoiceMainDao.selectByPrimaryKey(entity.getId());
        Map<String, String> map = this.switcherSettings.getMap();
        String key = String.format("%s.%s", "customField", originEntity.getPurchaserGroupId());
        String fieldName = map.get(key);
        if (StringUtils.isNotEmpty(fieldName)) {
            try {
                Class<? extends PimInvoiceMainEntity> entityClass = entity.getClass();
                Field field = entityClass.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(entity, null);
            } catch (Exception e) {
                log.error("清除覆盖字段异常，字段：{}, id: {}", fieldName, entity.getId());
            }
        }
    }

    // 原发票红冲信息
    public void dealRedInfo(PimSyncSellerRedInfoBean pimSyncSellerRedInfoBean) {
        // Proceeds only when the original code and number are both non-blank and the amount is
        // below zero. For example, -50 makes compareTo return 1 and proceeds, while 0 or 50 does
        // nothing. A null amount throws from compareTo.
        if (StringUtils.isNotBlank(pimSyncSellerRedInfoBean.getOriginInvoiceCode()) && StringUtils.isNotBlank(pimSyncSellerRedInfoBean.getOriginInvoiceNo())
                && BigDecimal.ZERO.compareTo(pimSyncSellerRedInfoBean.getAmountWithTax()) == 1) {
            // The red request carries the notification number, user and remark, while the original
            // invoice's code, number and the amount are passed separately.
            MsPimInvoiceRedRequest redRequest = new MsPimInvoiceRedRequest().redNotificationNo(pimSyncSellerRedInfoBean.getRedNotificationNo())
                    .redUserId(pimSyncSellerRedInfoBean.getRedUserId())
                    .redUserName(pimSyncSellerRedInfoBean.getRedUserName())
                    .redRemark(pimSyncSellerRedInfoBean.getRedRemark());
            pimSyncCommonService.redOriginInvoice(pimSyncSellerRedInfoBean.getOriginInvoiceCode(), pimSyncSellerRedInfoBean.getOriginInvoiceNo(), pimSyncSellerRedInfoBean.getAmountWithTax(), redRequest);
        }
    }

    /**
     * 发票匹配服务所需数据设置
     *
     * @param invoiceEntity  mysql数据库中保存的发票
     * @param checkMatchBean 需要更新的发票
     * @return 匹配服务所需数据
     */
    public Map<String, Object> checkMatch(PimInvoiceMainEntity invoiceEntity, PimSyncSellerCheckMatchBean checkMatchBean) {

        Map<String, Object> resultMap = Maps.newHashMap();
        // Only matchTransform depends on the inputs; flag and salesbillNo are always empty strings
        // here.
        String salesbillNo = StringUtils.EMPTY;
        String flag = StringUtils.EMPTY;
        MsTransform matchTransform = pimSyncSellerMapper.invoiceEntityAndCheckMatchBeanToMsTransForm(invoiceEntity, checkMatchBean);

        resultMap.put("flag", flag);
        resultMap.put("salesbillNo", salesbillNo);
        resultMap.put("matchTransform", matchTransform);

        return resultMap;

    }
}
