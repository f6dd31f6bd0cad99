// Stand-in for the maker's purchaser common library (not available): file download/creation and Excel import.
package com.calnelor.purchaser.common.utils;

import com.calnelor.phoenix.tools.util.ExcelTools;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * File helpers; Excel imports name their header metadata, which metaMaps resolves
 * (property name to column header).
 */
public class FileTools {

    private final Function<String, Map<String, String>> metaMaps;

    public FileTools(Function<String, Map<String, String>> metaMaps) {
        this.metaMaps = metaMaps;
    }

    /**
     * Creates the file (and its folders) when absent; false when it cannot be created.
     */
    public boolean createFile(String path) {
        File file = new File(path);
        try {
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean downloadFile(String url, String localPath) {
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, Paths.get(localPath), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public <T> List<T> importExcel(File file, String sheetName, String metaName, Class<T> clazz, Integer maxRows) {
        Map<String, String> meta = metaMaps.apply(metaName);
        if (meta == null) {
            throw new IllegalArgumentException("unknown Excel metadata: " + metaName);
        }
        return new ExcelTools().importExcel(file, sheetName, meta, clazz, maxRows);
    }
}
