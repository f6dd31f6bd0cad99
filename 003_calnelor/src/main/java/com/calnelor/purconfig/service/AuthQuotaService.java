/*
 * Keeps one quota record per group, company, org and month: it creates them over a month range,
 * soft-deletes them by setting status 9, updates the amount, counts and pages them, and looks them
 * up. Status 1 and 2 are the two tabs counted by quotaTab, labelled normal and expired.
 * createAuthQuota and findAuthQuota exclude status 9 when looking up rows. createAuthQuota expands
 * the request's month bounds with findMonthsBetween. Then, for each company and month, it inserts
 * a row, updates the existing row, or records a conflict, depending on overWrite. Each public
 * method builds its own example and response, so calls share only the injected DAO and ID
 * generator.
 */
package com.calnelor.purconfig.service;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.purchaser.common.utils.BeanUtils;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.CompanyInfo;
import com.calnelor.purconfig.client.model.CreateAuthQuota;
import com.calnelor.purconfig.client.model.MsDeleteAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaDetail;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaPram;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsFindAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsListAuthQuota;
import com.calnelor.purconfig.client.model.MsListAuthQuotaRequest;
import com.calnelor.purconfig.client.model.MsListAuthQuotaResponse;
import com.calnelor.purconfig.client.model.MsQuotaTabResponse;
import com.calnelor.purconfig.client.model.MsQuotaTotalDetail;
import com.calnelor.purconfig.client.model.MsUpdateAuthQuotaRequest;
import com.calnelor.purconfig.repository.dao.PcfAuthQuotaDao;
import com.calnelor.purconfig.repository.model.PcfAuthQuotaEntity;
import com.calnelor.purconfig.repository.model.PcfAuthQuotaExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AuthQuotaService extends BaseService {

    @Autowired
    private PcfAuthQuotaDao pcfAuthQuotaDao;

    @Autowired
    private IDGenerator idGenerator;

    private static final Logger logger = LoggerFactory.getLogger(AuthQuotaService.class);

    /**
     * Work continues after a conflict, so months that did not exist are still inserted even when
     * the response asks whether to overwrite. If overWrite is neither "true" nor "false", existing
     * rows are left unchanged and success is returned.
     */
    public MsGeneralResponse createAuthQuota(CreateAuthQuota request) {

        MsGeneralResponse response = new MsGeneralResponse();
        logger.info("createAuthQuota input param: "+request.toString());


        List<String> quotaMonths = findMonthsBetween(request.getQuotaMonths());

        List<CompanyInfo> msCompanyInfos = request.getCompanys();

        // limitMonth is the month before the current one, in yyyyMM form. If the current month is
        // 03, limitMonth is 02 of the same year; in January, Calendar rolls back to 12 of the
        // previous year.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.MONTH, -1);
        Date date = c.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
        // 上个月的YYYYMM
        String limitMonth = sdf.format(date);
        // Only the size of this list is read. It is a list rather than a counter because the
        // lambdas below cannot reassign a local int.
        List<Integer> overWriteValue = Lists.newArrayList();

        msCompanyInfos.stream().forEach(company -> {
            // One entity is built per company and reused for every month, so id, month and status
            // must be reset before each insert.
            PcfAuthQuotaEntity entity = new PcfAuthQuotaEntity();
            entity.setGroupId(request.getGroupId());
            entity.setGroupName(request.getGroupName());
            entity.setCompanyId(company.getCompanyId());
            entity.setQuota(new BigDecimal(request.getQuota()));

            entity.setSysOrgId(company.getSysOrgId());
            entity.setCompanyTaxNo(company.getCompanyTaxNo());
            entity.setCompanyName(company.getCompanyName());
            entity.setCreateUserId(request.getCreateId());
            entity.setCreateUserName(request.getCreateName());
            entity.setUpdateUserId(request.getCreateId());
            entity.setUpdateUserName(request.getCreateName());

            // upEntity holds only the fields a selective update should change. Its id and
            // updateTime are overwritten for each existing row it is applied to.
            PcfAuthQuotaEntity upEntity = new PcfAuthQuotaEntity();
            upEntity.setQuota(new BigDecimal(request.getQuota()));
            upEntity.setUpdateUserId(request.getCreateId());
            upEntity.setUpdateUserName(request.getCreateName());

            quotaMonths.stream().forEach(quotaMonth -> {
                //判断是否库中存在
                PcfAuthQuotaExample example = new PcfAuthQuotaExample();
                PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
                criteria.andGroupIdEqualTo(request.getGroupId())
                        .andCompanyIdEqualTo(company.getCompanyId())
                        .andSysOrgIdEqualTo(company.getSysOrgId())
                        .andQuotaMonthEqualTo(quotaMonth)
                        .andStatusNotEqualTo(9);
                PcfAuthQuotaEntity exist = pcfAuthQuotaDao.selectOneByExample(example);

                if (null != exist) {
                    if ("false".equals(request.getOverWrite())) {
                        overWriteValue.add(1);
                    } else if ("true".equals(request.getOverWrite())) {
                        upEntity.setId(exist.getId());
                        upEntity.setUpdateTime(DateUtils.curTimestamp());

                        pcfAuthQuotaDao.updateByPrimaryKeySelective(upEntity);
                    }
                } else {
                    // yyyyMM strings compare correctly as integers. Take the previous month as M:
                    // month M and later get status 1, and earlier months get status 2.
                    if (Integer.parseInt(quotaMonth) < Integer.parseInt(limitMonth)) {
                        entity.setStatus(2);
                    } else {
                        entity.setStatus(1);
                    }
                    // A fresh id is required on each insert because the same entity object is
                    // inserted once per missing month.
                    entity.setId(idGenerator.nextId());
                    entity.setQuotaMonth(quotaMonth);
                    pcfAuthQuotaDao.insertSelective(entity);

                }

            });
        });

        // response设定
        if (overWriteValue.size() > 0) {
            response.setCode(0);
            response.setMessage("数据库有相同数据，是否覆盖");
        } else {
            response.setCode(ResultCode.SUCCESS.getCode());
            response.setMessage("增加成功");
        }

        return response;
    }

    /**
     * Expects one or two yyyyMM strings and returns every month from the first through the second,
     * inclusive. If the list has one element, or both are equal, only the first is returned; if
     * the first is later than the second, the loop never runs and again only the first is
     * returned. An empty list throws IndexOutOfBoundsException at get(0). For example, Y11 to
     * (Y+1)02 yields Y11, Y12, (Y+1)01, (Y+1)02.
     */
    private List<String> findMonthsBetween(List<String> quotaMonths) {

        List<String> result = Lists.newArrayList();

        // check on list size,the first value < second value
        if (quotaMonths.size() == 1 || quotaMonths.get(0).equals(quotaMonths.get(1))) {
            result.add(quotaMonths.get(0));
            return result;
        }

        int beginYear = Integer.parseInt(quotaMonths.get(0).substring(0, 4));
        int beginMonth = Integer.parseInt(quotaMonths.get(0).substring(4, 6));
        int endYear = Integer.parseInt(quotaMonths.get(1).substring(0, 4));
        int endMonth = Integer.parseInt(quotaMonths.get(1).substring(4, 6));

        result.add(quotaMonths.get(0));
        // year*100+month turns each pair into one sortable number, so the loop stops once the end
        // month has been added.
        while (beginYear * 100 + beginMonth  < endYear * 100 + endMonth) {
            beginMonth = beginMonth + 1;
            // When the month passes 12, the year increases by one and the month resets to 1.
            if (beginMonth > 12) {
                beginYear = beginYear + 1;
                beginMonth = 1;
            }
            // Months 1 to 9 get a leading zero, so each entry stays six characters and matches the
            // yyyyMM form used in queries.
            if (beginMonth > 9) {
                result.add(beginYear + "" + beginMonth);
            } else {
                result.add(beginYear + "0" + beginMonth);
            }
        }

        return result;
    }

    /**
     * Soft-deletes by setting status to 9 on every row whose id is listed. The update is
     * selective, so no other column changes. Code 0 is returned when no row matched.
     */
    public MsGeneralResponse deleteAuthQuota(MsDeleteAuthQuotaRequest request) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("deleteAuthQuota input param: "+request.toString());
        List<Long> ids = request.getIds();

        PcfAuthQuotaExample example = new PcfAuthQuotaExample();
        PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
        criteria.andIdIn(ids);

        PcfAuthQuotaEntity entity = new PcfAuthQuotaEntity();
        entity.setStatus(9);

        int i = pcfAuthQuotaDao.updateByExampleSelective(entity, example);
        if (i < 1) {
            response.setCode(0);
            response.setMessage("删除失败");
        } else {
            response.setCode(ResultCode.SUCCESS.getCode());
            response.setMessage("删除成功");
        }

        return response;
    }

    /**
     * Replaces the amount and the update audit fields of one row by id; the status of that row is
     * not checked. new BigDecimal throws NumberFormatException on non-numeric text before the
     * database is touched.
     */
    public MsGeneralResponse updateAuthQuota(MsUpdateAuthQuotaRequest request) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("updateAuthQuota input param: "+request.toString());
        String quota = request.getQuota();
        Long id = request.getId();
        Long updateId = request.getUpdateId();
        String updateName = request.getUpdateName();

        PcfAuthQuotaExample example = new PcfAuthQuotaExample();
        PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
        criteria.andIdEqualTo(id);

        PcfAuthQuotaEntity entity = new PcfAuthQuotaEntity();
        entity.setQuota(new BigDecimal(quota));
        entity.setUpdateUserId(updateId);
        entity.setUpdateUserName(updateName);
        entity.setUpdateTime(DateUtils.curTimestamp());

        int i = pcfAuthQuotaDao.updateByExampleSelective(entity, example);
        if (i < 1) {
            response.setCode(0);
            response.setMessage("更新失败");
        } else {
            response.setCode(ResultCode.SUCCESS.getCode());
            response.setMessage("更新成功");
        }

        return response;
    }

    /**
     * The items are always added in the same order, status 1 then status 2. Each count uses the
     * same filters as listAuthQuota, without paging.
     */
    public MsQuotaTabResponse quotaTab(MsListAuthQuotaRequest request) {
        MsQuotaTabResponse response = new MsQuotaTabResponse();
        logger.info("quotaTab input param: "+request.toString());
        MsQuotaTotalDetail quotaTotalDetail = new MsQuotaTotalDetail();

        int normal = tabCount(1, request);
        quotaTotalDetail.setStatus(1);
        quotaTotalDetail.setName("正常");
        quotaTotalDetail.setTotalCount(normal);
        response.addResultItem(quotaTotalDetail);

        quotaTotalDetail = new MsQuotaTotalDetail();
        int past = tabCount(2, request);
        quotaTotalDetail.setStatus(2);
        quotaTotalDetail.setName("已过期");
        quotaTotalDetail.setTotalCount(past);
        response.addResultItem(quotaTotalDetail);

        response.setCode(ResultCode.SUCCESS.code());
        response.setMessage("获取成功");
        return response;

    }

    /**
     * orgIds and the month range are applied only when present. The month range runs from the
     * first to the last list element, inclusive (BETWEEN). The company name is a substring match.
     * Exactly one count query runs per call, and its long result is cast to int.
     */
    private int tabCount(int status, MsListAuthQuotaRequest request) {
        PcfAuthQuotaExample example = new PcfAuthQuotaExample();
        PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
        criteria.andGroupIdEqualTo(request.getGroupId())
                .andStatusEqualTo(status);
        if (!CommonUtils.isEmpty(request.getOrgIds())) {
            criteria.andSysOrgIdIn(request.getOrgIds());
        }
        long count = 0;
        List<String> quotaMonths = request.getQuotaMonths();
        String companyName = request.getCompanyName();

        // Every branch runs the same count. The nesting only decides which criteria are added
        // first.
        if(CommonUtils.isEmpty(companyName)) {
            // A month list whose first element is empty text is treated like no month filter.
            if(CommonUtils.isEmpty(quotaMonths) || "".equals(quotaMonths.get(0))) {
                // 配额月份为空且企业名称为空
                count = count + pcfAuthQuotaDao.countByExample(example);
            } else {
                // 配额月份非空且企业名称为空
                criteria.andQuotaMonthBetween(quotaMonths.get(0), quotaMonths.get(quotaMonths.size() - 1));
                count = count + pcfAuthQuotaDao.countByExample(example);
            }
        } else {
            // 企业名称非空
            criteria.andCompanyNameLike("%" + companyName + "%");
            if(CommonUtils.isEmpty(quotaMonths) || "".equals(quotaMonths.get(0))) {
                // 配额月份为空且企业名称非空
                count = count + pcfAuthQuotaDao.countByExample(example);
            } else {
                criteria.andQuotaMonthBetween(quotaMonths.get(0), quotaMonths.get(quotaMonths.size() - 1));
                count = count + pcfAuthQuotaDao.countByExample(example);
            }
        }

        return (int)count;
    }

    /**
     * orgIds must not be null here; unlike tabCount, size() is called on it directly. The month
     * filter is skipped only when the list is empty, not when its first element is blank.
     */
    public MsListAuthQuotaResponse listAuthQuota(MsListAuthQuotaRequest request) {
        MsListAuthQuotaResponse response = new MsListAuthQuotaResponse();
        logger.info("listAuthQuota input param: "+request.toString());
        List<String> quotaMonths = request.getQuotaMonths();

        PcfAuthQuotaExample example = new PcfAuthQuotaExample();
        PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
        // pageIndex is zero-based: pageIndex 2 with pageSize 20 gives offset 40 and returns rows
        // 40 to 59.
        example.setOffset(request.getPageIndex() * request.getPageSize());
        example.setLimit(request.getPageSize());
        // id breaks ties between equal update times, so rows are not repeated or skipped across
        // pages.
        example.setOrderByClause("update_time Desc,id Desc");

        criteria.andGroupIdEqualTo(request.getGroupId());
        criteria.andStatusEqualTo(request.getStatus());
        if(request.getOrgIds().size() > 0) {
            criteria.andSysOrgIdIn(request.getOrgIds());
        }
        if (!CommonUtils.isEmpty(quotaMonths)) {
            criteria.andQuotaMonthBetween(quotaMonths.get(0), quotaMonths.get(quotaMonths.size() - 1));
        }
        if (!CommonUtils.isEmpty(request.getCompanyName())) {
            criteria.andCompanyNameLike("%" + request.getCompanyName() + "%");
        }

        List<PcfAuthQuotaEntity> pcfAuthQuotaEntities = pcfAuthQuotaDao.selectByExample(example);
        // SimpleDateFormat is not thread-safe, so it is created per call rather than kept as a
        // shared field.
        DateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

        pcfAuthQuotaEntities.stream().forEach(item -> {
            MsListAuthQuota msListAuthQuota = new MsListAuthQuota();
            BeanUtils.copyProperties(item, msListAuthQuota);
            // The format call throws on a row whose updateTime is null.
            msListAuthQuota.setUpdateTime(df.format(item.getUpdateTime()));
            // toPlainString avoids exponent notation; a value with scale -3 prints as "1000"
            // rather than "1E+3".
            msListAuthQuota.setQuota(item.getQuota() == null ? null : item.getQuota().toPlainString());
            response.addResultItem(msListAuthQuota);
        });
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("查询完成");
        return response;
    }

    /**
     * Runs one query per parameter. Parameters with no live row are left out, so the result can be
     * shorter than the input, and callers must match items by the group, company and month copied
     * into each detail.
     */
    public MsFindAuthQuotaResponse findAuthQuota(MsFindAuthQuotaRequest request) {
        MsFindAuthQuotaResponse response = new MsFindAuthQuotaResponse();
        logger.info("findAuthQuota input param: "+request.toString());
        List<MsFindAuthQuotaPram> findParams = request.getFindParams();

        // A null or empty parameter list returns PARAM_IS_BLANK without querying.
        if (CommonUtils.isEmpty(findParams)) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage("参数为空");
            return response;
        }

        findParams.stream().forEach(company -> {
            PcfAuthQuotaExample example = new PcfAuthQuotaExample();
            PcfAuthQuotaExample.Criteria criteria = example.createCriteria();
            MsFindAuthQuotaDetail detail = new MsFindAuthQuotaDetail();

            criteria.andGroupIdEqualTo(company.getGroupId())
                    .andCompanyIdEqualTo(company.getCompanyId())
                    .andQuotaMonthEqualTo(company.getQuotaMonth())
                    .andStatusNotEqualTo(9);

            PcfAuthQuotaEntity entity = pcfAuthQuotaDao.selectOneByExample(example);

            if (entity != null) {
                String quota = entity.getQuota().toString();
                BeanUtils.copyProperties(company, detail);
                detail.setQuota(quota);
                response.addResultItem(detail);
            }
        });

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage("查找成功");
        return response;
    }
}
