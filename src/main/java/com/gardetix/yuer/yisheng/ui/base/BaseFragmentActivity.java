package com.gardetix.yuer.yisheng.ui.base;

/**
 * 带Fragment页面的基类，与BaseActivity相同
 */
public class BaseFragmentActivity extends BaseActivity {
}
