/*
 * Writes one styled sheet into a streaming workbook from header titles and rows of string cells.
 * createSXSSFWorkbook reuses the given workbook or creates one, then writes the headers in row 0.
 * Each header cell gets a text-format style, and each column gets a width based on its title's
 * UTF-8 byte length. While writing headers it also records an alignment style for each column. It
 * then writes every content row below the header using those styles. Columns titled "备注" get a
 * wider width and a left-aligned content style.
 */
package com.calnelor.purconfig.common.utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.streaming.SXSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.CollectionUtils;

/**
 * Excel 工具类
 */
public class PurconfigExcelUtils {

    private static final Logger log = LoggerFactory.getLogger(PurconfigExcelUtils.class);
    //居中
    public static final Integer ALIGN_CENTER = 1;
    //居右
    public static final Integer ALIGN_RIGHT = 2;

    /**
     * 创建一个SXSSFWorkbook
     *
     * @param sheetName  sheet名
     * @param titles     excel表头数据
     * @param alignList  对齐方式集合（1.居中、2.居右，其他默认居中）
     * @param contents   表格数据集合
     * @param SXSSFWorkbook  Excel工作薄
     * @return SXSSFWorkbook
     */
    public static SXSSFWorkbook createSXSSFWorkbook(String sheetName, List<String> titles, List<Integer> alignList, List<String[]> contents,
                                                    SXSSFWorkbook SXSSFWorkbook) {
        // Passing an existing workbook adds another sheet to it, so several calls can build a
        // multi-sheet file. POI rejects a sheetName already used in that workbook.
        SXSSFWorkbook workbook = SXSSFWorkbook != null ? SXSSFWorkbook : new SXSSFWorkbook();
        // 生成一个表格
        Sheet sheet = workbook.createSheet(sheetName);
        //设置下载纸张方向
        PrintSetup printSetup = sheet.getPrintSetup();
        printSetup.setLandscape(false);

        // 设置字体
        Font normalFont = workbook.createFont();
        normalFont.setFontName("Arial");
        normalFont.setFontHeightInPoints((short) 12);
        normalFont.setBold(true);

        Font boldFont = workbook.createFont();
        boldFont.setFontName("Arial");
        boldFont.setFontHeightInPoints((short) 10);
        boldFont.setBold(true);
        boldFont.setColor(HSSFColor.VIOLET.index);

        // 表头单元格样式：边框、居中等
        CellStyle hcs_center = workbook.createCellStyle();
        // 水平居中
        hcs_center.setAlignment(HorizontalAlignment.CENTER);
        // 上下居中
        hcs_center.setVerticalAlignment(VerticalAlignment.CENTER);
        // 不自动换行
        hcs_center.setWrapText(false);
        // 单元格背景色
        hcs_center.setFillForegroundColor(IndexedColors.SKY_BLUE.index);
        hcs_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        // 单元格边框
        hcs_center.setBorderBottom(BorderStyle.THIN);
        hcs_center.setBorderLeft(BorderStyle.THIN);
        hcs_center.setBorderRight(BorderStyle.THIN);
        hcs_center.setBorderTop(BorderStyle.THIN);

        //居中样式
        CellStyle ctt_center = workbook.createCellStyle();
        // 居中
        ctt_center.setAlignment(HorizontalAlignment.CENTER);
        // 上下居中
        ctt_center.setVerticalAlignment(VerticalAlignment.CENTER);
        // 不自动换行
        ctt_center.setWrapText(false);
        // 单元格背景色
        ctt_center.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        ctt_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        // 单元格边框
        ctt_center.setBorderBottom(BorderStyle.THIN);
        ctt_center.setBorderLeft(BorderStyle.THIN);
        ctt_center.setBorderRight(BorderStyle.THIN);
        ctt_center.setBorderTop(BorderStyle.THIN);


        //居右对齐样式
        CellStyle ctt_right = workbook.createCellStyle();
        // 居右
        ctt_right.setAlignment(HorizontalAlignment.RIGHT);
        // 上下居中
        ctt_right.setVerticalAlignment(VerticalAlignment.CENTER);
        // 不自动换行
        ctt_right.setWrapText(false);
        // 单元格背景色
        ctt_right.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        ctt_right.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        // 单元格边框
        ctt_right.setBorderBottom(BorderStyle.THIN);
        ctt_right.setBorderLeft(BorderStyle.THIN);
        ctt_right.setBorderRight(BorderStyle.THIN);
        ctt_right.setBorderTop(BorderStyle.THIN);

        Row row = null;
        Cell cell = null;

        // 生成表格行头部，并设置行头部样式
        row = sheet.createRow(0);
        // The title count sets the column count for the header and for every content row.
        int titleLen = titles.size();
        //对齐方式集合
        Map<Integer, CellStyle> alignMap = new HashMap<>(titleLen);
        for (int i = 0; i < titleLen; i++) {
            cell = row.createCell(i);
            // 设置单元格内容
            cell.setCellValue(titles.get(i));
            cell.setCellStyle(hcs_center); // 单元格样式：边框、居中等
            cell.setCellType(Cell.CELL_TYPE_STRING);
            // 单元格宽度
            try {
                if("备注".equals(titles.get(i))) {
                    // Widths are in 1/256 of a character. "备注" is 6 UTF-8 bytes, so 6*6*256 =
                    // 9216, or 36 characters wide.
                    sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 6 * 256);
                }else{

                    // Example: "Amount" is 6 bytes, giving 6*2*256 = 3072, or 12 characters. Each
                    // Chinese character counts 3 bytes, so Chinese titles come out wider. POI
                    // refuses widths above 255*256, which this formula passes for titles over 127
                    // bytes.
                    sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 2 * 256);
                }
            } catch (UnsupportedEncodingException e) {
                // The JVM must support UTF-8, so this branch is not reached in practice.
                e.printStackTrace();
            }

            //设置单元格数据格式，使传入数字字符串不被格式化
            CellStyle cellStyle = workbook.createCellStyle();
            cellStyle.cloneStyleFrom(hcs_center);
            DataFormat dataFormat = workbook.createDataFormat();
            cellStyle.setDataFormat(dataFormat.getFormat("@"));
            // This copies the hcs_center style set above and adds the text format.
            cell.setCellStyle(cellStyle);

            // Example: alignList [1, 2] with three titles gives column 0 centered, column 1
            // right-aligned and column 2 centered. A null, empty or short list falls back to
            // centered.
            if (!CollectionUtils.isEmpty(alignList) && alignList.size() > i) {
                if (ALIGN_RIGHT.equals(alignList.get(i))) {
                    alignMap.put(i, ctt_right);
                } else {
                    alignMap.put(i, ctt_center);
                }
            } else {
                alignMap.put(i, ctt_center);
            }
        }
        int contentLen = contents.size();
        String[] rowContent = null;
        String content = "";

        CellStyle cellStyle = workbook.createCellStyle();
        // 居右
        cellStyle.setAlignment(HorizontalAlignment.RIGHT);
        // 上下居中
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        // 不自动换行
        cellStyle.setWrapText(false);
        // 单元格背景色
        cellStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        // 单元格边框
        cellStyle.setBorderBottom(BorderStyle.THIN);
        cellStyle.setBorderLeft(BorderStyle.THIN);
        cellStyle.setBorderRight(BorderStyle.THIN);
        cellStyle.setBorderTop(BorderStyle.THIN);

        //设置单元格数据格式为两位小数
        DataFormat format = workbook.createDataFormat();
        cellStyle.setDataFormat(format.getFormat("0.00"));

        // 工作表中“备注”居左
        CellStyle remarkStyle = workbook.createCellStyle();
        // 居左
        remarkStyle.setAlignment(HorizontalAlignment.LEFT);
        // 上下居中
        remarkStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        // 不自动换行
        remarkStyle.setWrapText(false);
        // 单元格背景色
        remarkStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        remarkStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        // 单元格边框
        remarkStyle.setBorderBottom(BorderStyle.THIN);
        remarkStyle.setBorderLeft(BorderStyle.THIN);
        remarkStyle.setBorderRight(BorderStyle.THIN);
        remarkStyle.setBorderTop(BorderStyle.THIN);
        //设置单元格数据格式为两位小数
        remarkStyle.setDataFormat(format.getFormat("0.00"));

        // Content rows start at index 1 because row 0 holds the headers.
        for (int i = 0; i < contentLen; i++) {
            // 生成行
            row = sheet.createRow(i + 1);
            rowContent = contents.get(i);
            for (int j = 0; j < titleLen; j++) {

                // 行数据可能比表头短，防止数组越界
                if (j < rowContent.length) {
                    content = rowContent[j];
                } else {
                    content = "";
                }

                // 生成列
                cell = row.createCell(j);
                // Sets the alignment style first, so the "备注" check below can override it.
                // Swapping the two steps would lose the left alignment.
                cell.setCellStyle(alignMap.get(j));
                // 填充内容
                //  当前遍历单元格是"备注"时 使用remark 格式
                if("备注".equals(titles.get(j))){
                    cell.setCellStyle(remarkStyle);
                }
                // Every value goes in as a string, so numeric-looking content stays a text cell.
                cell.setCellValue(content);
            }
        }

        // Nothing is written to a stream or disposed here. Output and cleanup of the streaming
        // workbook are left to the caller.
        return workbook;
    }
}
