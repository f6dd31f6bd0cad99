// Stand-in for the maker's phoenix tools library (not available): date formatting.
package com.calnelor.phoenix.tools.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String getCurDateTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
