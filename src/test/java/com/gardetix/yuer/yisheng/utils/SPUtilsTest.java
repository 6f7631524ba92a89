package com.gardetix.yuer.yisheng.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SPUtilsTest {

    @Test
    public void loginIsKeptUntilLogout() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(SPUtils.isLogin(context));
        assertEquals("", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "Token"));

        SPUtils.saveUserInfo(context, "13800000000", "e10adc3949ba59abbe56e057f20f883e", "1", "abc");
        SPUtils.setLogin(context, true);
        assertTrue(SPUtils.isLogin(context));
        assertEquals("abc", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "Token"));
        assertEquals("1", SPUtils.getUserInfo(context).getUserId());
        assertEquals("13800000000", SPUtils.getUserInfo(context).getPhone());

        SPUtils.setLogin(context, false);
        assertFalse(SPUtils.isLogin(context));
    }
}
