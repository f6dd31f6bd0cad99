/*
 * Manages per-tenant goods records, each tying a goods name to a tax short code and a tax business
 * type, through a DAO driven by criteria examples. Create and update keep goods names unique
 * within a group id, and they keep every record that shares a tax short code in that group on the
 * same business type. Delete and list are also limited to the caller's group id. Listing builds
 * LIKE filters, sorts newest first and applies paging through commonDealPage. Excel import
 * downloads the uploaded workbook to a local path, parses it with a row listener, sends each valid
 * row through createGoodsInfo, records the rejected rows through the import tools, and deletes the
 * local file at the end.
 */
package com.calnelor.purconfig.service;

import com.alibaba.excel.EasyExcel;
import com.google.api.client.util.Lists;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.purchaser.common.utils.BeanUtils;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purconfig.client.model.MsDeleteGoodsRequest;
import com.calnelor.purconfig.client.model.MsExcelImportResponse;
import com.calnelor.purconfig.client.model.MsExcelImportResult;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsGoodsTemplateResponse;
import com.calnelor.purconfig.client.model.MsImportGoodsDataRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfo;
import com.calnelor.purconfig.client.model.MsListGoodsInfoRequest;
import com.calnelor.purconfig.client.model.MsListGoodsInfoResponse;
import com.calnelor.purconfig.common.GoodsImportTools;
import com.calnelor.purconfig.common.easyexcel.GoodsImportBean;
import com.calnelor.purconfig.common.easyexcel.GoodsImportListener;
import com.calnelor.purconfig.repository.dao.PcfGoodsInfoDao;
import com.calnelor.purconfig.repository.model.PcfGoodsInfoEntity;
import com.calnelor.purconfig.repository.model.PcfGoodsInfoExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.model.Response;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 商品Service
 */
@Service
public class GoodsService {

    private static final Logger log = LoggerFactory.getLogger(GoodsService.class);

    @Autowired
    PcfGoodsInfoDao goodsInfoDao;

    @Autowired
    private IDGenerator idGenerator;

    /**
     * Wraps search terms for substring LIKE matching, so "pen" becomes "%pen%".
     */
    private static final String PERCENT = "%";

    private static final String XLS = "xls";

    private static final String XLSX = "xlsx";

    /**
     * Evaluates to "create_time desc" and is passed as the raw order-by clause.
     */
    private static final String SORT = "create_time"+" "+"desc";

    @Autowired
    private FileTools fileTools;

    @Autowired
    private OssUtil ossUtil;

    /**
     * Largest row count an import accepts; a sheet reporting 1001 rows is rejected before any row
     * is inserted.
     */
    public static final int IMPORT_NUM = 1000;

    @Autowired
    GoodsImportTools goodsImportTools;

    @Autowired
    CommonService commonService;
    /**
     * 创建商品信息
     * @param request
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public MsGeneralResponse createGoodsInfo(MsGoodsInfoRequest request) {

        MsGeneralResponse response = new MsGeneralResponse();

        PcfGoodsInfoEntity goodsInfoEntity = new PcfGoodsInfoEntity();

        //信息合法性校验
        if (StringUtils.isEmpty(request.getGoodsName()) || StringUtils.isEmpty(request.getGoodsTaxShort())
                || StringUtils.isEmpty(request.getTaxBusinessType())) {
            // All three fields are required; StringUtils.isEmpty treats null and "" the same way.
            return response.code(ResultCode.PARAM_IS_BLANK.getCode())
                    .message(ResultCode.PARAM_IS_BLANK.getMessage());
        }

        //同一租户不能重复创建商品
        PcfGoodsInfoExample example = new PcfGoodsInfoExample();
        // Name uniqueness is an exact match within the caller's group only, so other tenants may
        // reuse the same name.
        example.or().andGroupIdEqualTo(request.getUserInfo().getGroupId()).andGoodsNameEqualTo(request.getGoodsName());
        if (goodsInfoDao.countByExample(example) > 0) {
            return response.code(ResultCode.DATA_ALREADY_EXISTED.getCode())
                    .message(ResultCode.DATA_ALREADY_EXISTED.getMessage());
        }

        //税号简称和业务类型保持一致,若查询有关系保持业务类型一致
        List<PcfGoodsInfoEntity> list = getBusinessTypeByTaxShort(request.getUserInfo().getGroupId(), request.getGoodsTaxShort());
        // An existing record with the same tax short code fixes the business type. For example, if
        // code "A" already has type "X", a new goods with "A" and "Y" gets DATA_IS_WRONG. Only the
        // first row is compared, which relies on every row for a code sharing one type.
        if(!CommonUtils.isEmpty(list)){
            if(!request.getTaxBusinessType().equals(list.get(0).getTaxBusinessType())){
                return response.code(ResultCode.DATA_IS_WRONG.getCode())
                        .message(ResultCode.DATA_IS_WRONG.getMessage());
            }
        }

        // The id comes from the generator, not from the database, and both the create and update
        // user are set to the caller. insertSelective skips null properties, so fields not set
        // here are not written by this call.
        goodsInfoEntity.setId(idGenerator.nextId());
        goodsInfoEntity.setGoodsName(request.getGoodsName());
        goodsInfoEntity.setGoodsTaxShort(request.getGoodsTaxShort());
        goodsInfoEntity.setTaxBusinessType(request.getTaxBusinessType());
        goodsInfoEntity.setGroupId(request.getUserInfo().getGroupId());
        goodsInfoEntity.setCreateUserId(request.getUserInfo().getSysUserId());
        goodsInfoEntity.setCreateUserName(request.getUserInfo().getSysUserName());
        goodsInfoEntity.setUpdateUserId(request.getUserInfo().getSysUserId());
        goodsInfoEntity.setUpdateUserName(request.getUserInfo().getSysUserName());

        goodsInfoDao.insertSelective(goodsInfoEntity);

        return response.code(ResultCode.SUCCESS.getCode()).message(ResultCode.SUCCESS.getMessage());
    }

    /**
     * 根据租户id和税号简称查询商品信息
     * @param groupId
     * @param goodsTaxShort
     * @return
     */
    public List<PcfGoodsInfoEntity> getBusinessTypeByTaxShort(Long groupId, String goodsTaxShort){
        // Returns every row in the group with exactly this tax short code. An empty list means the
        // code is unused, and then any business type is accepted.
        PcfGoodsInfoExample example = new PcfGoodsInfoExample();
        example.or().andGroupIdEqualTo(groupId).andGoodsTaxShortEqualTo(goodsTaxShort);
        return goodsInfoDao.selectByExample(example);
    }

    /**
     * 删除商品信息
     *
     * @param request
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public MsGeneralResponse deleteGoodsInfo(MsDeleteGoodsRequest request) {

        MsGeneralResponse response = new MsGeneralResponse();

        // A missing or empty id list returns PARAM_IS_BLANK before an IN clause with no values is
        // built.
        if (CommonUtils.isEmpty(request.getGoodsIds())) {
            return response.code(ResultCode.PARAM_IS_BLANK.getCode())
                    .message(ResultCode.PARAM_IS_BLANK.getMessage());
        }

        PcfGoodsInfoExample example = new PcfGoodsInfoExample();
        // Because of the group filter, ids that belong to another tenant are not deleted. The
        // response is SUCCESS whatever number of rows matched, including zero.
        example.or().andIdIn(request.getGoodsIds()).andGroupIdEqualTo(request.getUserInfo().getGroupId());

        goodsInfoDao.deleteByExample(example);

        return response.code(ResultCode.SUCCESS.getCode()).message(ResultCode.SUCCESS.getMessage());
    }

    /**
     * 查询商品信息
     *
     * @param request
     * @return
     */
    public MsListGoodsInfoResponse listGoodsInfo(MsListGoodsInfoRequest request) {
        MsListGoodsInfoResponse response = new MsListGoodsInfoResponse();
        PcfGoodsInfoExample example = new PcfGoodsInfoExample();
        // Every optional filter below is ANDed onto this one criteria, which starts from the
        // caller's group id.
        PcfGoodsInfoExample.Criteria criteria = example.or().andGroupIdEqualTo(request.getUserInfo().getGroupId());

        if (StringUtils.isNotEmpty(request.getGoodsName())) {
            criteria.andGoodsNameLike(PERCENT + request.getGoodsName() + PERCENT);
        }
        if (StringUtils.isNotEmpty(request.getGoodsTaxShort())) {
            criteria.andGoodsTaxShortLike(PERCENT + request.getGoodsTaxShort() + PERCENT);
        }
        if (StringUtils.isNotEmpty(request.getTaxBusinessType())) {
            criteria.andTaxBusinessTypeLike(PERCENT + request.getTaxBusinessType() + PERCENT);
        }

        example.setOrderByClause(SORT);

        // Offset and limit are set on the same example that the count and select below both use.
        commonDealPage(request.getPageIndex(), request.getPageSize(), example);

        Long total = goodsInfoDao.countByExample(example);

        List<PcfGoodsInfoEntity> pcfGoodsInfoEntities = goodsInfoDao.selectByExample(example);

        List<MsListGoodsInfo> result = Lists.newArrayList();
        // Each entity is copied into the response DTO by matching property names.
        pcfGoodsInfoEntities.forEach(x -> {
            MsListGoodsInfo msListGoodsInfo = new MsListGoodsInfo();
            BeanUtils.copyProperties(x, msListGoodsInfo);
            result.add(msListGoodsInfo);
        });

        return response.code(ResultCode.SUCCESS.code())
                .message(ResultCode.SUCCESS.message())
                .total(total.intValue())
                .result(result);
    }

    /**
     * 更新商品信息
     *
     * @param request
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public MsGeneralResponse updateGoodsInfo(MsGoodsInfoRequest request) {

        MsGeneralResponse response = new MsGeneralResponse();

        //信息合法性校验
        if (StringUtils.isEmpty(request.getGoodsName()) || StringUtils.isEmpty(request.getGoodsTaxShort())
                || StringUtils.isEmpty(request.getTaxBusinessType())) {
            return response.code(ResultCode.PARAM_IS_BLANK.getCode())
                    .message(ResultCode.PARAM_IS_BLANK.getMessage());
        }

        // A missing id and an id owned by another group both give DATA_NOT_FOUND, so the response
        // does not reveal which of the two it was.
        PcfGoodsInfoEntity goodsInfoEntity = goodsInfoDao.selectByPrimaryKey(request.getGoodsId());

        if (goodsInfoEntity == null || !Objects.equals(goodsInfoEntity.getGroupId(), request.getUserInfo().getGroupId())) {
            return response.code(ResultCode.DATA_NOT_FOUND.getCode())
                    .message(ResultCode.DATA_NOT_FOUND.getMessage());
        }

        //修改商品名称时，需要校验是否已经存在
        if (!goodsInfoEntity.getGoodsName().equals(request.getGoodsName())) {

            //同一租户不能重复创建商品
            PcfGoodsInfoExample example = new PcfGoodsInfoExample();
            // This query runs only when the name changes, so saving a record with its own
            // unchanged name is not counted as a duplicate of itself.
            example.or().andGroupIdEqualTo(request.getUserInfo().getGroupId()).andGoodsNameEqualTo(request.getGoodsName());
            if (goodsInfoDao.countByExample(example) > 0) {
                return response.code(ResultCode.DATA_ALREADY_EXISTED.getCode())
                        .message(ResultCode.DATA_ALREADY_EXISTED.getMessage());
            }
        }

        // 修改和之前的税号简称不一致,税号简称和业务类型保持一致,若查询有关系保持业务类型一致
        List<PcfGoodsInfoEntity> list = getBusinessTypeByTaxShort(request.getUserInfo().getGroupId(), request.getGoodsTaxShort());
        if(!CommonUtils.isEmpty(list)){
            // The business-type check runs only when the tax short code changes. For example, a
            // record with "A"/"X" updated to "A"/"Y" passes, but one changed to code "B", where
            // "B" already has type "Z", must send "Z".
            if(!goodsInfoEntity.getGoodsTaxShort().equals(request.getGoodsTaxShort())){
                if(!request.getTaxBusinessType().equals(list.get(0).getTaxBusinessType())){
                    return response.code(ResultCode.DATA_IS_WRONG.getCode())
                            .message(ResultCode.DATA_IS_WRONG.getMessage());
                }
            }

        }

        goodsInfoEntity.setId(request.getGoodsId());
        goodsInfoEntity.setGoodsName(request.getGoodsName());
        goodsInfoEntity.setGoodsTaxShort(request.getGoodsTaxShort());
        goodsInfoEntity.setTaxBusinessType(request.getTaxBusinessType());

        goodsInfoEntity.setUpdateUserId(request.getUserInfo().getSysUserId());
        goodsInfoEntity.setUpdateUserName(request.getUserInfo().getSysUserName());
        // updateByPrimaryKeySelective writes the non-null fields. Fields not overwritten above
        // keep the values loaded at the start of this method.
        goodsInfoEntity.setUpdateTime(new Date());

        goodsInfoDao.updateByPrimaryKeySelective(goodsInfoEntity);

        return response.code(ResultCode.SUCCESS.getCode()).message(ResultCode.SUCCESS.getMessage());
    }

    /**
     * 根据购销方信息获取业务类型
     *
     * @param request
     * @return
     */
    public MsListGoodsInfoResponse getGoodsInfo(MsGetGoodsInfoRequest request) {
        MsListGoodsInfoResponse response = new MsListGoodsInfoResponse();

        // The lookup uses the purchaserGroupId from the request, not the caller's group, and that
        // value must pass CommonUtils.isEdit.
        if (CommonUtils.isEmpty(request.getGoodsTaxShort()) || !CommonUtils.isEdit(request.getPurchaserGroupId())) {
            return response.code(ResultCode.PARAM_IS_BLANK.getCode())
                    .message(ResultCode.PARAM_IS_BLANK.getMessage());
        }

        PcfGoodsInfoExample example = new PcfGoodsInfoExample();
        example.or().andGroupIdEqualTo(request.getPurchaserGroupId()).andGoodsTaxShortEqualTo(request.getGoodsTaxShort());

        // selectOneByExample yields at most one entity, so the result list holds zero or one item.
        // No match still returns SUCCESS with an empty list.
        PcfGoodsInfoEntity goodsInfoEntity = goodsInfoDao.selectOneByExample(example);

        List<MsListGoodsInfo> result = Lists.newArrayList();
        if(goodsInfoEntity != null){
            MsListGoodsInfo msListGoodsInfo = new MsListGoodsInfo();
            BeanUtils.copyProperties(goodsInfoEntity, msListGoodsInfo);
            result.add(msListGoodsInfo);
        }

        return response.code(ResultCode.SUCCESS.code())
                .message(ResultCode.SUCCESS.message())
                .result(result);
    }

    /**
     * Page numbers start at 1. A null or non-positive index becomes 1 and a null or non-positive
     * size becomes 10; for example, page 3 with size 20 gives offset 40 and limit 20.
     */
    private void commonDealPage(Integer pageIndex, Integer pageRowCount, PcfGoodsInfoExample example) {
        if (pageIndex == null || pageIndex < 1) {
            pageIndex = 1;
        }
        if (pageRowCount == null || pageRowCount < 1) {
            pageRowCount = 10;
        }
        example.setOffset((pageIndex - 1) * pageRowCount);
        example.setLimit(pageRowCount);
    }

    /**
     * 下载商品导入模板
     *
     * @return
     */
    public MsGoodsTemplateResponse downloadGoodsTemplate() {
        // Hands the template path and the download file name to the shared template download in
        // commonService.
        return  commonService.downloadTemplate("template/import/goodsImportTemplate.xlsx","采购商品导入模板.xlsx");
    }

    /**
     * 导入采购商品信息
     *
     * @param request
     * @return
     */
    public MsExcelImportResponse importGoodsData(MsImportGoodsDataRequest request) {
        MsExcelImportResponse response = new MsExcelImportResponse();
        // The counters are declared outside the try so the result built after the finally block
        // can read them.
        int rows = 0;
        int validRows = 0;
        int invalidRows = 0;
        String ossKey = request.getOssKey();

        if (StringUtils.isEmpty(ossKey)) {
            return response.code(Response.Fail).message("上传文件失败,文件路径为空!");
        }

        File localFile = null;
        try {
            //校验本地文件路径
            if (!isWithinWorkingDir(ossKey)) {
                return response.code(Response.Fail).message("文件路径有误!");
            }

            //创建本地文件
            localFile = new File(ossKey);
            if (!localFile.exists()) {
                // A missing local file is created first, then filled by the download below.
                if (!fileTools.createFile(ossKey)) {
                    return response.code(Response.Fail).message("文件创建失败!");
                }
            }

            //校验文件类型
            if (!ossKey.toLowerCase().endsWith(XLS) && !ossKey.toLowerCase().endsWith(XLSX)) {
                return response.code(Response.Fail).message("文件格式有误，请导入Excel文件!");
            }

            //下载文件
            try {
                // A download failure gets its own message, and the finally block still deletes the
                // local file.
                ossUtil.downLoadToLocalPath(ossKey, localFile.getAbsolutePath());
            } catch (Exception e) {
                return response.code(Response.Fail).message("文件下载本地异常!");
            }

            //读取excel文件
            GoodsImportListener listener = new GoodsImportListener();

            // Reads the first sheet. The listener sorts the rows into valid and invalid lists and
            // keeps the row count.
            EasyExcel.read(localFile, GoodsImportBean.class, listener).sheet().doRead();

            List<GoodsImportBean> validGoods = listener.getValidGoods();
            List<GoodsImportBean> invalidGoods = listener.getInvalidGoods();

            rows = listener.getRows();

            // The row limit is checked only after the whole sheet has been parsed.
            if (rows == 0 || rows > IMPORT_NUM) {
                return response.code(Response.Fail).message("文件为空或导入条数超限最大支持1000条!");
            }

            //逐条数据导入
            validGoods.forEach(x -> {
                // Each valid row becomes a create request that carries the importer's user info,
                // so it goes through the same checks as a manual create.
                MsGoodsInfoRequest msGoodsInfoRequest = new MsGoodsInfoRequest();
                BeanUtils.copyProperties(x, msGoodsInfoRequest);
                msGoodsInfoRequest.setUserInfo(request.getUserInfo());

                MsGeneralResponse goodsInfo = createGoodsInfo(msGoodsInfoRequest);
                //商品名称重复
                if (goodsInfo != null && ResultCode.DATA_ALREADY_EXISTED.getCode().equals(goodsInfo.getCode())) {
                    x.setRemark("商品名称已经存在");
                    invalidGoods.add(x);
                    return;
                }if (goodsInfo != null && ResultCode.DATA_IS_WRONG.getCode().equals(goodsInfo.getCode())) {
                    x.setRemark("已经维护过该税编简称,请保持税编简称和业务类型统一");
                    invalidGoods.add(x);
                    return;
                }
            });

            //导入失败信息插入到数据库
            goodsImportTools.importFaildMsg(invalidGoods, request.getUserInfo());

            // invalidRows stays 0 when no row was rejected.
            if (!CommonUtils.isEmpty(invalidGoods)) {
                invalidRows = invalidGoods.size();
            }

            // Successes are found by subtraction. For example, 120 rows with 8 invalid entries in
            // total gives 112 successes.
            validRows = rows - invalidRows;
        } catch (Exception e) {
            // Any exception turns into one generic failure response, and only the exception
            // message is logged.
            log.info("采购商品导入失败:{}", e.getMessage());
            return response.code(Response.Fail).message("采购商品导入失败!");
        } finally {
            if (localFile != null) {
                // Runs on every exit after the File object is made, including the early returns
                // inside the try. localFile is still null for returns before that point.
                localFile.delete();
            }
        }

        MsExcelImportResult result = new MsExcelImportResult();
        result.setTotalCount(rows);
        result.setSuccessCount(validRows);
        result.setFailCount(invalidRows);

        return response.code(Response.OK).message("采购商品导入成功").result(result);
    }

    /**
     * Resolves the path against the JVM's current directory and removes ".." segments first.
     * "../a.xlsx" lands outside and fails. An empty path resolves to the base itself and fails
     * too. An absolute path passes only if it lies under the base.
     */
    private boolean isWithinWorkingDir(String path) {
        Path base = Paths.get("").toAbsolutePath().normalize();
        Path target = base.resolve(path).normalize();
        return target.startsWith(base) && !target.equals(base);
    }


}
