/*
 * Routes the launch to exactly one next screen, then finishes so this screen does not stay on the
 * back stack.
 */
package com.gardetix.yuer.yisheng.ui;

import android.content.Intent;
import android.os.Bundle;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.utils.ImeiUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;

/**
 * 启动页：当前版本还没看过引导页时进入引导页，否则已登录进入首页、未登录进入登录页。
 * 推送内容content交给引导页或首页。
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 means no title layout.
        setContentLayout(-1, R.layout.activity_welcome);

        String content = getIntent().getStringExtra("content");
        Intent intent = new Intent();
        // The guide screen opens whenever the stored guide version differs from the app's version
        // name, for example after an update changes that name, even for a user who is logged in.
        if (!ImeiUtil.getVersionName(this).equals(SPUtils.getYindaoVersion(this))) {
            intent.setClass(this, YindaoActivity.class);
            intent.putExtra("content", content);
        } else if (SPUtils.isLogin(this)) {
            intent.setClass(this, MainActivity.class);
            intent.putExtra("content", content);
        } else {
            // Only the guide and main screens receive content, so it is dropped when the user is
            // logged out.
            intent.setClass(this, LoginActivity.class);
        }
        startActivity(intent);
        finish();
    }
}
