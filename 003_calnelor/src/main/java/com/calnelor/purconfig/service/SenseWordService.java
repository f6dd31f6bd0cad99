/*
 * Stores and serves sensitive words keyed by a numeric group id. It maps between string-typed
 * request models and PcfSenseWordEntity rows through the generated dao and the custom daoext.
 * Single create, batch create and Excel import each call deleteDumplicated with the word and
 * group, then insert a new row whose id comes from idGenerator, with status 1 when none is given.
 * The import first runs getAndAnalyseFile, which downloads the workbook from a file path or OSS
 * key into a temporary file, reads the first column below the header row and deletes the file. Ids
 * arrive as strings and go through Long.parseLong, so a missing or non-numeric id raises
 * NumberFormatException.
 */
package com.calnelor.purconfig.service;

import com.calnelor.phoenix.file.utils.CommonTools;
import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purconfig.client.model.MsBatchSenseWordModel;
import com.calnelor.purconfig.client.model.MsGeneralResponse;
import com.calnelor.purconfig.client.model.MsGetSenseWordRequest;
import com.calnelor.purconfig.client.model.MsGetSenseWordResponse;
import com.calnelor.purconfig.client.model.MsImportSenseWordFileRequest;
import com.calnelor.purconfig.client.model.MsSearchSenseWordRequest;
import com.calnelor.purconfig.client.model.MsSenseWordModel;
import com.calnelor.purconfig.repository.dao.PcfSenseWordDao;
import com.calnelor.purconfig.repository.daoext.PcfSenseWordDaoExt;
import com.calnelor.purconfig.repository.model.PcfSenseWordEntity;
import com.calnelor.purconfig.repository.model.PcfSenseWordExample;
import com.calnelor.xplatframework.exception.ResultCode;
import com.calnelor.xplatframework.service.BaseService;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Spring singleton that keeps no per-request state: each call builds its own entities, models and
 * response, so instance fields hold only injected collaborators and the logger.
 */
@Service
public class SenseWordService extends BaseService {

    /**
     * Generated DAO used for example-based selects, selective inserts and updates, and deletes by
     * primary key.
     */
    @Autowired
    private PcfSenseWordDao dao;

    /**
     * Custom DAO for the word-and-group queries: the duplicate delete and the search used by
     * updateSenseWord and searchSenseWord.
     */
    @Autowired
    private PcfSenseWordDaoExt daoext;
    
    /**
     * Supplies the primary key for every row this service inserts; insert paths never take the id
     * from the caller.
     */
    @Autowired
    private IDGenerator idGenerator;

    /**
     * Used only in getAndAnalyseFile, to create a file at the temporary path when the download
     * left none there.
     */
    @Autowired
    private FileTools fileTools;

    /**
     * Fetches an OSS object to the temporary path when the import names an OSS key instead of a
     * file path.
     */
    @Autowired
    private OssUtil ossUtil;

    private static final Logger logger = LoggerFactory.getLogger(SenseWordService.class);
    
    /**
     * Takes group then word but hands them to daoext in the reverse order (word, group), so keep
     * that order if either signature changes; callers run it just before each insert.
     */
    private void deleteDumplicated(Long groupId, String senseWord) {
    	//删除重复敏感词
    	daoext.deleteByDuplicateWord(senseWord, groupId);
    }

    /*
     * 根据校验组Id获取敏感词信息
     *
     */
    public MsGetSenseWordResponse getSenseWord(MsGetSenseWordRequest request) {
        MsGetSenseWordResponse msResponse = new MsGetSenseWordResponse();
        PcfSenseWordExample example = new PcfSenseWordExample();
        PcfSenseWordExample.Criteria criteria = example.createCriteria();

        logger.info("getSenseWord: input param: " + request.toString());

        /*
         * 校验入参
         */
        if (CommonTools.isEmpty(request.getGroupId())) {
            msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            msResponse.setResult(null);
            return msResponse;
        } else {
            // The group id must parse as a long; a value such as "abc" throws
            // NumberFormatException out of the method instead of producing PARAM_IS_BLANK.
            criteria.andGroupIdEqualTo(Long.parseLong(request.getGroupId()));
        }

        // The status filter is optional; without it rows of every status in the group are
        // returned.
        if (!CommonTools.isEmpty(request.getStatus()))
            criteria.andStatusEqualTo(Integer.parseInt(request.getStatus()));

        /*
         * 是否只返回词本身
         */
        int wordOnly = 0;
        // Any non-zero number, e.g. "1", turns on word-only mode; "0" or an absent value keeps the
        // full model, and non-numeric text throws.
        if (!CommonTools.isEmpty(request.getWordonly()))
            wordOnly = Integer.parseInt(request.getWordonly());

        // Oldest rows come first, so the list follows creation order.
        example.setOrderByClause("CREATE_TIME ASC");

        List<MsSenseWordModel> list = new ArrayList<MsSenseWordModel>();
        List<PcfSenseWordEntity> entityList = dao.selectByExample(example);
        for (PcfSenseWordEntity entity : entityList) {
            MsSenseWordModel model = new MsSenseWordModel();

            // In word-only mode only senseWord is filled and every other field, including id,
            // keeps its default, so such a result cannot drive an update or delete.
            if (wordOnly == 0) {
                model.setCreateTime(entity.getCreateTime());
                // Objects.toString with a null default keeps a missing creator id as null rather
                // than the text "null".
                model.setCreateUserId(Objects.toString(entity.getCreateUserId(), null));
                model.setCreateUserName(entity.getCreateUserName());
                // groupId, id and status are dereferenced directly, so these columns are expected
                // to be non-null.
                model.setGroupId(entity.getGroupId().toString());
                model.setId(entity.getId().toString());
                model.setRemark(entity.getRemark());
                model.setStatus(entity.getStatus().toString());
            }
            model.setSenseWord(entity.getSenseWord());

            list.add(model);
        }

        logger.info("getSenseWord: return result: " + list.toString());
        msResponse.setCode(ResultCode.SUCCESS.getCode());
        msResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msResponse.setResult(list);

        return msResponse;
    }

    /*
     * 新增敏感词
     *
     */
    public MsGeneralResponse createSenseWord(MsSenseWordModel model) {
        MsGeneralResponse response = new MsGeneralResponse();
        PcfSenseWordEntity entity = new PcfSenseWordEntity();

        logger.info("createSenseWord: input param: " + model.toString());

        /*
         * 校验入参
         */
        if (CommonTools.isEmpty(model.getGroupId())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return response;
        }

        if (CommonTools.isEmpty(model.getSenseWord())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return response;
        }
        
        // Runs only after both blank checks pass, so a rejected request never triggers the
        // duplicate delete.
        this.deleteDumplicated(Long.parseLong(model.getGroupId()), model.getSenseWord());

        // The creation time is copied as supplied; unlike the import path, no time is generated
        // here.
        entity.setCreateTime(model.getCreateTime());
        if (!CommonTools.isEmpty(model.getCreateUserId()))
            entity.setCreateUserId(Long.parseLong(model.getCreateUserId()));
        entity.setCreateUserName(model.getCreateUserName());
        entity.setGroupId(Long.parseLong(model.getGroupId()));
        entity.setRemark(model.getRemark());
        entity.setSenseWord(model.getSenseWord());
        // A missing status defaults to 1, the same value the batch and import paths use.
        if (!CommonTools.isEmpty(model.getStatus()))
            entity.setStatus(Integer.parseInt(model.getStatus()));
        else
            entity.setStatus(1);
        entity.setId(idGenerator.nextId());
        dao.insertSelective(entity);

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 批量新增敏感词
     *
     */
    public MsGeneralResponse createBatchSenseWord(MsBatchSenseWordModel models) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("createBatchSenseWord: input param: " + models.toString());
        
        try {
	        // Each entry gets the same delete-then-insert steps as createSenseWord but without the
	        // blank checks, so a missing groupId fails at Long.parseLong; createTime is not
	        // copied.
	        for (MsSenseWordModel model : models.getData()) {
	            PcfSenseWordEntity entity = new PcfSenseWordEntity();
                
                this.deleteDumplicated(Long.parseLong(model.getGroupId()), model.getSenseWord());

	            if (!CommonTools.isEmpty(model.getCreateUserId()))
	                entity.setCreateUserId(Long.parseLong(model.getCreateUserId()));
	
	            if (!CommonTools.isEmpty(model.getCreateUserName()))
	                entity.setCreateUserName(model.getCreateUserName());
	
	            entity.setGroupId(Long.parseLong(model.getGroupId()));
	            entity.setRemark(model.getRemark());
	            entity.setSenseWord(model.getSenseWord());
	
	            if (!CommonTools.isEmpty(model.getStatus()))
	                entity.setStatus(Integer.parseInt(model.getStatus()));
	            else
	                entity.setStatus(1);
	
                entity.setId(idGenerator.nextId());
                
                logger.info("entity: " + entity.toString());
	            dao.insertSelective(entity);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	logger.error(e.getMessage());
        	throw new RuntimeException(e);
        }
        
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 修改敏感词
     *
     */
    public MsGeneralResponse updateSenseWord(MsSenseWordModel model) {
        MsGeneralResponse response = new MsGeneralResponse();
        PcfSenseWordEntity entity = new PcfSenseWordEntity();

        logger.info("updateSenseWord: input param: " + model.toString());

        // Before updating, every row that daoext.searchSenseWord returns for the new word in the
        // given group is deleted unless it is the row being updated: updating row 7 to "foo"
        // removes row 9 holding "foo" but keeps row 7. Both groupId and id must be present.
        List<PcfSenseWordEntity> senseWordEntities = daoext.searchSenseWord(model.getSenseWord(), Long.parseLong(model.getGroupId()));
        senseWordEntities.stream().forEach(x -> {
        	// x.getId() is a Long compared with a primitive long, so it is unboxed and compared by
        	// value.
        	if (x.getId() != Long.parseLong(model.getId())) {
        		dao.deleteByPrimaryKey(x.getId());
        	}
        });

        // Null fields stay unset so updateByPrimaryKeySelective keeps their stored values; an
        // empty string is not null and is written.
        if (model.getSenseWord() != null)
            entity.setSenseWord(model.getSenseWord());

        if (model.getStatus() != null)
            entity.setStatus(Integer.parseInt(model.getStatus()));

        if (model.getRemark() != null)
            entity.setRemark(model.getRemark());

        if (model.getCreateUserId() != null)
            entity.setCreateUserId(Long.parseLong(model.getCreateUserId()));

        if (model.getCreateUserName() != null)
            entity.setCreateUserName(model.getCreateUserName());

        // groupId only scopes the duplicate search above; the row's own group is not changed.
        entity.setId(Long.parseLong(model.getId()));

        dao.updateByPrimaryKeySelective(entity);

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 批量修改敏感词参数
     *
     */
    public MsGeneralResponse updateBatchSenseWord(MsBatchSenseWordModel models) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("updateBatchSenseWord: input param: " + models.toString());

        // Each entry gets a selective update by id of word, status, creator id and creator name,
        // with no duplicate cleanup; null fields keep their stored values.
        for (MsSenseWordModel model : models.getData()) {
                PcfSenseWordEntity entity = new PcfSenseWordEntity();

                if (model.getSenseWord() != null)
                    entity.setSenseWord(model.getSenseWord());

                if (model.getStatus() != null)
                    entity.setStatus(Integer.parseInt(model.getStatus()));

                if (model.getCreateUserId() != null)
                    entity.setCreateUserId(Long.parseLong(model.getCreateUserId()));

                if (model.getCreateUserName() != null)
                    entity.setCreateUserName(model.getCreateUserName());

                entity.setId(Long.parseLong(model.getId()));

                dao.updateByPrimaryKeySelective(entity);
        }


        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 删除敏感词
     *
     */
    public MsGeneralResponse deleteSenseWord(MsSenseWordModel model) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("deleteSenseWord: input param: " + model.toString());

        // The id is parsed and passed straight to the DAO with no prior lookup.
        dao.deleteByPrimaryKey(Long.parseLong(model.getId()));

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 批量删除敏感词
     *
     */
    public MsGeneralResponse deleteBatchSenseWord(MsBatchSenseWordModel models) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("deleteBatchSenseWord: input param: " + models.toString());

        // Entries are deleted one at a time; a non-numeric id stops the loop with earlier
        // deletions already issued.
        for (MsSenseWordModel model : models.getData()) {
            dao.deleteByPrimaryKey(Long.parseLong(model.getId()));
        }

        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 导出敏感词
     *
     */
    public String exportSenseWord() {
        return "";
    }

    public List<String> getAndAnalyseFile(String filePath, String ossPath) {
        // The temporary name is a random UUID under /tmp followed by a dot; the extension is
        // appended once the source is known, giving e.g. "/tmp/<uuid>.xlsx".
        String localPath = "/tmp/" + UUID.randomUUID() + ".";
        String fileExt = "";
        List<String> excelData = new ArrayList<String>();
        FileInputStream fis = null;
        Workbook wb = null;

        try {
            if (!CommonTools.isEmpty(filePath)) {
                logger.info("=============从文件路径获取Excel文件，进行读取：路径[{" + filePath + "}]");
                // The extension is the text after the last dot, so ".../words.XLSX" gives "XLSX",
                // matched case-insensitively below; with no dot, lastIndexOf returns -1 and the
                // whole path becomes the extension, which fails the format check.
                fileExt = filePath.substring(filePath.lastIndexOf(".") + 1);
                localPath = localPath + fileExt;
                logger.info("=============下载的Excel文件，进行读取：路径[{" + localPath + "}]");
                // filePath takes precedence; ossPath is used only when filePath is empty.
                if(!FileTools.downloadFile(filePath, localPath)){
                    throw new RuntimeException("文件下载失败,请联系系统管理员.");
                }
            } else if (!CommonTools.isEmpty(ossPath)) {
                logger.info("=============从OSS路径获取Excel文件，进行读取：路径[{" + ossPath + "}]");
                fileExt = ossPath.substring(ossPath.lastIndexOf(".") + 1);
                localPath = localPath + fileExt;
                logger.info("=============下载的Excel文件，进行读取：路径[{" + localPath + "}]");
                ossUtil.downLoadToLocalPath(ossPath, localPath);
            }

            // If neither path is given, neither branch runs and fileExt stays empty, so the format
            // check below throws; importSenseWordFile rejects that case before calling here.
            File excel = new File(localPath);
            if (!excel.exists()) {
                fileTools.createFile(localPath);
            }

            // Only xls and xlsx pass, and the extension alone, not the file content, picks
            // HSSFWorkbook for xls or XSSFWorkbook for xlsx.
            if (!("xls".equals(fileExt.toLowerCase()) || "xlsx".equals(fileExt.toLowerCase()))) {
                throw new RuntimeException("文件格式有误，请导入Excel文件");
            }

            String[] split = excel.getName().split("\\.");  //.是特殊字符，需要转义！！！！！
            fis = new FileInputStream(excel);
            // 根据文件格式(2003或者2007)来初始化
            if ("xls".equals(fileExt.toLowerCase()))
                wb = new HSSFWorkbook(fis);
            else if ("xlsx".equals(fileExt.toLowerCase()))
                wb = new XSSFWorkbook(fis);

            // Only the first sheet is read and its first physical row is skipped as a header: with
            // rows 0 to 5 present, rows 1 to 5 are read.
            Sheet sheet = wb.getSheetAt(0);     //读取sheet 0
            int firstRowIndex = sheet.getFirstRowNum()+1; //跳过第一行
            int lastRowIndex = sheet.getLastRowNum();
            logger.info("firstRowIndex: " + firstRowIndex);
            logger.info("lastRowIndex: " + lastRowIndex);

            for(int rIndex = firstRowIndex; rIndex <= lastRowIndex; rIndex++){
                logger.info("rIndex: " + rIndex);

                Row row = sheet.getRow(rIndex);
                // Missing rows and rows without a first cell are skipped, and every other column
                // is ignored; the text comes from the cell's toString.
                if(row !=null && row.getCell(0) != null){
                    Cell cell = row.getCell(0);
                    logger.info("Cell: " + cell.toString());
                    excelData.add(cell.toString());
                }
            }

            return excelData;
        } catch (Exception e) {
            throw new RuntimeException("导入失败,请联系系统管理员.");
        } finally {
            // The workbook is closed before the stream, each in its own try so one failure does
            // not skip the other, and the temporary file is deleted in every case.
            try {
                if (wb != null)
                    wb.close();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
            try {
                if (fis != null)
                    fis.close();
            } catch (Exception e) {
                logger.error(e.getMessage());
            }
            new File(localPath).delete();
        }
    }


    /*
     * 从Excel文件导入敏感词
     *
     */
    public MsGeneralResponse importSenseWordFile(MsImportSenseWordFileRequest request) {
        MsGeneralResponse response = new MsGeneralResponse();

        logger.info("importSenseWord: request: " + request.toString());

        // At least one source is required; groupId and createUserId are not checked here and are
        // parsed for each word, so a missing one throws after the file has been read.
        if (CommonTools.isEmpty(request.getFilePath())
                && CommonTools.isEmpty(request.getOssPath())) {
            response.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            response.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return response;
        }

        List<String> senseWords = getAndAnalyseFile(request.getFilePath(), request.getOssPath());
        // Words are stored in sheet order, one delete-then-insert per string returned, including
        // empty ones.
        for (String senseWord : senseWords) {
            PcfSenseWordEntity entity = new PcfSenseWordEntity();
            
            this.deleteDumplicated(Long.parseLong(request.getGroupId()), senseWord);
            
            entity.setSenseWord(senseWord);
            entity.setGroupId(Long.parseLong(request.getGroupId()));
            entity.setStatus(1);
            // Imported rows get status 1 and the current server time as "yyyy-MM-dd HH:mm:ss",
            // unlike createSenseWord, which copies the caller's time.
            entity.setCreateTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            entity.setCreateUserId(Long.parseLong(request.getCreateUserId()));
            entity.setCreateUserName(request.getCreateUserName());
            entity.setId(idGenerator.nextId());

            dao.insertSelective(entity);
        }
        response.setCode(ResultCode.SUCCESS.getCode());
        response.setMessage(ResultCode.SUCCESS.getMessage());

        return response;
    }

    /*
     * 查询敏感词信息
     *
     */
    public MsGetSenseWordResponse searchSenseWord(MsSearchSenseWordRequest request) {
        MsGetSenseWordResponse msResponse = new MsGetSenseWordResponse();
        
        logger.info("searchSenseWord: input param: " + request.toString());

        /*
         * 校验入参
         */
        if (CommonTools.isEmpty(request.getGroupId())) {
            msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return msResponse;
        }

        // Both group and word are required here, whereas getSenseWord needs only the group.
        if (CommonTools.isEmpty(request.getSenseWord())) {
            msResponse.setCode(ResultCode.PARAM_IS_BLANK.getCode());
            msResponse.setMessage(ResultCode.PARAM_IS_BLANK.getMessage());
            return msResponse;
        }

        List<MsSenseWordModel> list = new ArrayList<MsSenseWordModel>();
        // The matching rule is whatever daoext.searchSenseWord applies; the same query drives the
        // duplicate cleanup in updateSenseWord.
        List<PcfSenseWordEntity> entityList = 
        		daoext.searchSenseWord(request.getSenseWord(), Long.parseLong(request.getGroupId()));
        
        for (PcfSenseWordEntity entity : entityList) {
            MsSenseWordModel model = new MsSenseWordModel();

            // Every field is mapped; this path has no word-only mode.
            model.setCreateTime(entity.getCreateTime());
            model.setCreateUserId(Objects.toString(entity.getCreateUserId(), null));
            model.setCreateUserName(entity.getCreateUserName());
            model.setGroupId(entity.getGroupId().toString());
            model.setId(entity.getId().toString());
            model.setRemark(entity.getRemark());
            model.setSenseWord(entity.getSenseWord());
            model.setStatus(entity.getStatus().toString());

            list.add(model);
        }
        
        logger.info("searchSenseWord: return result: " + list.toString());
        msResponse.setCode(ResultCode.SUCCESS.getCode());
        msResponse.setMessage(ResultCode.SUCCESS.getMessage());
        msResponse.setResult(list);
        
        return msResponse;
    }

}
