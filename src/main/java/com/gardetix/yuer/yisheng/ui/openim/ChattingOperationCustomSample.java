/*
 * Constructor receives a Pointcut and does nothing with it.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import com.alibaba.mobileim.aop.Pointcut;

/**
 * 修改聊天界面行为，保持SDK默认
 *
 */
public class ChattingOperationCustomSample {

    public ChattingOperationCustomSample(Pointcut pointcut) {
    }
}
