// Stand-in for the maker's phoenix file library (not available): date formatting.
package com.calnelor.phoenix.file.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    public static String toDateStr(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }
}
