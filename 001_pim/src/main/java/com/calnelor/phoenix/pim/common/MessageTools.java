package com.calnelor.phoenix.pim.common;

import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.service.PimCommonService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Uploads an export workbook and tells the user where to download it.
 */
@Component
public class MessageTools {

    private static final Logger logger = LoggerFactory.getLogger(MessageTools.class);

    @Autowired
    private OssUtil ossUtil;

    @Autowired
    private PimCommonService pimCommonService;

    /**
     * Uploads the workbook as xlsx and marks the download row done (status 1) with its URL, or
     * failed (status 2); true when the upload succeeded.
     */
    public boolean uploadOssWithDownloadType(Integer downloadType, PimInvoiceDownloadEntity downloadEntity, SXSSFWorkbook workbook) {
        String fileName = downloadEntity.getId() + "_" + downloadType + ".xlsx";
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            workbook.write(out);
            workbook.dispose();
            String fileKey = ossUtil.uploadFileByInputStream(fileName, new ByteArrayInputStream(out.toByteArray()), Module.PIM, true);
            pimCommonService.downloadNotify(downloadEntity, 1, ossUtil.fileKeyToDownloadUrlViaPlatform(fileKey), "导出成功", fileName);
            return true;
        } catch (Exception e) {
            logger.error("导出文件上传异常,downloadId:{}", downloadEntity.getId(), e);
            pimCommonService.downloadNotify(downloadEntity, 2, "", "导出文件上传失败", fileName);
            return false;
        }
    }
}
