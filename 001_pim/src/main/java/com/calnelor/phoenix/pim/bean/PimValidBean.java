/*
 * Collects fields in the order they are added. valid() runs check on each one in that order and
 * stops at the first failure.
 */
package com.calnelor.phoenix.pim.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks request values; valid() gives "OK" or the message of the first failed check.
 */
public class PimValidBean {

    private final List<PimValidField> fields = new ArrayList<>();

    public PimValidBean addField(PimValidField field) {
        fields.add(field);
        return this;
    }

    /**
     * With no fields, nothing fails and the result is "OK". Once one field fails, later fields are
     * never checked, so the order of addField sets which message wins.
     */
    public String valid() {
        for (PimValidField field : fields) {
            String error = check(field);
            if (error != null) {
                return error;
            }
        }
        return "OK";
    }

    /**
     * A null value becomes empty text, so types 3 and 4 let null pass, and type 5 rejects it.
     */
    private static String check(PimValidField field) {
        Object value = field.getValue();
        String text = value == null ? "" : value.toString();
        switch (field.getType()) {
            case 1:
                return value == null ? field.getName() + "不能为空" : null;
            case 2:
                // The param must be an Object[]. Matching uses equals, so an Integer 1 does not
                // match a Long 1 in the param array.
                return value == null || !Arrays.asList((Object[]) field.getParam()).contains(value)
                        ? field.getName() + "取值不合法" : null;
            case 3:
                // Counts the characters of toString(). With a param of 4, "12345" fails and "1234"
                // passes.
                return text.length() > (Integer) field.getParam() ? field.getName() + "长度不能超过" + field.getParam() : null;
            case 4:
                // Empty text skips the pattern. matches needs the whole text to fit, so with the
                // pattern "\\d+", "12a" fails.
                return !text.isEmpty() && !text.matches((String) field.getParam()) ? field.getName() + "格式不正确" : null;
            case 5:
                // Text of spaces alone counts as empty and fails.
                return text.trim().isEmpty() ? field.getName() + "不能为空" : null;
            default:
                // A type outside 1 to 5 never fails.
                return null;
        }
    }
}
