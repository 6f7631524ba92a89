/*
 * Wraps one lazily created ProgressDialog per context, so repeated show calls reuse and retitle
 * the same dialog instead of stacking new ones.
 */
package com.gardetix.yuer.yisheng.ui.base;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载中对话框，同一页面只用一个
 */
public class LoadingDialog {

    private Context context;
    private ProgressDialog dialog;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show(String title, String message) {
        if (dialog == null) {
            dialog = new ProgressDialog(context);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setTitle(title);
        dialog.setMessage(message);
        // Calling show while the dialog is already visible only updates its title and message.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        // Dismissing before any show does nothing, because the dialog is still null.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
