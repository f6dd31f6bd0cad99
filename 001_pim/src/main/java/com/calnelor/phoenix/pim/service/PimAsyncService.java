/*
 * Runs downloads off the request thread. exportDetail pages through the detail list, builds an
 * xlsx and hands it to MessageTools for upload. The two image methods collect an ordered map of
 * entry names to URLs, and zipAndNotify fetches, zips, uploads to OSS and reports the outcome
 * through PimCommonService.downloadNotify. exportDetail creates its own download record, whereas
 * the image methods complete a record the caller already created. Failures inside the export and
 * zip steps are logged and reported as a status 2 notification, since an @Async void method has no
 * caller to receive an exception.
 */
package com.calnelor.phoenix.pim.service;

import com.calnelor.phoenix.generator.IDGenerator;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.phoenix.pim.client.model.MsDetailListRequest;
import com.calnelor.phoenix.pim.client.model.MsDetailListResponse;
import com.calnelor.phoenix.pim.client.model.MsDetailRow;
import com.calnelor.phoenix.pim.client.model.MsExportDetailRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadAttachImagesRequest;
import com.calnelor.phoenix.pim.client.model.MsPimInvoiceDownloadImagesRequest;
import com.calnelor.phoenix.pim.client.utils.PimBeanUtil;
import com.calnelor.phoenix.pim.common.MessageTools;
import com.calnelor.phoenix.pim.common.util.PimExcelUtil;
import com.calnelor.phoenix.pim.common.util.PimHttpUtil;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceAttachImageDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceDownloadDao;
import com.calnelor.phoenix.pim.repository.dao.PimInvoiceMainDao;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceAttachImageExample;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceDownloadEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainEntity;
import com.calnelor.phoenix.pim.repository.model.PimInvoiceMainExample;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * Downloads and exports that run after the request has been answered; the user learns the
 * result through the download list and the message centre. The services it shares a cycle with
 * are injected lazily, as an @Async bean cannot be handed out early.
 */
@Service
public class PimAsyncService {

    private static final Logger logger = LoggerFactory.getLogger(PimAsyncService.class);

    /**
     * Rows fetched per detail-list call. The same value is the short-page test that ends the
     * export loop.
     */
    private static final int EXPORT_PAGE_SIZE = 1000;

    /**
     * Property names read from each MsDetailRow, in column order. This list must stay aligned
     * index for index with DETAIL_TITLES, which holds the sheet headers.
     */
    private static final List<String> DETAIL_KEYS = Arrays.asList("invoiceCode", "invoiceNo", "invoiceType", "paperDrewDate", "purchaserName",
            "purchaserTaxNo", "sellerName", "sellerTaxNo", "cargoCode", "cargoName", "itemSpec", "quantityUnit", "quantity", "unitPrice",
            "amountWithoutTax", "taxRate", "taxAmount", "amountWithTax", "goodsTaxNo");

    private static final List<String> DETAIL_TITLES = Arrays.asList("发票代码", "发票号码", "发票类型", "开票日期", "购方名称", "购方税号",
            "销方名称", "销方税号", "商品编码", "货物或应税劳务名称", "规格型号", "单位", "数量", "单价", "金额", "税率", "税额", "价税合计", "税收分类编码");

    @Lazy
    @Autowired
    private PimDetailService pimDetailService;

    @Lazy
    @Autowired
    private PimCommonService pimCommonService;

    @Lazy
    @Autowired
    private MessageTools messageTools;

    @Autowired
    private OssUtil ossUtil;

    @Autowired
    private IDGenerator idGenerator;

    @Autowired
    private PimInvoiceDownloadDao pimInvoiceDownloadDao;

    @Autowired
    private PimInvoiceMainDao pimInvoiceMainDao;

    @Autowired
    private PimInvoiceAttachImageDao pimInvoiceAttachImageDao;

    /**
     * Exports the item-level detail list of the request's filters (all pages) as xlsx.
     */
    @Async
    public void exportDetail(MsExportDetailRequest request) {
        // The record is inserted before any work starts, so the download list shows the export
        // while it runs. Its id appears in the error log, and the record itself is passed to the
        // upload and failure notices.
        PimInvoiceDownloadEntity downloadEntity = new PimInvoiceDownloadEntity();
        downloadEntity.setId(idGenerator.nextId());
        downloadEntity.setDownloadType(1);
        downloadEntity.setDownloadSuffix("xlsx");
        downloadEntity.setDownloadGroupId(request.getUserInfo().getGroupId());
        downloadEntity.setDownloadUserId(request.getUserInfo().getSysUserId());
        downloadEntity.setDownloadUserName(request.getUserInfo().getSysUserName());
        downloadEntity.setProcessStatus(0);
        downloadEntity.setProcessRemark("发票明细导出中");
        downloadEntity.setTryNum(3);
        downloadEntity.setCurrentNum(0);
        downloadEntity.setCreateTime(new Date());
        pimInvoiceDownloadDao.insertSelective(downloadEntity);
        try {
            List<String[]> contents = new ArrayList<>();
            MsDetailListRequest listRequest = new MsDetailListRequest();
            listRequest.setUserInfo(request.getUserInfo());
            listRequest.setParamGroups(request.getParamGroups());
            listRequest.setPageRowCount(EXPORT_PAGE_SIZE);
            // Pages start at 1, and the loop ends on a null or empty page or on a page shorter
            // than EXPORT_PAGE_SIZE. For example, 2,350 rows arrive as 1000, 1000 and 350 and stop
            // after the third call. Exactly 2,000 rows need a third call that returns empty.
            for (int page = 1; ; page++) {
                listRequest.setPageIndex(page);
                MsDetailListResponse response = pimDetailService.getDetailList(listRequest);
                List<MsDetailRow> rows = response.getResult();
                if (rows == null || rows.isEmpty()) {
                    break;
                }
                // Each row becomes a String array in DETAIL_KEYS order. Every row of every page is
                // held in the contents list until the workbook is built.
                rows.forEach(row -> contents.add(DETAIL_KEYS.stream().map(k -> PimBeanUtil.getObjectValue(row, k)).toArray(String[]::new)));
                if (rows.size() < EXPORT_PAGE_SIZE) {
                    break;
                }
            }
            // One alignment per column, all centred, so the list length matches the keys and
            // titles.
            List<Integer> aligns = new ArrayList<>();
            DETAIL_KEYS.forEach(k -> aligns.add(PimExcelUtil.ALIGN_CENTER));
            // SXSSFWorkbook is POI's streaming workbook, which keeps only a window of rows in
            // memory and flushes older rows to temporary files.
            SXSSFWorkbook workbook = PimExcelUtil.createSXSSFWorkbook("发票明细", DETAIL_TITLES, aligns, contents, new SXSSFWorkbook());
            // Upload and the completion notice are left to MessageTools, keyed by the download
            // type set on the record above.
            messageTools.uploadOssWithDownloadType(downloadEntity.getDownloadType(), downloadEntity, workbook);
        } catch (Exception e) {
            logger.error("发票明细导出异常,downloadId:{}", downloadEntity.getId(), e);
            // Reports the failure with status 2 and an empty URL and file name. This is the same
            // status zipAndNotify uses for its failures.
            pimCommonService.downloadNotify(downloadEntity, 2, "", "发票明细导出失败", "");
        }
    }

    /**
     * Zips the invoice and deduction images and the PDF of the invoices.
     */
    @Async
    public void handleDownloadImages(PimInvoiceDownloadEntity downloadEntity, MsPimInvoiceDownloadImagesRequest request) {
        // Ids that are not found are simply absent from the result. Each found invoice contributes
        // up to three files, one per non-empty URL.
        PimInvoiceMainExample example = new PimInvoiceMainExample();
        example.or().andIdIn(request.getInvoiceIds());
        Map<String, String> files = new LinkedHashMap<>();
        for (PimInvoiceMainEntity invoice : pimInvoiceMainDao.selectByExample(example)) {
            // A null invoice code becomes empty, so the name then starts with "_". Two invoices
            // with the same code and number yield the same keys, and the later one replaces the
            // earlier in the map.
            String name = StringUtils.defaultString(invoice.getInvoiceCode()) + "_" + invoice.getInvoiceNo();
            putFile(files, name + "_发票联", invoice.getRecogInvoiceImageUrl());
            putFile(files, name + "_抵扣联", invoice.getRecogDeductionImageUrl());
            putFile(files, name + "_pdf", invoice.getPdfUrl());
        }
        zipAndNotify(downloadEntity, files);
    }

    /**
     * Zips the chosen attachment images.
     */
    @Async
    public void handleDownloadAttachImages(PimInvoiceDownloadEntity downloadEntity, MsPimInvoiceDownloadAttachImagesRequest request) {
        PimInvoiceAttachImageExample example = new PimInvoiceAttachImageExample();
        example.or().andIdIn(request.getImageIds());
        Map<String, String> files = new LinkedHashMap<>();
        for (PimInvoiceAttachImageEntity image : pimInvoiceAttachImageDao.selectByExample(example)) {
            // Entry names combine the invoice id and the image id, so each selected image gets its
            // own entry.
            putFile(files, image.getInvoiceId() + "_" + image.getId(), image.getImageUrl());
        }
        zipAndNotify(downloadEntity, files);
    }

    private static void putFile(Map<String, String> files, String name, String url) {
        if (StringUtils.isNotEmpty(url)) {
            String suffix = url.contains(".") ? url.substring(url.lastIndexOf('.')) : "";
            files.put(name + (suffix.length() <= 5 ? suffix : ""), url);
        }
    }

    /**
     * An empty map ends early with a failure notice, so no empty archive is uploaded.
     */
    private void zipAndNotify(PimInvoiceDownloadEntity downloadEntity, Map<String, String> files) {
        if (files.isEmpty()) {
            pimCommonService.downloadNotify(downloadEntity, 2, "", "没有可下载的影像", "");
            return;
        }
        // The name comes from the record the caller created; the failure notice below also uses
        // it.
        String fileName = downloadEntity.getDownloadFileName() + ".zip";
        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // The inner try closes the ZipOutputStream before toByteArray below, and closing
            // writes the zip's central directory. Reading the bytes earlier would give an
            // incomplete archive.
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                for (Map.Entry<String, String> file : files.entrySet()) {
                    // Each source is fetched in turn, and the whole archive is built in memory. A
                    // single failed fetch aborts the zip through the outer catch, so no partial
                    // archive is uploaded.
                    try (InputStream in = PimHttpUtil.getInputStreamByUrl(file.getValue())) {
                        zip.putNextEntry(new ZipEntry(file.getKey()));
                        IOUtils.copy(in, zip);
                        zip.closeEntry();
                    }
                }
            }
            // The upload returns a file key, which is converted to a download URL for the status 1
            // success notice.
            String fileKey = ossUtil.uploadFileByInputStream(fileName, new ByteArrayInputStream(out.toByteArray()), Module.PIM, true);
            pimCommonService.downloadNotify(downloadEntity, 1, ossUtil.fileKeyToDownloadUrlViaPlatform(fileKey), "下载成功", fileName);
        } catch (Exception e) {
            logger.error("影像下载异常,downloadId:{}", downloadEntity.getId(), e);
            pimCommonService.downloadNotify(downloadEntity, 2, "", "影像下载失败", fileName);
        }
    }
}
