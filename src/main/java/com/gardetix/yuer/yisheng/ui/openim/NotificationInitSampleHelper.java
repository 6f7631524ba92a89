/*
 * Constructor accepts a Pointcut and does nothing with it.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 修改通知，保持SDK默认
 *
 */
public class NotificationInitSampleHelper {

    public NotificationInitSampleHelper(Pointcut pointcut) {
    }
}
