/*
 * Takes a Pointcut in its constructor and leaves it unused.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * SDK全局配置，保持SDK默认
 *
 */
public class YWSDKGlobalConfigSample {

    public YWSDKGlobalConfigSample(Pointcut pointcut) {
    }
}
