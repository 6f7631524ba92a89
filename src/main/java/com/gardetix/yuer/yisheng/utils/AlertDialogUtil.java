/*
 * Shows modal message dialogs built with MaterialDialog. Every public method, static or not, ends
 * up in showDialogFull. That method styles the dialog and adds a positive and a negative button
 * only when their text is non-empty. The helpers always pass cancelable false, so the user can
 * close the dialog only through a button. Each instance remembers the last dialog it showed and
 * dismisses it before showing another. The static showAlert helpers create a fresh instance per
 * call, so their dialogs are not replaced by later calls.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class AlertDialogUtil {

    /**
     * Last dialog built by this instance. It is replaced on each showDialogFull call, after the
     * old one is dismissed.
     */
    private MaterialDialog dialog = null;

    private Context context;

    public AlertDialogUtil(Context context) {
        this.context = context;
    }

    /**
     * 显示提示
     *
     * @param context
     * @param msg
     */
    public static void showAlert(Context context, String msg) {
        // A new instance is made per call, so this dialog is never dismissed by another showAlert
        // call.
        new AlertDialogUtil(context).showDialog5("提示", msg);
    }

    /**
     * 显示提示
     *
     * @param context
     * @param msg
     * @param button
     * @param callBack
     */
    public static void showAlert(Context context, String msg, String button, AlertDialogCallBack callBack) {
        new AlertDialogUtil(context).showDialog3("提示", msg, button, callBack);
    }

    /**
     * 显示提示
     *
     * @param context
     * @param title
     * @param msg
     * @param button
     * @param callBack
     */
    public static void showAlert(Context context, String title, String msg, String button, AlertDialogCallBack callBack) {
        new AlertDialogUtil(context).showDialog3(title, msg, button, callBack);
    }


    /**
     * 显示消息（确定）
     *
     * @param msg
     */
    public void showMessage(String msg) {
        // The empty cancel text means no negative button, which leaves a single 确定 button. Because
        // its callback is null, that button only closes the dialog.
        showDialogFull("提示", msg, "", null, "确定", null, false);
    }

    /**
     * 显示对话框(确定)
     *
     * @param title
     * @param msg
     */
    public void showDialog5(String title, String msg) {
        showDialogFull(title, msg, "", null, "确定", null, false);
    }

    /**
     * 显示对话框(提示->确定)
     *
     * @param msg
     * @param callBack
     */
    public void showDialog4(String msg, String button, final AlertDialogCallBack callBack) {
        showDialogFull("提示", msg, "", null, button, callBack, false);
    }

    /**
     * 显示对话框(标题->+一个按钮)
     *
     * @param title
     * @param msg
     * @param callBack
     */
    public void showDialog3(String title, String msg, String button, final AlertDialogCallBack callBack) {
        showDialogFull(title, msg, "", null, button, callBack, false);
    }

    /**
     * 显示对话框（标题->+两个按钮）
     *
     * @param title
     * @param msg
     * @param cancelTxt
     * @param cancelCallBack
     * @param confirmTxt
     * @param confirmCallBack
     */
    public void showDialog2(String title, String msg, String cancelTxt,
                            final AlertDialogCallBack cancelCallBack, String confirmTxt,
                            final AlertDialogCallBack confirmCallBack) {
        showDialogFull(title, msg, cancelTxt, cancelCallBack, confirmTxt, confirmCallBack,
                false);
    }

    /**
     * 显示对话框
     *
     * @param cancelTxt
     * @param cancelCallBack
     * @param confirmTxt
     * @param confirmCallBack
     */
    public void showDialogFull(String title, String msg, String cancelTxt,
                               final AlertDialogCallBack cancelCallBack, String confirmTxt,
                               final AlertDialogCallBack confirmCallBack, boolean cancelable) {
        try {
            // Dismissing the previous dialog first keeps one instance from stacking dialogs when
            // it is called repeatedly.
            if (dialog != null) {
                dialog.dismiss();
            }
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            // apply the app's dialog styling resources
            builder.titleColorRes(2130968615);
            builder.contentColorRes(2130968725);
            builder.backgroundColorRes(2130968610);
            builder.positiveColorRes(2130968624);
            builder.negativeColorRes(2130968726);

            if (!TextUtils.isEmpty(msg)) {
                builder.content(msg);
            }
            // A button is added only for non-empty text. For example, showDialog3 passes "" as the
            // cancel text, so only the positive button appears.
            if (!TextUtils.isEmpty(confirmTxt)) {
                builder.positiveText(confirmTxt);
                builder.onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog base, @NonNull DialogAction action) {
                        // The dialog is dismissed before the callback runs, so a callback that
                        // opens another dialog does not find this one still on screen.
                        base.dismiss();
                        if (confirmCallBack != null) {
                            confirmCallBack.onConfirm();
                        }
                    }
                });
            }
            if (!TextUtils.isEmpty(cancelTxt)) {
                builder.negativeText(cancelTxt);
                builder.onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog base, @NonNull DialogAction action) {
                        base.dismiss();
                        if (cancelCallBack != null) {
                            // The negative button reports through the same onConfirm method. The
                            // caller tells the buttons apart by which callback object it passed
                            // for each.
                            cancelCallBack.onConfirm();
                        }
                    }
                });
            }
            dialog = builder.build();
            // With cancelable false, neither the back key nor a touch outside closes the dialog.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            dialog.show();
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only logged by its message,
            // and the caller is not told.
            LogUtil.i("UIHelper showDialog()", e.getMessage());
        }
    }

    /**
     * Single callback type used for both buttons. onConfirm runs after the dialog has been
     * dismissed.
     */
    public interface AlertDialogCallBack {
        void onConfirm();
    }


}
