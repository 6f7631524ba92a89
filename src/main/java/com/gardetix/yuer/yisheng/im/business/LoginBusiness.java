/*
 * Static wrappers that pass login and logout straight to the TIMManager singleton; results arrive
 * only through the supplied callback.
 */
package com.gardetix.yuer.yisheng.im.business;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;

/**
 * 腾讯云IM登录登出
 */
public class LoginBusiness {

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private LoginBusiness() {
    }

    /**
     * 登录IM
     *
     * @param identifier 用户帐号
     * @param userSig    用户签名
     */
    public static void loginIm(String identifier, String userSig, TIMCallBack callBack) {
        TIMManager.getInstance().login(identifier, userSig, callBack);
    }

    /**
     * 登出IM
     */
    public static void logout(TIMCallBack callBack) {
        TIMManager.getInstance().logout(callBack);
    }
}
