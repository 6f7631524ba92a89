/*
 * Parses integers and formats doubles to at most two decimals, without trailing zeros.
 */
package com.gardetix.yuer.yisheng.utils;

import java.text.DecimalFormat;

public class DoubleUtil {

    /**
     * 解析整数
     *
     * @param str 要解析的字符串
     * @return
     */
    public static int parseIntSafe(String str) {
        int i = 0;
        // Null, empty or unparsable input returns 0. This includes digits out of int range, such
        // as 3000000000.
        if (str == null || str.equals("")) {
            return i;
        }
        try {
            i = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * 格式化double数值
     *
     * @param d
     * @return
     */
    public static String formatDouble(Double d) {
        if (d == null) {
            d = 0.0;
        }
        // The pattern gives exactly two decimals and may drop the leading zero, which the steps
        // below restore and then trim. For example, 2.5 gives 2.50 then 2.5. 0.0 gives .00, then
        // 0.00, then 0. -0.25 gives -.25 then -0.25.
        DecimalFormat format = new DecimalFormat("#" + ".00");
        String retstr = format.format(d);
        if (retstr.startsWith(".")) {
            retstr = "0" + retstr;
        }
        if (retstr.startsWith("-.")) {
            retstr = retstr.replace("-", "-0");
        }
        if (retstr.endsWith(".00")) {
            retstr = retstr.replace(".00", "");
        } else if (retstr.contains(".") && retstr.endsWith("0")) {
            retstr = retstr.substring(0, retstr.length() - 1);
        }
        return retstr;
    }

}
