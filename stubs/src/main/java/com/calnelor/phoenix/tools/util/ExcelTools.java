// Stand-in for the maker's phoenix tools library (not available): Excel import into beans (Apache POI).
package com.calnelor.phoenix.tools.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.stereotype.Component;

@Component
public class ExcelTools {

    /**
     * Reads the sheet (the first one when no sheet has that name): its first row holds the headers,
     * fieldHeaders maps a property of clazz to its header, and every further non-blank row becomes one
     * clazz instance. More than maxRows data rows (when maxRows is given) is refused.
     */
    public <T> List<T> importExcel(File file, String sheetName, Map<String, String> fieldHeaders,
                                   Class<T> clazz, Integer maxRows) {
        DataFormatter formatter = new DataFormatter();
        try (Workbook workbook = WorkbookFactory.create(file)) {
            Sheet sheet = workbook.getSheet(sheetName) != null ? workbook.getSheet(sheetName) : workbook.getSheetAt(0);
            Row header = sheet.getRow(sheet.getFirstRowNum());
            Map<Integer, String> columnFields = new HashMap<>();
            if (header != null) {
                header.forEach(cell -> fieldHeaders.forEach((field, title) -> {
                    if (title.equals(formatter.formatCellValue(cell).trim())) {
                        columnFields.put(cell.getColumnIndex(), field);
                    }
                }));
            }
            List<T> result = new ArrayList<>();
            for (int i = sheet.getFirstRowNum() + 1; i <= sheet.getLastRowNum(); i++) {
                Row row = sheet.getRow(i);
                if (row == null) {
                    continue;
                }
                T bean = clazz.getDeclaredConstructor().newInstance();
                BeanWrapper wrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
                boolean blank = true;
                for (Map.Entry<Integer, String> column : columnFields.entrySet()) {
                    String value = formatter.formatCellValue(row.getCell(column.getKey())).trim();
                    if (!value.isEmpty()) {
                        wrapper.setPropertyValue(column.getValue(), value);
                        blank = false;
                    }
                }
                if (!blank) {
                    result.add(bean);
                }
            }
            if (maxRows != null && result.size() > maxRows) {
                throw new IllegalArgumentException("导入数据超过" + maxRows + "行");
            }
            return result;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("读取Excel失败: " + file, e);
        }
    }
}
