/*
 * Process-wide Observable singleton that the IM SDK calls when it has refreshed its data; each
 * call notifies every registered observer.
 */
package com.gardetix.yuer.yisheng.im.event;

import com.tencent.imsdk.TIMRefreshListener;
import com.tencent.imsdk.TIMUserConfig;

import java.util.Observable;

/**
 * IM数据刷新通知：SDK重新同步数据后通知观察者重新加载
 */
public class RefreshEvent extends Observable implements TIMRefreshListener {

    private static RefreshEvent instance = new RefreshEvent();

    private RefreshEvent() {
    }

    public static RefreshEvent getInstance() {
        return instance;
    }

    /**
     * 在用户配置上注册刷新监听，需在TIMManager.setUserConfig之前调用
     */
    public void setUserConfig(TIMUserConfig config) {
        config.setRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // setChanged must come first, because Observable.notifyObservers skips the observers when
        // the changed flag is not set.
        setChanged();
        notifyObservers();
    }
}
