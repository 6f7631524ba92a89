/*
 * Fragment base class that gives every subclass the shared HttpUtil instance.
 */
package com.gardetix.yuer.yisheng.ui.base;

import android.support.v4.app.Fragment;

import com.gardetix.yuer.yisheng.utils.HttpUtil;

public class BaseFragment extends Fragment {

    protected HttpUtil httpUtil = HttpUtil.getInstance();
}
