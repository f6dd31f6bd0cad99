/*
 * Builds one Excel sheet from a list of column titles and a list of string-array rows, with the
 * titles in row 0 and each data row below them in list order. Both methods follow the same flow.
 * They create styles, then write the header cells, sizing each column from its title's UTF-8 byte
 * length and recording a body style per column in alignMap. Then they write the body cells,
 * matched to the titles by column index. createSXSSFWorkbook can add a sheet to a workbook passed
 * in and writes columns titled as in AMOUNT_LIST, or 有效税额, as numbers. createXSSFWorkbook always
 * starts a new workbook, writes every body cell as text and can attach comments to header cells.
 */
package com.calnelor.phoenix.pim.common.util;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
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
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFRichTextString;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.springframework.util.CollectionUtils;

/**
 * 生成导出
 * 1.表头按照指定顺序,表体按照配合表头顺序拼成数组
 * 2.使用poi,使用XSSFWorkbook，不使用HSSFWorkbook
 */
public class PimExcelUtil {

    /**
     * Alignment codes read from alignList. Only ALIGN_RIGHT is tested, so ALIGN_CENTER, any other
     * value and a null entry all give a centered body column.
     */
    public static final Integer ALIGN_CENTER = 1;
    public static final Integer ALIGN_RIGHT = 2;


    /**
     * Titles whose body cells createSXSSFWorkbook parses with Double.parseDouble and shows with
     * the 0.00 format. The match is on the exact title text. A value that does not parse, such as
     * an empty string, throws NumberFormatException and stops the whole export.
     */
    private static List<String> AMOUNT_LIST = Arrays.asList("含税金额", "税额", "不含税金额", "数量", "不含税单价", "不含税折扣金额",
       "折扣税额","含税折扣金额","转出金额","付款金额");


    /**
     * 使用SXSSFWorkbook不用HSSFWorkbook，用户只需应用一个样式，这样节省内存
     *
     * @param sheetName sheet名
     * @param titles    标题集合
     * @param alignList 各列的对齐样式，可为null,默认居中，如果指定的居中右对齐为准,按照titles顺序指定
     * @param contents  内容集合
     * @param workbook  初始的workbook，可以为null
     * @return 写入内容后的workbook
     */
    public static SXSSFWorkbook createSXSSFWorkbook(String sheetName, List<String> titles, List<Integer> alignList, List<String[]> contents, SXSSFWorkbook workbook) {
        //初始化workbook
        workbook = workbook == null ? new SXSSFWorkbook() : workbook;
        //初始化创建一张表单sheet
        Sheet sheet = workbook.createSheet(sheetName);
        PrintSetup printSetup = sheet.getPrintSetup();
        // 设置打印方向，true：横向，false：纵向(默认)
        printSetup.setLandscape(false);

        // 新建一种字体样式对象
        Font normalFont = workbook.createFont();
        // 设置字体样式名称
        normalFont.setFontName("Arial");
        // 设置字体大小
        normalFont.setFontHeightInPoints((short) 12);
        // 加粗
        normalFont.setBold(true);

        // 新建字体样式对象
        Font boldFont = workbook.createFont();
        // 设置字体名称
        boldFont.setFontName("Arial");
        // 设置字体大小
        boldFont.setFontHeightInPoints((short) 10);
        // 加粗
        boldFont.setBold(true);
        // 设置字体color
        boldFont.setColor(HSSFColor.VIOLET.index);

        // Header style; the header loop replaces it on each title cell with a per-column copy, so
        // changes made here reach the headers through that copy.
        CellStyle hcs_center = workbook.createCellStyle();
        //居中对齐
        hcs_center.setAlignment(HorizontalAlignment.CENTER);
        //设置对齐
        hcs_center.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        hcs_center.setWrapText(false);
        //设置单元格背景色
        hcs_center.setFillForegroundColor(IndexedColors.SKY_BLUE.index);
        // 设置填充图案
        hcs_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        hcs_center.setBorderBottom(BorderStyle.THIN);
        //左边框
        hcs_center.setBorderLeft(BorderStyle.THIN);
        //右边框
        hcs_center.setBorderRight(BorderStyle.THIN);
        //上边框
        hcs_center.setBorderTop(BorderStyle.THIN);

        /************************************中文居中*******************************************/
        CellStyle ctt_center = workbook.createCellStyle();
        //居中对齐
        ctt_center.setAlignment(HorizontalAlignment.CENTER);
        //设置对齐
        ctt_center.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        ctt_center.setWrapText(false);
        //设置单元格背景色
        ctt_center.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        // 设置填充图案
        ctt_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        ctt_center.setBorderBottom(BorderStyle.THIN);
        //左边框
        ctt_center.setBorderLeft(BorderStyle.THIN);
        //右边框
        ctt_center.setBorderRight(BorderStyle.THIN);
        //上边框
        ctt_center.setBorderTop(BorderStyle.THIN);

        /*****************************************中文右对齐*************************************/
        CellStyle ctt_right = workbook.createCellStyle();
        //右对齐
        ctt_right.setAlignment(HorizontalAlignment.RIGHT);
        //设置对齐
        ctt_right.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        ctt_right.setWrapText(false);
        //设置单元格背景色
        ctt_right.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        // 设置填充图案
        ctt_right.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        ctt_right.setBorderBottom(BorderStyle.THIN);
        //左边框
        ctt_right.setBorderLeft(BorderStyle.THIN);
        //右边框
        ctt_right.setBorderRight(BorderStyle.THIN);
        //上边框
        ctt_right.setBorderTop(BorderStyle.THIN);

        //写标题
        Row row = sheet.createRow(0);
        Cell cell = null;
        int titleLen = titles.size();
        //对齐样式保存，后面内容单元格中使用
        Map<Integer, CellStyle> alignMap = new HashMap<>(titleLen);
        // One pass per title: it writes the header cell, sets the column width and records that
        // column's body style in alignMap, so the body loop never reads alignList itself.
        for (int i = 0; i < titleLen; i++) {
            //创建该列单元格
            cell = row.createCell(i);
            cell.setCellValue(titles.get(i));
            //标题样式
            cell.setCellStyle(hcs_center);
            //设置单元格为字符串类型
            cell.setCellType(Cell.CELL_TYPE_STRING);

            //发票 标题长一点
            try {
                // Width is in units of 1/256 of a character, taken from the title's UTF-8 byte
                // count, where each Chinese character is 3 bytes: 发票序号 is 12 bytes, so 12 * 256 =
                // 3072, about 12 characters wide.
                if ("发票序号".equals(titles.get(i))) {
                    //设置excel每列宽度
                    sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 256);
                    //税额及数量列宽一点
                } else if ("税额".equals(titles.get(i)) || "数量".equals(titles.get(i))) {
                    // 税额 is 6 bytes, so 6 * 3 * 256 = 4608, about 18 characters; 数量 gets the same
                    // width.
                    sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 3 * 256);
                } else {
                    // Any other title is doubled: a 4-byte title such as Name gives 4 * 2 * 256 =
                    // 2048, about 8 characters. POI rejects widths over 255 characters, so a title
                    // longer than 127 UTF-8 bytes throws IllegalArgumentException here.
                    sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 2 * 256);
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform must support UTF-8, so this catch is not expected to run.
                e.printStackTrace();
            }

            // 普通字体样式，用来处理部分字段格式化为文本
            CellStyle cellStyle = workbook.createCellStyle();
            // A new style is created on every pass, so a sheet with 30 titles adds 30 header
            // styles to the workbook.
            cellStyle.cloneStyleFrom(hcs_center);
            // This per-column style copies hcs_center and adds the "@" text format for the
            // header cell.
            DataFormat dataFormat = workbook.createDataFormat();
            // 设置标题单元格为文本格式
            cellStyle.setDataFormat(dataFormat.getFormat("@"));
            // 设置单元格样式
            cell.setCellStyle(cellStyle);


            //各列对齐方式,先放入列表中，写内容单元格使用
            if (CollectionUtils.isEmpty(alignList) || alignList.size() <= i) {
                // No alignment for this column (alignList null, empty or shorter than titles), so
                // its body cells are centered.
                alignMap.put(i, ctt_center);
            } else {
                // Entries of alignList beyond titles.size() are never read.
                alignMap.put(i, ALIGN_RIGHT.equals(alignList.get(i)) ? ctt_right : ctt_center);
            }


        }


        //写内容
        int contentLen = contents.size();
        String[] rowContent = null;
        // content is declared outside both loops and starts empty, so a short row repeats the last
        // value written. With three titles, the row {"a"} fills all three cells with a. An empty
        // array repeats the last value of the row before, or the empty string on the first row.
        String content = "";
        // 新建一种格式的样式对象
        CellStyle cellStyle = workbook.createCellStyle();
        //右对齐
        cellStyle.setAlignment(HorizontalAlignment.RIGHT);
        //设置对齐
        cellStyle.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        cellStyle.setWrapText(false);
        //设置单元格背景色
        cellStyle.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        // 设置填充图案
        cellStyle.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        cellStyle.setBorderBottom(BorderStyle.THIN);
        //左边框
        cellStyle.setBorderLeft(BorderStyle.THIN);
        //右边框
        cellStyle.setBorderRight(BorderStyle.THIN);
        //上边框
        cellStyle.setBorderTop(BorderStyle.THIN);
        // 创建数据格式
        DataFormat format = workbook.createDataFormat();
        // 设置数据格式
        cellStyle.setDataFormat(format.getFormat("0.00"));

        // Data rows start at index 1 under the header. Each row gets exactly titleLen cells, so
        // array elements past the last title are dropped, and a null array throws
        // NullPointerException at rowContent.length.
        for (int i = 0; i < contentLen; i++) {
            //从第2行开始
            row = sheet.createRow(i + 1);
            //每行内容
            rowContent = contents.get(i);
            //每行第j个单元格
            for (int j = 0; j < titleLen; j++) {
                //超出该行内容长度时沿用上一个值
                if (j < rowContent.length) {
                    content = rowContent[j];
                }
                cell = row.createCell(j);
                //对齐设置
                cell.setCellStyle(alignMap.get(j));

                // Amount columns replace the alignMap style with the right-aligned 0.00 style, so
                // alignList has no effect on them: "3.5" is stored as the number 3.5 and shown as
                // 3.50.
                if (AMOUNT_LIST.contains(titles.get(j))) {
                    cell.setCellStyle(cellStyle);
                    cell.setCellValue(Double.parseDouble(content));
                } else if ("有效税额".equals(titles.get(j))) {
                    // Uses the same numeric style, but a value that parses to zero, such as "0" or
                    // "0.00", is written as the text -- instead of a number.
                    cell.setCellStyle(cellStyle);
                    double effectiveTaxAmount = Double.parseDouble(content);
                    if(effectiveTaxAmount == 0){
                        cell.setCellValue("--");
                    }else{
                        cell.setCellValue(effectiveTaxAmount);
                    }

                } else {
                    // Every other column keeps the given text as a string, styled by the style
                    // recorded in alignMap.
                    cell.setCellValue(content);
                }
            }
        }
        // When a workbook was passed in, that same object is returned with the new sheet added.
        return workbook;
    }



    /**
     * @param sheetName 工作表标题
     * @param titles 列标题
     * @param alignList 文本对齐方式
     * @param contents 列内容
     * @param headAnnotations 列注释
     * @return 写入内容后的workbook
     */
    public static XSSFWorkbook createXSSFWorkbook(String sheetName, List<String> titles, List<Integer> alignList, List<String[]> contents, Map<String, String> headAnnotations) {

        //初始化workbook
        XSSFWorkbook workbook = new XSSFWorkbook();
        //创建工作表
        XSSFSheet sheet = workbook.createSheet(sheetName);
        PrintSetup printSetup = sheet.getPrintSetup();
        // 设置打印方向，true：横向，false：纵向(默认)
        printSetup.setLandscape(false);

        // 新建一种字体样式对象
        Font normalFont = workbook.createFont();
        // 设置字体样式名称
        normalFont.setFontName("Arial");
        // 设置字体大小
        normalFont.setFontHeightInPoints((short) 12);
        // 加粗
        normalFont.setBold(true);

        // 新建字体样式对象 表头字体
        Font boldFont = workbook.createFont();
        // 设置字体名称
        boldFont.setFontName("微软雅黑");
        // 设置字体大小
        boldFont.setFontHeightInPoints((short) 10);
        // 加粗
        boldFont.setBold(true);
        // 设置字体color
        boldFont.setColor(HSSFColor.BLACK.index);

        // One text format index is shared by the header style and ctt_center; ctt_right never gets
        // it, so right-aligned body columns keep the default format. The header style below sets
        // its fill twice, and the later GREY_25_PERCENT replaces SKY_BLUE.
        DataFormat dataFormat = workbook.createDataFormat();
        //文本类型格式
        short textFormat = dataFormat.getFormat("@");

        //////////////////////////字段表头样式 水平居中///////////////////////////////////////
        CellStyle hcs_center = workbook.createCellStyle();
        //居中对齐
        hcs_center.setAlignment(HorizontalAlignment.CENTER);
        //设置对齐
        hcs_center.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        hcs_center.setWrapText(false);
        //设置单元格背景色
        hcs_center.setFillForegroundColor(IndexedColors.SKY_BLUE.index);
        // 设置填充图案
        hcs_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        hcs_center.setBorderBottom(BorderStyle.THIN);
        //左边框
        hcs_center.setBorderLeft(BorderStyle.THIN);
        //右边框
        hcs_center.setBorderRight(BorderStyle.THIN);
        //上边框
        hcs_center.setBorderTop(BorderStyle.THIN);
        //设置字体
        hcs_center.setFont(boldFont);
        //背景色
        hcs_center.setFillForegroundColor(IndexedColors.GREY_25_PERCENT.index);
        //文本格式
        hcs_center.setDataFormat(textFormat);

        /************************************中文居中*******************************************/
        CellStyle ctt_center = workbook.createCellStyle();
        //居中对齐
        ctt_center.setAlignment(HorizontalAlignment.CENTER);
        //设置对齐
        ctt_center.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        ctt_center.setWrapText(false);
        //设置单元格背景色
        ctt_center.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        // 设置填充图案
        ctt_center.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        ctt_center.setBorderBottom(BorderStyle.THIN);
        //左边框
        ctt_center.setBorderLeft(BorderStyle.THIN);
        //右边框
        ctt_center.setBorderRight(BorderStyle.THIN);
        //上边框
        ctt_center.setBorderTop(BorderStyle.THIN);
        ctt_center.setDataFormat(textFormat);
        /*****************************************中文右对齐*************************************/
        CellStyle ctt_right = workbook.createCellStyle();
        //右对齐
        ctt_right.setAlignment(HorizontalAlignment.RIGHT);
        //设置对齐
        ctt_right.setVerticalAlignment(VerticalAlignment.CENTER);
        //不自动换行
        ctt_right.setWrapText(false);
        //设置单元格背景色
        ctt_right.setFillForegroundColor(IndexedColors.LIGHT_YELLOW.index);
        // 设置填充图案
        ctt_right.setFillPattern(FillPatternType.SOLID_FOREGROUND);
        //下边框
        ctt_right.setBorderBottom(BorderStyle.THIN);
        //左边框
        ctt_right.setBorderLeft(BorderStyle.THIN);
        //右边框
        ctt_right.setBorderRight(BorderStyle.THIN);
        //上边框
        ctt_right.setBorderTop(BorderStyle.THIN);

        //创建画布
        final XSSFDrawing drawingPatriarch = sheet.createDrawingPatriarch();

        //写标题
        XSSFRow row = sheet.createRow(0);
        Cell cell = null;
        int titleLen = titles.size();
        //列标题对齐样式
        Map<Integer, CellStyle> alignMap = new HashMap<>(titleLen);
        // Same header pass as createSXSSFWorkbook, except that every width is byte length * 2 *
        // 256 with no special titles. Also, the header cell keeps hcs_center itself rather than a
        // per-column copy.
        for (int i = 0; i < titleLen; i++) {
            String titleText = titles.get(i);
            //创建该列单元格
            cell = row.createCell(i);
            cell.setCellValue(titleText);
            //标题样式
            cell.setCellStyle(hcs_center);
            //设置单元格为字符串类型
            cell.setCellType(Cell.CELL_TYPE_STRING);

            //列标题悬浮提示
            if(null != headAnnotations && headAnnotations.containsKey(titleText)){
                // A comment is attached only when headAnnotations is non-null and holds the exact
                // title; repeated titles each get their own comment with the same text.
                String annotationText = headAnnotations.get(titleText);
                // The anchor uses the same column and row indices, 3 to 4, for every header, so
                // all comment boxes share one position on the sheet rather than each sitting
                // beside its own header.
                XSSFComment comment = drawingPatriarch.createCellComment(new XSSFClientAnchor(0, 0, 0,
                        0, 3, 3, 4, 4));
                comment.setString(new XSSFRichTextString(annotationText));
                cell.setCellComment(comment);
            }

            // 含税金额 is 12 UTF-8 bytes, so 12 * 2 * 256 = 6144, about 24 characters; the 127-byte
            // limit noted for the other method holds here too.
            try {
                //设置excel每列宽度
                sheet.setColumnWidth(i, titles.get(i).getBytes("utf-8").length * 2 * 256);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            //对齐设置
            if (CollectionUtils.isEmpty(alignList) || alignList.size() <= i) {
                alignMap.put(i, ctt_center);
            } else {
                if (ALIGN_RIGHT.equals(alignList.get(i))) {
                    alignMap.put(i, ctt_right);
                } else {
                    alignMap.put(i, ctt_center);
                }
            }
        }


        //写内容
        int contentLen = contents.size();
        String[] rowContent = null;
        // Same carry-over as in createSXSSFWorkbook: content survives across cells and rows, so a
        // short or empty row repeats the last value written.
        String content = "";

        // No title is treated as an amount here, so numeric-looking values stay text and no "--"
        // substitution happens.
        for (int i = 0; i < contentLen; i++) {
            //从第2行开始
            row = sheet.createRow(i + 1);
            //每行内容
            rowContent = contents.get(i);
            //每行第j个单元格
            for (int j = 0; j < titleLen; j++) {
                //超出该行内容长度时沿用上一个值
                if (j < rowContent.length) {
                    content = rowContent[j];
                }
                cell = row.createCell(j);
                //对齐设置
                cell.setCellStyle(alignMap.get(j));
                // setCellValue(String) stores a string cell; in centered columns the @ format also
                // keeps a value typed later by a user as text.
                cell.setCellValue(content);
            }
        }
        // The new workbook is returned without being written anywhere.
        return workbook;
    }

}
