/*
 * Callback that receives one string once a selection is completed.
 */
package com.gardetix.yuer.yisheng.ui.openim;

/**
 * 选择完成的回调接口
 *
 */

public interface ISelectKuaijieListener {

    void onSelectCompleted(String KuaijieStr);
}
