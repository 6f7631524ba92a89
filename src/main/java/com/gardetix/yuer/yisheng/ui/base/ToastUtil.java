/*
 * Shows short toasts against the context given at construction, creating one new Toast per call.
 */
package com.gardetix.yuer.yisheng.ui.base;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private Context context;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public void showToast(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
