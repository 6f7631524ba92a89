/*
 * Application subclass that runs InitHelper.init when the process starts and offers app-wide
 * hooks: ending the IM session, cancelling queued HTTP work through HttpUtil's shared instance,
 * and relaxing StrictMode before an install.
 */
package com.gardetix.yuer.yisheng.app;

import android.app.Application;
import android.os.StrictMode;

import com.gardetix.yuer.yisheng.im.business.LoginBusiness;
import com.gardetix.yuer.yisheng.ui.openim.InitHelper;
import com.gardetix.yuer.yisheng.utils.HttpUtil;
import com.tencent.imsdk.TIMCallBack;

public class BaseApp extends Application {

    // 定位信息，随每个请求上报
    public String locationCity;
    public String locationProvince;
    public String locationStreetNumber;
    public String locationStreetName;
    public String locationDistrict;

    @Override
    public void onCreate() {
        super.onCreate();
        InitHelper.init(this);
    }

    /**
     * 登录失效时退出IM
     */
    public void logout() {
        // Both callbacks are empty, so a caller gets no signal whether the IM logout worked or
        // failed.
        LoginBusiness.logout(new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess() {
            }
        });
    }

    /**
     * 切换服务器后，发往旧服务器的请求不再需要
     */
    public void onEnvironmentChanged() {
        HttpUtil.getInstance().cancelAll();
    }

    /**
     * 7.0以上安装包以file://地址交给安装器，需放开文件地址检查
     */
    public void prepareForInstall() {
        // An empty builder detects nothing, and setVmPolicy replaces the whole process-wide VM
        // policy, so any VM checks enabled earlier are dropped as well.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
