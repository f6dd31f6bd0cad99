/*
 * Turns an uploaded Excel file into SimpleCollectionBean rows. downloadFileToLocal copies the OSS
 * object to a local path. excelToSimpleCollection then parses that file against a header map and a
 * row limit, and deletes it afterwards. Call them in that order; once parsed, the File is gone and
 * must be downloaded again to be read.
 */
package com.calnelor.purconfig.common;

import com.google.common.collect.Maps;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.tools.util.ExcelTools;
import com.calnelor.purchaser.common.utils.FileTools;
import com.calnelor.purconfig.bean.SimpleCollectionBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FileOperateTools {

    private static final Logger log = LoggerFactory.getLogger(FileOperateTools.class);

    @Autowired
    FileTools fileTools;

    @Autowired
    OssUtil ossUtil;

    @Autowired
    ExcelTools excelTools;


    /**
     * Keys are bean field names and values are the expected column titles. A new mutable map is
     * returned on each call.
     */
    public static Map<String, String> simpleCollectionImportTemplateMap() {
        Map<String, String> map = Maps.newHashMap();
        map.put("taxNo", "公司税号");
        map.put("ratio", "转出比例");
        map.put("period", "生效年份");
        return map;
    }


    /**
     * 从OSS服务端下载导入Excel文件
     *
     * @param ossPath
     * @return
     */
    public File downloadFileToLocal(final String ossPath) {
        // The OSS path is reused as a local path, relative to the working directory unless it is
        // absolute.
        File localFile = new File(ossPath);
        // An existing local file is returned as it is, without downloading it again.
        if(!localFile.exists()){
             fileTools.createFile(ossPath);
             ossUtil.downLoadToLocalPath(ossPath,localFile.getAbsolutePath());
        }
        return localFile;
    }

    /**
     * 解析Excel 处理简易征税转出比例配置
     *
     * @return
     */
    public List<SimpleCollectionBean> excelToSimpleCollection(File localFile) {
        try{
            // Reads at most PurconfigConstant.SIMPLE_COLLECTION_IMPORT_MAXNUM rows into
            // SimpleCollectionBean objects, with columns matched through
            // simpleCollectionImportTemplateMap.
            return excelTools.importExcel(localFile, "简易征收转出比例配置", simpleCollectionImportTemplateMap(), SimpleCollectionBean.class, PurconfigConstant.SIMPLE_COLLECTION_IMPORT_MAXNUM);
        }finally {
            /**
             * 删除本地文件。
             */
            if(localFile != null){
                // Runs whether parsing succeeds or throws; the boolean result of delete is
                // ignored.
                localFile.delete();
            }
        }
    }

}
