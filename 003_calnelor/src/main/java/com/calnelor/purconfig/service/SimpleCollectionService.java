/*
 * Stores and manages simple-collection transfer-ratio settings, one per company and period, with
 * create, paged listing, ratio update, delete, spreadsheet import and template download. Each
 * public operation that takes a user first rejects the request when CommonService.checkMsUserInfo
 * returns true, then limits its queries to the caller's orgIds. Single create and edit calls, and
 * every imported row, write through insertOneEntity or updateEntityById. Import downloads and
 * parses the file and filters rows in checkSimpleCollectionBean. Rows that fail there or in the
 * company lookup go into one shared failure list, which ExportTools exports at the end.
 */
package com.calnelor.purconfig.service;

import com.calnelor.purconfig.bean.SimpleCollectionBean;
import com.calnelor.purconfig.client.model.MsDeleteSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportExcelRequest;
import com.calnelor.purconfig.client.model.MsInsertSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.MsListSimpleCollectionResponse;
import com.calnelor.purconfig.client.model.MsUpdateSimpleCollectionRequest;
import com.calnelor.purconfig.client.model.Org;
import com.calnelor.purconfig.common.ExportTools;
import com.calnelor.purconfig.common.FileOperateTools;
import com.calnelor.purconfig.common.enums.SimpleCollectionTabEnum;
import com.calnelor.purconfig.common.mapstruct.SimpleCollectionMapper;
import com.calnelor.purconfig.repository.dao.PcfSimpleCollectionDao;
import com.calnelor.purconfig.repository.model.PcfSimpleCollectionEntity;
import com.calnelor.purconfig.repository.model.PcfSimpleCollectionExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;
import com.calnelor.xplatframework.utils.date.DateUtil;

import groovy.lang.Tuple2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SimpleCollectionService {

    private static final Logger log = LoggerFactory.getLogger(SimpleCollectionService.class);

    /**
     * Generated-style DAO driven by PcfSimpleCollectionExample criteria objects; every query in
     * this class builds one.
     */
    @Autowired
    PcfSimpleCollectionDao pcfSimpleCollectionDao;

    @Autowired
    SimpleCollectionMapper simpleCollectionMapper;

    @Autowired
    FileOperateTools fileOperateTools;

    @Autowired
    OrganizeService organizeService;

    @Autowired
    CommonService commonService;

    @Autowired
    ExportTools exportTools;

    /**
     * 新增简易征收配置
     *
     * @param request
     * @return
     */
    public MsGeneralResponse insertSimpleCollection(MsInsertSimpleCollectionRequest request) {
        // Ratio, company id and period are all required; ratio arrives as a string and is only
        // parsed to BigDecimal later, after validation.
        if (StringUtils.isEmpty(request.getRatio()) || null == request.getCompanyId() || StringUtils.isEmpty(request.getPeriod())) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_BLANK.code()).message(ResultCode.PARAM_IS_BLANK.message());
        }
        // A true result from checkMsUserInfo is treated as missing user information, and the
        // request is rejected before any user field is read.
        if (commonService.checkMsUserInfo(request.getUserInfo())) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_BLANK.code()).message("用户信息为空");
        }
        // validateNumber must pass before insertOneEntity runs, because that method calls new
        // BigDecimal on the ratio and would throw on non-numeric text.
        if (!CommonService.validateNumber(request.getRatio())) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_INVALID.code()).message("转出比例不在0%-100%范围内");
        }
        // Duplicate rule: one row per company and period within the caller's orgs; on conflict the
        // existing row's id is returned in the result so the caller can edit it instead.
        PcfSimpleCollectionExample example = new PcfSimpleCollectionExample();
        example.createCriteria().andOrgIdIn(request.getUserInfo().getOrgIds()).andCompanyIdEqualTo(request.getCompanyId())
                .andPeriodEqualTo(request.getPeriod());
        PcfSimpleCollectionEntity entity = pcfSimpleCollectionDao.selectOneByExample(example);
        if (null != entity) {
            return new MsGeneralResponse().code(Response.Fail).message("已存在相同公司相同时间配置").result(entity.getId());
        }
        // The company is resolved by group and company id so its orgId, name and tax number can be
        // copied onto the new row.
        Org companyInfo = organizeService.getCompanyInfoByCompanyId(request.getUserInfo().getGroupId(), request.getCompanyId());
        if (null == companyInfo) {
            return new MsGeneralResponse().code(ResultCode.SYSTEM_INNER_ERROR.code()).message("获取的公司信息为空");
        }
        insertOneEntity(request.getUserInfo().getGroupId(), companyInfo, request.getRatio(), request.getPeriod(), request.getUserInfo().getSysUserId(), request.getUserInfo().getSysUserName());
        return new MsGeneralResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }

    /**
     * 新增一条简易征收配置
     *
     * @param companyInfo
     * @param ratio
     * @param period
     * @param sysUserId
     * @param sysUserName
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public int insertOneEntity(Long groupId, Org companyInfo, String ratio, String period, Long sysUserId, String sysUserName) {
        // Creator and last updater are both set to the same user; fields left null, such as id and
        // times, are omitted by insertSelective.
        PcfSimpleCollectionEntity entity = new PcfSimpleCollectionEntity();
        entity.setGroupId(groupId);
        entity.setCompanyId(companyInfo.getCompanyId());
        entity.setOrgId(companyInfo.getOrgId());
        entity.setCompanyName(companyInfo.getCompanyName());
        entity.setTaxNo(companyInfo.getTaxNum());
        entity.setPeriod(period);
        entity.setRatio(new BigDecimal(ratio));
        entity.setCreateUserId(sysUserId);
        entity.setCreateUserName(sysUserName);
        entity.setUpdateUserId(sysUserId);
        entity.setUpdateUserName(sysUserName);
        return pcfSimpleCollectionDao.insertSelective(entity);
    }


    /**
     * 获取简易征收配置列表
     *
     * @param pageStatus
     * @param request
     * @return
     */
    public MsListSimpleCollectionResponse listSimpleCollection(Integer pageStatus, MsListSimpleCollectionRequest request) {
        log.info("获取简易征税列表: {}", request.toString());
        if (commonService.checkMsUserInfo(request.getUserInfo())) {
            return new MsListSimpleCollectionResponse().code(ResultCode.PARAM_IS_BLANK.code()).message("用户信息为空");
        }
        PcfSimpleCollectionExample example = new PcfSimpleCollectionExample();
        PcfSimpleCollectionExample.Criteria criteria = example.createCriteria();
        criteria.andOrgIdIn(request.getUserInfo().getOrgIds());
        // The NEW tab shows periods from the current year onward, other tabs show earlier ones;
        // the comparison is on strings, so it matches numeric order only when periods are year
        // strings of the same length.
        if (SimpleCollectionTabEnum.NEW.code().equals(pageStatus)) {
            criteria.andPeriodGreaterThanOrEqualTo(String.valueOf(DateUtil.getYear(new Date())));
        } else {
            criteria.andPeriodLessThan(String.valueOf(DateUtil.getYear(new Date())));
        }
        if (StringUtils.isNotEmpty(request.getCompanyName())) {
            // Company name is matched as a substring on both sides.
            criteria.andCompanyNameLike("%" + request.getCompanyName() + "%");
        }
        if (StringUtils.isNotEmpty(request.getRatio())) {
            // A ratio filter that is not a valid number returns PARAM_IS_INVALID instead of
            // throwing out of the method.
            try {
                criteria.andRatioEqualTo(new BigDecimal(request.getRatio()));
            } catch (NumberFormatException e) {
                return new MsListSimpleCollectionResponse().code(ResultCode.PARAM_IS_INVALID.code()).message(ResultCode.PARAM_IS_INVALID.message());
            }
        }
        if (StringUtils.isNotEmpty(request.getPeriod())) {
            criteria.andPeriodEqualTo(request.getPeriod());
        }
        // Page size defaults to 20, and offset is (pageIndex - 1) * limit, so pageIndex 3 with
        // pageRowCount 20 gives offset 40; a null, zero or negative pageIndex gives offset 0.
        example.setLimit(null == request.getPageRowCount() ? 20 : request.getPageRowCount());
        example.setOffset(null != request.getPageIndex() && 0 < request.getPageIndex() ? (request.getPageIndex() - 1) * example.getLimit() : 0);
        example.setOrderByClause("update_time desc");
        List<PcfSimpleCollectionEntity> entities = pcfSimpleCollectionDao.selectByExample(example);
        // The total is counted with the same criteria so the client can compute the page count
        // alongside the current page.
        long total = pcfSimpleCollectionDao.countByExample(example);
        return new MsListSimpleCollectionResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message()).
                total(total).result(simpleCollectionMapper.entityToMsSimpleCollection(entities));

    }

    /**
     * 编辑简易征收配置
     *
     * @param id
     * @param request
     * @return
     */
    public MsGeneralResponse updateSimpleCollection(Long id, MsUpdateSimpleCollectionRequest request) {
        // Unlike insert, the ratio is validated here before user information is checked.
        if (null == id) {
            return new MsGeneralResponse().code(Response.Fail).message("id不能为空");
        }
        if (!CommonService.validateNumber(request.getRatio())) {
            return new MsGeneralResponse().code(Response.Fail).message("转出比例百分比格式错误或不在0%-100%之间");
        }
        if (commonService.checkMsUserInfo(request.getUserInfo())) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_BLANK.code()).message("用户信息为空");
        }
        PcfSimpleCollectionExample example = new PcfSimpleCollectionExample();
        // The existence check is scoped to the caller's orgIds, so an id belonging to another org
        // reports DATA_NOT_FOUND rather than being updated.
        example.createCriteria().andIdIn(Collections.singletonList(id)).andOrgIdIn(request.getUserInfo().getOrgIds());
        if (null == pcfSimpleCollectionDao.selectOneByExample(example)) {
            return new MsGeneralResponse().code(ResultCode.DATA_NOT_FOUND.code()).message(ResultCode.DATA_NOT_FOUND.message());
        }
        // The updating user is taken from the request's own sysUserId and sysUserName fields, not
        // from its userInfo.
        updateEntityById(id, request.getRatio(), request.getSysUserId(), request.getSysUserName());
        return new MsGeneralResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }

    /**
     * Writes only ratio, updater and update time; updateByPrimaryKeySelective leaves all other
     * columns as they are. Setting the update time explicitly moves the row to the top of the
     * list, which is ordered by update_time descending.
     */
    @Transactional(rollbackFor = Exception.class)
    public int updateEntityById(Long id, String ratio, Long sysUserId, String sysUserName) {
        PcfSimpleCollectionEntity entity = new PcfSimpleCollectionEntity();
        entity.setId(id);
        entity.setRatio(new BigDecimal(ratio));
        entity.setUpdateUserId(sysUserId);
        entity.setUpdateUserName(sysUserName);
        entity.setUpdateTime(new Date());
        return pcfSimpleCollectionDao.updateByPrimaryKeySelective(entity);
    }


    /**
     * 删除简易征收配置
     *
     * @param request
     * @return
     */
    public MsGeneralResponse deleteSimpleCollection(MsDeleteSimpleCollectionRequest request) {
        // An empty or null id list is rejected before user information is checked.
        if (CollectionUtils.isEmpty(request.getIds())) {
            return new MsGeneralResponse().code(Response.Fail).message("删除的id不能为空");
        }
        if (commonService.checkMsUserInfo(request.getUserInfo())) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_BLANK.code()).message("用户信息为空");
        }
        PcfSimpleCollectionExample example = new PcfSimpleCollectionExample();
        // Only ids inside the caller's orgIds are deleted; other ids are skipped silently, and the
        // response is SUCCESS even when no row matched.
        example.or().andIdIn(request.getIds()).andOrgIdIn(request.getUserInfo().getOrgIds());
        pcfSimpleCollectionDao.deleteByExample(example);
        return new MsGeneralResponse().code(ResultCode.SUCCESS.code()).message(ResultCode.SUCCESS.message());
    }


    /***
     * 简易征收配置导入
     * @param request
     * @return
     */
    public MsGeneralResponse importExcel(MsImportExcelRequest request) {
        if (commonService.checkMsUserInfo(request.getUserInfo())) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_BLANK.code()).message("用户信息为空");
        }
        // The file URL must end with .xlsx or .xls; the suffix check is case-sensitive.
        if (StringUtils.isEmpty(request.getOssUrl()) || !(request.getOssUrl().endsWith(".xlsx") || request.getOssUrl().endsWith(".xls"))) {
            return new MsGeneralResponse().code(ResultCode.PARAM_IS_INVALID.code()).message("上传文件地址为空或文件格式不正确");
        }
        File file = fileOperateTools.downloadFileToLocal(request.getOssUrl());
        Long groupId = request.getUserInfo().getGroupId();
        Long sysUserId = request.getUserInfo().getSysUserId();
        String sysUserName = request.getUserInfo().getSysUserName();
        List<Long> orgIds = request.getUserInfo().getOrgIds();
        // failList is filled first by checkSimpleCollectionBean and then by the loop below, and it
        // is exported as one list at the end.
        List<Tuple2<SimpleCollectionBean, String>> failList = new ArrayList<>();
        List<SimpleCollectionBean> successList = checkSimpleCollectionBean(failList, fileOperateTools.excelToSimpleCollection(file));
        successList.forEach(r -> {
            // Imported rows name companies by tax number; the company must exist in the group and
            // its orgId must be one of the caller's orgs.
            Org companyInfo = organizeService.getCompanyInfoByTaxNo(request.getUserInfo().getGroupId(), r.getTaxNo());
            if (null != companyInfo && orgIds.contains(companyInfo.getOrgId())) {
                PcfSimpleCollectionExample example = new PcfSimpleCollectionExample();
                // Upsert: an existing row for the same company and period gets only its ratio and
                // updater changed, otherwise a new row is inserted; either helper returns the
                // affected row count.
                example.createCriteria().andOrgIdIn(request.getUserInfo().getOrgIds()).andCompanyIdEqualTo(companyInfo.getCompanyId()).andPeriodEqualTo(r.getPeriod());
                PcfSimpleCollectionEntity entity = pcfSimpleCollectionDao.selectOneByExample(example);
                int i = null == entity ? insertOneEntity(groupId, companyInfo, r.getRatio(), r.getPeriod(), sysUserId, sysUserName) : updateEntityById(entity.getId(), r.getRatio(), sysUserId, sysUserName);
                return;
            }
            // Reached when the tax number resolves to no company or to a company outside the
            // caller's orgs.
            failList.add(new Tuple2(r, "该公司不在用户权限内"));
        });
        // The response is always SUCCESS once parsing finishes; per-row failures reach the user
        // only through this export, as the message tells them.
        exportTools.exportSimpleCollectionFail(failList, request.getUserInfo());
        return new MsGeneralResponse().code(ResultCode.SUCCESS.code()).message("文件导入成功，失败的信息请通过小铃铛查看");
    }

    /**
     * 校验简易征收数据是否正确，不通过的记录放入failList
     *
     * @param simpleCollectionBeans
     * @return
     */
    private List<SimpleCollectionBean> checkSimpleCollectionBean(List<Tuple2<SimpleCollectionBean, String>> failList, List<SimpleCollectionBean> simpleCollectionBeans) {
        // Three filters in order: blank fields, then duplicate keys, then ratio range. Rows are
        // grouped by taxNo + "_" + period, and any group with more than one row fails entirely.
        // For example, two rows for the same tax number and period both go to failList and neither
        // is imported. Because of the grouping, the returned list need not follow the file's row
        // order.
        return simpleCollectionBeans.stream()
                .filter(r -> {
                    if (StringUtils.isEmpty(r.getPeriod()) || StringUtils.isEmpty(r.getRatio()) || StringUtils.isEmpty(r.getTaxNo())) {
                        failList.add(new Tuple2(r, "公司税号或转出比例或生效年份为空"));
                        return false;
                    }
                    return true;
                })
                .collect(Collectors.groupingBy(r -> r.getTaxNo() + "_" + r.getPeriod())).entrySet().stream()
                .filter(r -> {
                    if (1 < r.getValue().size()) {
                        r.getValue().stream().forEach(m -> failList.add(new Tuple2(m, "存在多条相同税号相同生效年份的数据")));
                        return false;
                    }
                    return true;
                })
                .map(r -> r.getValue().get(0))
                .filter(r -> {
                    if (!CommonService.validateNumber(r.getRatio())) {
                        failList.add(new Tuple2(r, "转出比例不在0%-100%之间"));
                        return false;
                    }
                    return true;
                })
                .collect(Collectors.toList());
    }


    /**
     * 下载导入模板
     */
    public MsGoodsTemplateResponse downloadSimpleCollectionTemplate() {
        // Delegates to CommonService with the template resource path and the file name the user
        // downloads it under.
        return commonService.downloadTemplate("template/import/simpleCollectionImportTemplate.xlsx",
                "简易征收转出比例配置导入模板.xlsx");
    }


}
