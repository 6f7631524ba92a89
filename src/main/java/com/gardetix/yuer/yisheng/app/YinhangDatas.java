/*
 * Three parallel arrays that must keep the same length and order: index i gives one bank's type
 * ID, display name and icon resource.
 */
package com.gardetix.yuer.yisheng.app;

import com.gardetix.yuer.yisheng.R;

/**
 * 可绑定的银行：类型ID、名称和图标一一对应
 */
public class YinhangDatas {

    public static String[] types = {"1", "2", "3", "4", "5", "6"};

    public static String[] names = {"中国工商银行", "中国建设银行", "中国农业银行", "中国银行", "招商银行", "交通银行"};

    public static int[] iconIds = {R.drawable.bank_icbc, R.drawable.bank_ccb, R.drawable.bank_abc,
            R.drawable.bank_boc, R.drawable.bank_cmb, R.drawable.bank_comm};
}
