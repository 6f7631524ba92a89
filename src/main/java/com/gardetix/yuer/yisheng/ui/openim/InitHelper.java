/*
 * At app startup, and only in the main process, binds the custom chat, notification and config
 * classes to SDK pointcuts, then initializes the SDK.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

/**
 * SDK相关事件初始化
 *
 */
public class InitHelper {

    /**
     * 只在主进程中绑定自定义界面并初始化SDK
     * @param application
     */
    public static void init(Application application) {
        //判断是否为主进程
        if (SysUtil.isMainProcess()) {
            CustomSampleHelper.bindAdvices();//这些方法使用的是AOP机制
            LoginSampleHelper.getInstance().initSDK(application);
        }
    }
}
