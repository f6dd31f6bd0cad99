/*
 * Builds an Excel (.xlsx) sheet of goods rows that failed to import, uploads it to object storage
 * and sends the requesting user a message with the download link. importFaildMsg drives the flow.
 * transfImportData flattens each GoodsImportBean into a String array in header order.
 * createXSSFWorkbook lays out a grey, bordered header row from GOODS_HEADER_NAME_LIST and one
 * light-yellow, text-formatted row per array. The workbook is then written to memory and uploaded.
 * createXSSFWorkbook is static and keeps no state, so it can build other sheets with their own
 * titles and optional header notes.
 */
package com.calnelor.purconfig.common;

import com.google.common.collect.Lists;
import com.calnelor.phoenix.oss.Module;
import com.calnelor.phoenix.oss.OssUtil;
import com.calnelor.purchaser.common.utils.CommonUtils;
import com.calnelor.purchaser.common.utils.DateUtils;
import com.calnelor.purconfig.client.model.MsUserInfo;
import com.calnelor.purconfig.common.easyexcel.GoodsImportBean;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.DataFormat;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.PrintSetup;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Component;

/**
 * Spring-managed bean whose collaborators are injected by field, so importFaildMsg works only on a
 * container-created instance, not one built with new.
 */
@Component
public class GoodsImportTools {

    private static final Logger logger = LoggerFactory.getLogger(GoodsImportTools.class);

    @Autowired
    private OssUtil ossUtil;

    /**
     * Used only to push the finished download link to the user after the upload succeeds.
     */
    @Autowired
    ExportTools exportTools;

    /**
     * 商品导出列头
     **/
    public static final List<String> GOODS_HEADER_NAME_LIST = Arrays.asList("商品名称", "税编简称",
            "业务类型","备注");





    @Async
    public void importFaildMsg(List<GoodsImportBean> goodsImportBeanList,MsUserInfo userInfo){
        if(!CommonUtils.isEmpty(goodsImportBeanList)) {
            //创建一个excel
            XSSFWorkbook workbook = createXSSFWorkbook("采购商品信息", GOODS_HEADER_NAME_LIST, transfImportData(goodsImportBeanList), null);
            // The whole workbook is buffered in memory, then copied into an input stream because
            // the upload call takes a stream rather than a byte array.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ByteArrayInputStream bais = null;
            try {
                workbook.write(baos);
                bais = new ByteArrayInputStream(baos.toByteArray());
                // The file name carries a timestamp suffix from DateUtils.curDateMselStr17 and the
                // .xlsx extension; the same name appears in the message sent to the user.
                String fileName = "采购商品导入失败清单_" + DateUtils.curDateMselStr17() + ".xlsx";
                String ossKey = ossUtil.uploadFileByInputStream(fileName, bais, Module.PURCHASER, true);
                // The stored key is turned into a download URL, and that URL is what the message
                // carries.
                String exportFileUrl = ossUtil.fileKeyToDownloadUrlViaPlatform(ossKey);
                //推消息
                exportTools.sendMessage(userInfo.getGroupId(), userInfo.getSysUserId(), userInfo.getSysUserName(), "采购商品导入失败清单", fileName, exportFileUrl);
            }catch (Exception e){
                // Any failure in writing, uploading or messaging lands here, so the user gets no
                // message and the caller is not told.
                logger.error("采购商品导入失败清单上传OSS异常:{}", e);
            }finally {
                // Both streams wrap in-memory byte arrays; bais is still null if writing failed
                // before it was created, hence the null checks.
                try {
                    if(baos!=null){
                        baos.close();
                    }
                    if(bais!=null){
                        bais.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }



    /**
     *  转换数据
     * @param goodsImportBeanList
     * @return
     */
    private List<String[]> transfImportData(List<GoodsImportBean> goodsImportBeanList){
        // Starts as an empty list, so an empty input yields a workbook with only the header row
        // instead of a null content list.
        List<String[]> resultList= Lists.newArrayList();
        if(!CommonUtils.isEmpty(goodsImportBeanList)){
            resultList= goodsImportBeanList.stream().map(r -> {
                // Slot order must match GOODS_HEADER_NAME_LIST: name, tax short name, business
                // type, remark. createXSSFWorkbook reads only as many slots as there are titles
                // (four here), so slots 4 and 5 are never written.
                String[] goods = new String[6];
                goods[0] = r.getGoodsName();
                goods[1] = r.getGoodsTaxShort();
                goods[2] = r.getTaxBusinessType();
                goods[3] = r.getRemark();
                return goods;
            }).collect(Collectors.toList());
        }
        return resultList;
    }

    /**
     * 新建 单sheet  excel对象
     *
     * @param sheetName excel sheet的名字
     * @param titles    excel 表格头部
     * @param contents  导出excel表格内容
     *
     */
    public static XSSFWorkbook createXSSFWorkbook(String sheetName, List<String> titles, List<String[]> contents, Map<String, String> headAnnotations) {
        //创建新的excel
        XSSFWorkbook workbook = new XSSFWorkbook();
        // Layout: row 0 holds the titles, content array i goes to row i + 1, and each column width
        // comes from its title. headAnnotations may be null; when present, its keys are matched
        // against title text to attach notes.
        XSSFSheet sheet = workbook.createSheet(sheetName);
        PrintSetup printSetup = sheet.getPrintSetup();
        //false表示纵向打印 true表示横向打印
        printSetup.setLandscape(false);

        //设置字体
        Font normalFont = workbook.createFont();
        normalFont.setFontName("Arial");
        //设置大小
        normalFont.setFontHeightInPoints((short) 12);
        //是否加粗
        normalFont.setBold(true);

        // This is the font applied to header cells through hcs_center.
        Font boldFont = workbook.createFont();
        boldFont.setFontName("微软雅黑");//字体的样式
        boldFont.setFontHeightInPoints((short) 10);//字体的大小
        boldFont.setBold(true);//字体的是否加粗

        boldFont.setColor(HSSFColor.BLACK.index);//字体的颜色
        //获取数据格式
        DataFormat dataFormat = workbook.createDataFormat();
        //将整个单元格作为文本来处理单元格
        short textFormat = dataFormat.getFormat("@");

        //设置对其方式
        CellStyle hcs_center = workbook.createCellStyle();
        // Header style: centred both ways, thin border on all four sides, solid fill, bold font
        // and text format.
        hcs_center.setAlignment(HorizontalAlignment.CENTER);//设置在中间
        hcs_center.setVerticalAlignment(VerticalAlignment.CENTER);
        hcs_center.setWrapText(false); //不自动换行
        hcs_center.setFillForegroundColor(IndexedColors.SKY_BLUE.index);
        hcs_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        hcs_center.setBorderBottom(BorderStyle.THIN);
        hcs_center.setBorderLeft(BorderStyle.THIN);
        hcs_center.setBorderRight(BorderStyle.THIN);
        hcs_center.setBorderTop(BorderStyle.THIN);
        hcs_center.setFont(boldFont);
        // This second fill colour call replaces the sky blue set above, so header cells come out
        // 25% grey.
        hcs_center.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.index);
        hcs_center.setDataFormat(textFormat);

        // Despite its name, this is the left-aligned style used for every data cell: light-yellow
        // solid fill, thin borders and text format.
        CellStyle ctt_center = workbook.createCellStyle();
        ctt_center.setAlignment(HorizontalAlignment.LEFT);
        ctt_center.setVerticalAlignment(VerticalAlignment.CENTER);
        ctt_center.setWrapText(false); //不自动换行
        ctt_center.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        ctt_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        ctt_center.setBorderBottom(BorderStyle.THIN);
        ctt_center.setBorderLeft(BorderStyle.THIN);
        ctt_center.setBorderRight(BorderStyle.THIN);
        ctt_center.setBorderTop(BorderStyle.THIN);
        ctt_center.setDataFormat(textFormat);

        CellStyle ctt_right = workbook.createCellStyle();
        ctt_right.setAlignment(HorizontalAlignment.RIGHT);
        ctt_right.setVerticalAlignment(VerticalAlignment.CENTER);
        ctt_right.setWrapText(false); //不自动换行
        ctt_right.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        ctt_right.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        ctt_right.setBorderBottom(BorderStyle.THIN);
        ctt_right.setBorderLeft(BorderStyle.THIN);
        ctt_right.setBorderRight(BorderStyle.THIN);
        ctt_right.setBorderTop(BorderStyle.THIN);

        // 为了在excel加注释,先得有一个画手
        XSSFDrawing drawingPatriarch = sheet.createDrawingPatriarch();

        // The header goes in row 0, and data rows start at index 1 in the loop below.
        XSSFRow row = sheet.createRow(0);
        Cell cell = null;
        //标题
        final int titleLen = titles.size();

        //对齐方式
        Map<Integer, CellStyle> alignMap = new HashMap<Integer, CellStyle>(titleLen);

        String titleText;
        for (int i = 0; i < titleLen; i++) {

            titleText = titles.get(i);
            cell = ((Row) row).createCell(i);
            cell.setCellValue(titleText);
            cell.setCellStyle(hcs_center);
            cell.setCellType(Cell.CELL_TYPE_STRING);
            //注释
            if (null != headAnnotations) {
                // Notes are looked up by title text, not by column index, so two columns with the
                // same title receive the same note.
                if (headAnnotations.containsKey(titleText)) {

                    String annotationText = headAnnotations.get(titleText);
                    // Every note uses the same anchor box, from zero-based column 3 row 3 to
                    // column 4 row 4, whichever header it belongs to; setCellComment ties it to
                    // this cell.
                    XSSFComment comment = drawingPatriarch.createCellComment(new XSSFClientAnchor(0, 0, 0, 0, 3, 3, 4, 4));

                    XSSFRichTextString str = new XSSFRichTextString(annotationText);
                    comment.setString(str);
                    cell.setCellComment(comment);
                }
            }

            try {
                // Width is in 1/256 of a character and equals the title's UTF-8 byte count
                // doubled. For 商品名称, four characters of three bytes each give 12 bytes, so 24
                // characters, or 24 * 256 = 6144 units.
                sheet.setColumnWidth(i, (titles.get(i).getBytes("utf-8").length * 2) * 256);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Every column maps to the same left-aligned data style; the data loop reads it back
            // per column index.
            alignMap.put(i, ctt_center);
        }

        // 设置 "内容" -- 数据
        int contentLen = contents.size();
        String[] rowContent = null;
        String content = "";
        // Each data row gets exactly titleLen cells, so array entries beyond the title count are
        // ignored.
        for (int i = 0; i < contentLen; i++) {

            row = sheet.createRow(i + 1);
            rowContent = contents.get(i);

            for (int j = 0; j < titleLen; j++) {

                if (j < rowContent.length) {

                    content = rowContent[j];
                }
                cell = ((Row) row).createCell(j);

                cell.setCellStyle(alignMap.get(j));
                cell.setCellValue(content);
            }
        }
        // Nothing is saved here; the caller owns the returned workbook and must write it out.
        return workbook;
    }
}
