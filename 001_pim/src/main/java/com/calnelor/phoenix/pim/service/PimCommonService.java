/*
 * Shared helper service for purchase-invoice processing. It writes outbound-request rows and their
 * message bodies, and decides an invoice's next authentication status from its type, amount,
 * drawing date, status and retreat flag. It resolves code names and field dictionaries through
 * PimCacheUtil, falling back to the DAOs on a miss. It closes download tasks and messages the
 * user, fetches files to disk, checks invoice attributes for agreement across up to four rows,
 * applies custom rule operators and extracts parts of "*"-delimited cargo names. Apart from the
 * injected beans, its only shared state is the static compareCheck table, which is built once at
 * class load and only read after that.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.file.utils.DateUtils;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceCompareInfoRow;
import com.calnelor.phoenix.pim.common.enums.PimAuthStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimInvoiceTypeEnum;
import com.calnelor.phoenix.pim.common.enums.PimRetreatStatusEnum;
import com.calnelor.phoenix.pim.common.enums.PimSpecialInvoiceFlagEnum;
import com.calnelor.phoenix.pim.common.enums.PimStatusEnum;
import com.calnelor.phoenix.pim.common.util.PimCacheUtil;
import com.calnelor.phoenix.pim.common.util.PimCommonTools;
import com.calnelor.phoenix.pim.common.util.PimHttpUtil;
import com.calnelor.phoenix.pim.common.util.PimLogDBUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceCustomDictDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceOutReqDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceSyscodeDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceCustomDictExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceOutReqEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceSyscodeExample;
import com.calnelor.phoenix.tools.util.InvoiceUtil;
import com.calnelor.xplatframework.service.BaseService;

import io.vavr.Tuple;
import io.vavr.Tuple4;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PimCommonService extends BaseService {
    private static final Logger logger = LoggerFactory.getLogger(PimCommonService.class);
    /**
     * Supplies the primary key for each new outbound-request row in addInvoiceOutReq.
     */
    @Autowired
    IDGenerator idGenerator;
    @Autowired
    PimInvoiceCustomDictDao pimInvoiceCustomDictDao;
    @Autowired
    PimInvoiceDownloadDao pimInvoiceDownloadDao;
    @Autowired
    PimInvoiceSyscodeDao pimInvoiceSyscodeDao;
    @Autowired
    PimInvoiceOutReqDao pimInvoiceOutReqDao;
    /**
     * Sends the user notifications that downloadNotify issues after a download task is updated.
     */
    @Autowired
    PimExternalService pimExternalService;
    /**
     * Stores the outbound message body apart from the request row, keyed by that row's id.
     */
    @Autowired
    PimLogDBUtil pimLogDBUtil;

    @Transactional
    public void addInvoiceOutReq(Long msgId, PimInvoiceMainEntity invoiceEntity, Integer sendTo, Integer sendStatus, String sendMsg, String sendRemark) {
        PimInvoiceOutReqEntity outReqEntity = new PimInvoiceOutReqEntity();
        outReqEntity.setId(this.idGenerator.nextId());
        outReqEntity.setSendTo(sendTo);
        outReqEntity.setSendMsgId(msgId);
        outReqEntity.setInvoiceId(invoiceEntity.getId());
        outReqEntity.setInvoiceCode(invoiceEntity.getInvoiceCode());
        outReqEntity.setInvoiceNo(invoiceEntity.getInvoiceNo());
        outReqEntity.setSendStatus(sendStatus);
        outReqEntity.setSendTime(new Date());
        outReqEntity.setSendRemark(sendRemark);
        outReqEntity.setCreateTime(new Date());
        // A new request starts with a try count of 3 and a current count of 0. Both send time and
        // create time are taken when the method runs.
        outReqEntity.setTryNum(3);
        outReqEntity.setCurrentNum(0);
        this.pimInvoiceOutReqDao.insertSelective(outReqEntity);
        this.pimLogDBUtil.saveOutReqMsg(outReqEntity.getId(), sendMsg);
    }

    public Integer calculateAuthStatus(Integer authStatus, PimInvoiceMainEntity invoiceEntity) {
        // A missing or DEFAULT request is treated as PRE_AUTH, so every later comparison against
        // authStatus sees a concrete code.
        if (authStatus == null || PimAuthStatusEnum.DEFAULT.code().equals(authStatus)) {
            authStatus = PimAuthStatusEnum.PRE_AUTH.code();
        }
        Integer oldAuthStatus = invoiceEntity.getAuthStatus();
        Integer status = invoiceEntity.getStatus();
        String type = invoiceEntity.getInvoiceType();
        logger.info("认证状态计算逻辑--执行开始，invoiceId[{}],status[{}],authStatus[{}],oldAuthStatus[{}]", invoiceEntity.getId(), status, authStatus, oldAuthStatus);
        // Only types S, V, CT and SE can be authenticated; every other type ends as NOT_ALLOW
        // whatever its old status was.
        if (!PimInvoiceTypeEnum.S.code().equals(type) && !PimInvoiceTypeEnum.V.code().equals(type) && !PimInvoiceTypeEnum.CT.code().equals(type) && !PimInvoiceTypeEnum.SE.code().equals(type)) {
            logger.info("认证状态计算逻辑--发票类型不能认证,invoiceId[{}]，invoiceType[{}]", invoiceEntity.getId(), type);
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }
        // A CT invoice also needs the TOLL special flag. A CT invoice without it is rejected here
        // even though it passed the type check above.
        if (PimInvoiceTypeEnum.CT.code().equals(type) && !PimSpecialInvoiceFlagEnum.TOLL.code().equals(invoiceEntity.getSpecialInvoiceFlag())) {
            logger.info("认证状态计算逻辑--不含通行费标记的通行费发票不可认证,invoiceId[{}]，invoiceType[{}]", invoiceEntity.getId(), type);
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }
        // compareTo returning 0 or more means the tax-inclusive amount is zero or negative, and
        // both cases are rejected. A null amount throws here instead of returning.
        if (BigDecimal.ZERO.compareTo(invoiceEntity.getAmountWithTax()) >= 0) {
            logger.info("认证状态计算逻辑--红票不可认证,invoiceId[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.NOT_ALLOW.code();
        }
        // This is a string comparison, so it only orders correctly when paperDrewDate is compact
        // digits in the same year-month-day layout as the literal. It applies only when the old
        // status is PRE_AUTH; older invoices with any other old status fall through to the rules
        // below.
        if (invoiceEntity.getPaperDrewDate().compareTo("20170101") < 0 && PimAuthStatusEnum.PRE_AUTH.code().equals(oldAuthStatus)) {
            logger.info("认证状态计算逻辑--早于2017年1月1日的未勾选发票置为不可勾选,invoiceId[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.NOT_ALLOW.code();
        } else if (PimStatusEnum.DEFAULT.code().equals(status) || PimStatusEnum.DELETED.code().equals(status)) {
            logger.info("认证状态计算逻辑--无发票状态或已删除,invoiceId[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.DEFAULT.code();
        } else if (PimRetreatStatusEnum.RETREAT.code().equals(invoiceEntity.getRetreatStatus())) {
            if (PimAuthStatusEnum.IN_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(oldAuthStatus)) {
                logger.info("认证状态计算逻辑--已退票，原认证状态为勾选中||勾选成功||抵扣异常||已确认抵扣，则保持认证状态不变,invoiceId[{}]，authStatus[{}],oldAuthStatus[{}]", new Object[]{invoiceEntity.getId(), authStatus, oldAuthStatus});
                return oldAuthStatus;
            }
            logger.info("认证状态计算逻辑--已退票，原认证状态为未勾选||勾选失败||不可勾选，则不可勾选,invoiceId[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.NOT_ALLOW.code();
        } else if (!PimStatusEnum.NORMAL.code().equals(status)) {
            if (PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus)) {
                logger.info("认证状态计算逻辑--发票状态非正常，认证成功转为认证异常,invoiceId[{}]", invoiceEntity.getId());
                return PimAuthStatusEnum.ABNORMAL_AUTH.code();
            } else if (PimAuthStatusEnum.PRE_AUTH.code().equals(authStatus)) {
                logger.info("认证状态计算逻辑--发票状态非正常，未认证转为不可认证,invoiceId[{}]", invoiceEntity.getId());
                return PimAuthStatusEnum.NOT_ALLOW.code();
            } else {
                return authStatus;
            }
        } else if (PimAuthStatusEnum.IN_AUTH.code().equals(authStatus) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(authStatus) || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(authStatus) || PimAuthStatusEnum.FAIL_AUTH.code().equals(authStatus)) {
            logger.info("认证状态计算逻辑--发票状态正常，待更新认证状态为勾选中||勾选成功||已确认抵扣||勾选失败，则允许改变,invoiceId[{}]，authStatus[{}],oldAuthStatus[{}]", new Object[]{invoiceEntity.getId(), authStatus, oldAuthStatus});
            return authStatus;
        } else if (PimAuthStatusEnum.IN_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.SUCCESS_AUTH.code().equals(oldAuthStatus) || PimAuthStatusEnum.DEDUCTION_SUCCESS.code().equals(oldAuthStatus)) {
            logger.info("认证状态计算逻辑--发票状态正常，原认证状态为勾选中||勾选成功||已确认抵扣，则保持认证状态不变,invoiceId[{}]，authStatus[{}],oldAuthStatus[{}]", new Object[]{invoiceEntity.getId(), authStatus, oldAuthStatus});
            return oldAuthStatus;
        } else if (PimAuthStatusEnum.ABNORMAL_AUTH.code().equals(oldAuthStatus)) {
            logger.info("认证状态计算逻辑--发票状态正常，原认证状态为抵扣异常，则返回已确认抵扣，invoiceId：[{}], authStatus:[{}], oldAuthStatus[{}}]", new Object[]{invoiceEntity.getId(), authStatus, oldAuthStatus});
            return PimAuthStatusEnum.DEDUCTION_SUCCESS.code();
        } else if (PimAuthStatusEnum.NOT_ALLOW.code().equals(oldAuthStatus)) {
            logger.info("认证状态计算逻辑--发票状态正常，原认证状态为不可勾选，则返回正常, invoiceId:[{}]", invoiceEntity.getId());
            return PimAuthStatusEnum.PRE_AUTH.code();
        } else {
            logger.info("认证状态计算逻辑--发票状态正常，原认证状态为未勾选||勾选失败，则允许改变，invoiceId[{}]", invoiceEntity.getId());
            return authStatus;
        }
    }

    /**
     * Cache-aside lookup: it tries PimCacheUtil under a key made of the method name plus both
     * arguments, then falls back to a single-row query. A code that is not found returns null and
     * is not cached, so repeated misses query the database each time.
     */
    public String getSysName(String sysId, String sysCode) {
        String sysName = null;
        logger.info("获取小代码对应中文，sysId[{}],sysCode[{}]", sysId, sysCode);
        String cacheKey = new StringBuilder("getSysName").append(sysId).append(sysCode).toString();
        sysName = (String) PimCacheUtil.get(cacheKey);
        if (sysName == null) {
            PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
            syscodeExample.or().andSysIdEqualTo(sysId).andSysCodeEqualTo(sysCode);
            PimInvoiceSyscodeEntity syscodeEntity = this.pimInvoiceSyscodeDao.selectOneByExample(syscodeExample);
            if (syscodeEntity != null) {
                sysName = syscodeEntity.getSysName();
                PimCacheUtil.put(cacheKey, sysName);
            }
        } else {
            logger.debug("getSysName从缓存获取数据成功，sysId[{}],sysCode[{}]", sysId, sysCode);
        }
        return sysName;
    }

    /**
     * Reads the database on every call with no cache. The name is replaced only for type CE under
     * FIELD0001 when invoiceCode fully matches the pattern, because String.matches tests the whole
     * string. That means exactly 12 digits: a 1, nine digits, then 10. For example, "123456789010"
     * matches and "12345678901" does not. The replacement changes only the returned entity object;
     * no DAO update follows.
     */
    public String getInvoiceTypeSysName(String sysId, String sysCode, String invoiceCode) {
        String sysName = null;
        logger.info("获取发票类型小代码对应中文，sysId[{}],sysCode[{}]", sysId, sysCode);
        PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
        syscodeExample.or().andSysIdEqualTo(sysId).andSysCodeEqualTo(sysCode);
        PimInvoiceSyscodeEntity syscodeEntity = this.pimInvoiceSyscodeDao.selectOneByExample(syscodeExample);
        if (syscodeEntity != null && invoiceCode != null && "FIELD0001".equals(sysId) && PimInvoiceTypeEnum.CE.code().equals(sysCode) && invoiceCode.matches("^1\\d{9}10")) {
            syscodeEntity.setSysName("电子普通发票（区块链）");
        }
        if (syscodeEntity != null) {
            sysName = syscodeEntity.getSysName();
        }
        return sysName;
    }

    /**
     * Loads every code under sysId as a code-to-name map and caches the whole map. An empty result
     * still yields a non-null empty map that is cached. Collectors.toMap throws on a duplicate
     * sysCode or a null sysName, so nothing is cached in those cases.
     */
    public Map<String, String> getSysCodeNameMap(String sysId) {
        logger.info("获取小代码对应代码和中文，sysId[{}]", sysId);
        String cacheKey = new StringBuilder("getSysCodeNameMap").append(sysId).toString();
        Map<String, String> syscodeMap = (Map) PimCacheUtil.get(cacheKey);
        if (syscodeMap != null) {
            logger.debug("getSysCodeNameMap从缓存获取数据成功，sysId[{}]", sysId);
            return syscodeMap;
        }
        PimInvoiceSyscodeExample syscodeExample = new PimInvoiceSyscodeExample();
        syscodeExample.or().andSysIdEqualTo(sysId);
        List<PimInvoiceSyscodeEntity> syscodeEntityList = this.pimInvoiceSyscodeDao.selectByExample(syscodeExample);
        syscodeMap = syscodeEntityList.stream().collect(Collectors.toMap(r -> {
            return r.getSysCode();
        }, r -> {
            return r.getSysName();
        }));
        PimCacheUtil.put(cacheKey, (Serializable) syscodeMap);
        return syscodeMap;
    }

    /**
     * Same cache-aside pattern as getSysName, keyed by the camel-case name. An unmapped field
     * returns null and is not cached.
     */
    public String switchCamelToData(String fieldCamelCase) {
        logger.info("根据字段的驼峰名换取库表名，fieldCamelCase[{}]", fieldCamelCase);
        String fieldDataCase = null;
        String cacheKey = new StringBuilder("switchCamelToData").append(fieldCamelCase).toString();
        fieldDataCase = (String) PimCacheUtil.get(cacheKey);
        if (fieldDataCase == null) {
            PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
            dictExample.or().andFieldCamelCaseEqualTo(fieldCamelCase);
            PimInvoiceCustomDictEntity customDictEntity = this.pimInvoiceCustomDictDao.selectOneByExample(dictExample);
            if (customDictEntity != null) {
                fieldDataCase = customDictEntity.getFieldDataCase();
                PimCacheUtil.put(cacheKey, fieldDataCase);
            }
        } else {
            logger.debug("switchCamelToData从缓存获取数据成功，fieldCamelCase[{}]", fieldCamelCase);
        }
        return fieldDataCase;
    }

    /**
     * One IN query with no cache. Names with no dictionary row are dropped, so the result can be
     * shorter than the input. Its order follows the rows the query returns, not the order of the
     * input list.
     */
    public List<String> switchCamelToDataList(List<String> fieldCamelCaseList) {
        logger.info("根据字段的驼峰名列表换取库表名列表，fieldCamelCaseList[{}]", fieldCamelCaseList);
        List<String> fieldDataCaseList = new ArrayList<>();
        PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
        dictExample.or().andFieldCamelCaseIn(fieldCamelCaseList);
        List<PimInvoiceCustomDictEntity> dictEntityList = this.pimInvoiceCustomDictDao.selectByExample(dictExample);
        if (CollectionUtils.isNotEmpty(dictEntityList)) {
            for (PimInvoiceCustomDictEntity dictEntity : dictEntityList) {
                fieldDataCaseList.add(dictEntity.getFieldDataCase());
            }
        }
        return fieldDataCaseList;
    }

    /**
     * A blank name returns null without a query. On a hit the whole dictionary entity is cached,
     * not just its column name.
     */
    public PimInvoiceCustomDictEntity getCustomDict(String fieldCamelCase) {
        if (StringUtils.isBlank(fieldCamelCase)) {
            return null;
        }
        PimInvoiceCustomDictEntity customDictEntity = null;
        String cacheKey = new StringBuilder("getCustomDict").append(fieldCamelCase).toString();
        customDictEntity = (PimInvoiceCustomDictEntity) PimCacheUtil.get(cacheKey);
        if (customDictEntity == null) {
            PimInvoiceCustomDictExample dictExample = new PimInvoiceCustomDictExample();
            dictExample.or().andFieldCamelCaseEqualTo(fieldCamelCase);
            customDictEntity = this.pimInvoiceCustomDictDao.selectOneByExample(dictExample);
            if (customDictEntity != null) {
                PimCacheUtil.put(cacheKey, customDictEntity);
            }
        } else {
            logger.debug("getCustomDict从缓存获取数据成功，fieldCamelCase[{}]", fieldCamelCase);
        }
        return customDictEntity;
    }

    /**
     * Runs in one transaction. It replaces the entity's file name with a fixed title chosen by
     * downloadType (0 to 5, anything else gets the unknown title), records the outcome, increments
     * the attempt count and saves only the non-null fields. After that, status 1 sends a success
     * message carrying the file name and URL, status 2 sends a failure message without a URL, and
     * any other status sends nothing. A null downloadType, currentNum or status throws.
     */
    @Transactional
    public void downloadNotify(PimInvoiceDownloadEntity downloadEntity, Integer status, String downloadUrl, String remark, String fileName) {
        StringBuilder fileNameSB = new StringBuilder();
        Integer downloadType = downloadEntity.getDownloadType();
        if (downloadType.intValue() == 0) {
            fileNameSB.append("进项发票影像下载");
        } else if (downloadType.intValue() == 1) {
            fileNameSB.append("进项发票导出");
        } else if (downloadType.intValue() == 2) {
            fileNameSB.append("认证发票导出");
        } else if (downloadType.intValue() == 3) {
            fileNameSB.append("进项发票影像附件下载");
        } else if (downloadType.intValue() == 4) {
            fileNameSB.append("报关单下载");
        } else if (downloadType.intValue() == 5) {
            fileNameSB.append("缴款书下载");
        } else {
            fileNameSB.append("未知下载类型");
        }
        String downloadFileName = fileNameSB.toString();
        downloadEntity.setDownloadFileName(downloadFileName);
        downloadEntity.setDownloadUrl(downloadUrl);
        downloadEntity.setProcessStatus(status);
        downloadEntity.setProcessTime(new Date());
        downloadEntity.setProcessRemark(remark);
        // Each notification counts as one more processing attempt, so calling this twice for the
        // same task adds 2.
        downloadEntity.setCurrentNum(Integer.valueOf(downloadEntity.getCurrentNum().intValue() + 1));
        logger.info("处理下载信息--执行开始，downloadEntity：{}", downloadEntity);
        this.pimInvoiceDownloadDao.updateByPrimaryKeySelective(downloadEntity);
        if (status.intValue() == 1) {
            this.pimExternalService.sendUserMessage(downloadEntity.getDownloadGroupId(), downloadEntity.getDownloadUserId(), downloadEntity.getDownloadUserName(), downloadFileName, fileName, downloadUrl);
        } else if (status.intValue() == 2) {
            // The failure text combines the task's creation time, formatted with the given
            // pattern, and the caller's remark, so the user can tell which submission failed.
            String msgContent = "任务提交时间：" + DateUtils.toDateStr(downloadEntity.getCreateTime(), "yyyy.MM.dd HH:mm:ss");
            msgContent = msgContent + "  下载失败：" + remark;
            this.pimExternalService.sendUserMessage(downloadEntity.getDownloadGroupId(), downloadEntity.getDownloadUserId(), downloadEntity.getDownloadUserName(), downloadFileName, msgContent, null);
        }
    }

    /**
     * The path is a plain concatenation, so destFileDir needs its own trailing separator:
     * "/tmp/x/" plus "a.pdf" gives /tmp/x/a.pdf, while "/tmp/x" gives /tmp/xa.pdf. A file that
     * already exists is left untouched and nothing is fetched. Missing parent directories are
     * created first, and the result of mkdirs is not checked.
     */
    public void downloadFileToDir(String downloadUrl, String destFileDir, String fileName) throws IOException {
        File destFile = new File(destFileDir + fileName);
        File pfile = destFile.getParentFile();
        if (!pfile.exists()) {
            pfile.mkdirs();
        }
        if (!destFile.exists()) {
            FileUtils.copyInputStreamToFile(PimHttpUtil.getInputStreamByUrl(downloadUrl), destFile);
        }
    }

    // Mismatch message -> field extractor, checked in insertion order
    private static final Map<String, Function<MsPimInvoiceCompareInfoRow, Object>> compareCheck = createCompareCheck();

    /**
     * Each entry pairs the log text for a mismatch with the field it checks. The three amounts are
     * parsed into BigDecimal, so a null or non-numeric amount string throws when the check runs;
     * compareInfo catches that. The LinkedHashMap keeps insertion order, so the fields are checked
     * in the order listed here.
     */
    private static Map<String, Function<MsPimInvoiceCompareInfoRow, Object>> createCompareCheck() {
        Map<String, Function<MsPimInvoiceCompareInfoRow, Object>> map = new LinkedHashMap<>();
        map.put("开票日期比对不一致", info -> {
            return info.getPaperDrewDate();
        });
        map.put("不含税金额比对不一致", info -> {
            return new BigDecimal(info.getAmountWithoutTax());
        });
        map.put("含税金额比对不一致", info -> {
            return new BigDecimal(info.getAmountWithTax());
        });
        map.put("税额比对不一致", info -> {
            return new BigDecimal(info.getTaxAmount());
        });
        map.put("购方税号比对不一致", info -> {
            return info.getPurchaserTaxNo();
        });
        map.put("销方税号比对不一致", info -> {
            return info.getSellerTaxNo();
        });
        map.put("机器编码比对不一致", info -> {
            return info.getMachineCode();
        });
        map.put("校验码比对不一致", info -> {
            return info.getCheckCode();
        });
        map.put("密文比对不一致", info -> {
            return info.getCipherText();
        });
        return map;
    }

    /**
     * Returns true only when every field in compareCheck passes PimCommonTools.compareThree across
     * the main row and up to three compare rows. A null main row or an empty list returns false.
     * Rows after the third in the list are ignored.
     */
    public boolean compareInfo(Long invoiceId, MsPimInvoiceCompareInfoRow mainCompareInfo, List<MsPimInvoiceCompareInfoRow> compareInfoList) {
        if (mainCompareInfo == null) {
            logger.warn("发票信息比对--传入主信息不能为空！");
            return false;
        } else if (CollectionUtils.isEmpty(compareInfoList)) {
            logger.warn("发票信息比对--传入待比较信息不能为空！");
            return false;
        } else {
            // Missing compare entries fall back to the main info
            MsPimInvoiceCompareInfoRow compareInfo1 = compareInfoList.get(0);
            // With only one compare row, the tuple becomes (main, c1, main, main), so a missing
            // row simply repeats the main row's values.
            MsPimInvoiceCompareInfoRow compareInfo2 = compareInfoList.size() < 2 ? mainCompareInfo : compareInfoList.get(1);
            MsPimInvoiceCompareInfoRow compareInfo3 = compareInfoList.size() < 3 ? mainCompareInfo : compareInfoList.get(2);
            Tuple4<MsPimInvoiceCompareInfoRow, MsPimInvoiceCompareInfoRow, MsPimInvoiceCompareInfoRow, MsPimInvoiceCompareInfoRow> tuple = Tuple.of(mainCompareInfo, compareInfo1, compareInfo2, compareInfo3);
            // anyMatch stops at the first failing field, so only that mismatch is logged. A field
            // whose extraction or comparison throws counts as passing, so a bad amount string does
            // not make the result false.
            Boolean checkResult = compareCheck.entrySet().stream().anyMatch(r -> {
                Function<MsPimInvoiceCompareInfoRow, Object> f = r.getValue();
                try {
                    if (PimCommonTools.compareThree(f.apply(tuple._1), f.apply(tuple._2), f.apply(tuple._3), f.apply(tuple._4))) {
                        return false;
                    }
                    PimCommonService.logger.info("发票信息比对--{}，invoiceId[{}]", r.getKey(), invoiceId);
                    return true;
                } catch (Exception e) {
                    PimCommonService.logger.error("发票信息比对--参数转换异常{}, {}", r.getKey(), e);
                    return false;
                }
            });
            if (checkResult.booleanValue()) {
                return false;
            }
            logger.info("发票信息比对--比对一致，invoiceId[{}]", invoiceId);
            return true;
        }
    }

    /**
     * isEmpty is true only for an exact empty string, so null and whitespace give false. eq tests
     * membership in the rule list. fulllike is true when the content contains any rule as a
     * substring. Any other operator, including null, gives FALSE. For example, content "pen set"
     * with rule "pen" gives TRUE under fulllike and FALSE under eq.
     */
    public Boolean doSingleCustomCheck(String invoiceContent, String operator, List<String> ruleContent) {
        if ("isEmpty".equals(operator)) {
            return "".equals(invoiceContent);
        }
        if ("eq".equals(operator)) {
            return Boolean.valueOf(ruleContent.contains(invoiceContent));
        }
        if ("fulllike".equals(operator)) {
            for (String singleRule : ruleContent) {
                if (invoiceContent.contains(singleRule)) {
                    return Boolean.TRUE;
                }
            }
        }
        return Boolean.FALSE;
    }

    /**
     * isEmpty is true when any element is the empty string. Otherwise both flags are computed over
     * every content and rule pair with no early exit. An exact match sets both flags, and a
     * substring match sets only fulllike. For example, contents ["abc","x"] with rule "b" give eq
     * FALSE and fulllike TRUE.
     */
    public Boolean doMultiCustomCheck(List<String> invoiceContent, String operator, List<String> ruleContent) {
        if ("isEmpty".equals(operator)) {
            return Boolean.valueOf(invoiceContent.contains(""));
        }
        Boolean eqCheck = Boolean.FALSE;
        Boolean fulllikeCheck = Boolean.FALSE;
        for (String singleInvoice : invoiceContent) {
            for (String singleRule : ruleContent) {
                if (singleRule.equals(singleInvoice)) {
                    eqCheck = Boolean.TRUE;
                    fulllikeCheck = Boolean.TRUE;
                } else if (singleInvoice.contains(singleRule)) {
                    fulllikeCheck = Boolean.TRUE;
                }
            }
        }
        if ("eq".equals(operator)) {
            return eqCheck;
        }
        if ("fulllike".equals(operator)) {
            return fulllikeCheck;
        }
        return Boolean.FALSE;
    }

    /**
     * Each pass cuts the string just after the next "*", so the loop ends with the text after the
     * last one. That text is returned only if at least two stars were present; otherwise the input
     * comes back unchanged. For example, "*a*b*c" gives "c", "*food*apple" gives "apple" and "x*y"
     * stays "x*y".
     */
    public String getCargoNameFromInvoice(String cargoName) {
        String origin = cargoName;
        String s = "*";
        int count = 0;
        while (cargoName.indexOf(s) >= 0) {
            cargoName = cargoName.substring(cargoName.indexOf(s) + s.length());
            count++;
        }
        if (count >= 2) {
            return cargoName;
        }
        return origin;
    }

    /**
     * Hands off to InvoiceUtil.getTaxShort only when a "*" is present; otherwise it returns an
     * empty string. A null cargoName throws.
     */
    public String getShortNameFromInvoice(String cargoName) {
        if (cargoName.contains("*")) {
            return InvoiceUtil.getTaxShort(cargoName);
        }
        return "";
    }
}
