/*
 * Static helpers for common screen tasks: toasts and alert dialogs, a single shared progress
 * dialog, status bar tinting, runtime permission requests, hiding the keyboard, dialing, returning
 * to login, and resizing views in a chosen unit. The only shared state is progressDialog, which
 * showProgress replaces and hideProgress clears, so at most one progress dialog is tracked at a
 * time. Size helpers convert values through toPixels using the activity's display metrics.
 */
package com.gardetix.yuer.yisheng.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * 界面工具：提示、加载框、状态栏、键盘及尺寸
 */
public class UIHelper {

    /**
     * Kept across calls so a later hideProgress, even one called from another screen, can dismiss
     * it. Dialogs are UI objects, so these calls belong on the main thread.
     */
    private static ProgressDialog progressDialog;

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 带确定按钮的提示框
     */
    public static void showDialog(Context context, String msg, DialogInterface.OnClickListener listener) {
        // The null title makes the other overload skip setTitle.
        showDialog(context, null, msg, listener);
    }

    public static void showDialog(Context context, String title, String msg, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (title != null) {
            builder.setTitle(title);
        }
        // The dialog is not cancelable, so only the button closes it. The button still closes the
        // dialog when listener is null.
        builder.setMessage(msg).setPositiveButton("确定", listener).setCancelable(false).show();
    }

    public static void showProgress(Context context, String title, String msg) {
        // Dismisses any earlier dialog first so its reference is not lost when the field is
        // overwritten.
        hideProgress();
        // Indeterminate and not cancelable: the back key does not close it, only hideProgress
        // does.
        progressDialog = ProgressDialog.show(context, title, msg, true, false);
    }

    public static void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                try {
                    // dismiss throws IllegalArgumentException when the dialog's window is already
                    // gone, for example after its activity has finished. The field is cleared in
                    // either case.
                    progressDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            progressDialog = null;
        }
    }

    public static SystemBarTintManager createDefaultSystemBarTintManager(Activity activity) {
        return createSystemBarTintManager(activity, R.color.status_bar);
    }

    /**
     * 透明状态栏并着色
     */
    public static SystemBarTintManager createSystemBarTintManager(Activity activity, int colorRes) {
        // The translucent status flag exists from API 19. On older versions only the tint manager
        // is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorRes);
        return tintManager;
    }

    public static int getColor2(Context context, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Context.getColor exists from API 23. Older versions use the Resources form.
            return context.getColor(colorRes);
        }
        return context.getResources().getColor(colorRes);
    }

    /**
     * 已授权返回true；否则说明原因后申请权限，结果回到 onRequestPermissionsResult(reqCode)
     */
    public static boolean checkAndRequestPermission(final Activity activity, final String permission, String title,
                                                    String msg, final int reqCode) {
        // Below API 23, permissions are granted at install time, so there is nothing to request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // After an earlier denial, the rationale dialog is shown first, and the request is sent
        // only if the user presses 确定. Pressing 取消 sends no request, so no result callback
        // follows.
        if (activity.shouldShowRequestPermissionRationale(permission)) {
            new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.requestPermissions(new String[]{permission}, reqCode);
                        }
                    }).setNegativeButton("取消", null).show();
        } else {
            activity.requestPermissions(new String[]{permission}, reqCode);
        }
        return false;
    }

    public static void hideSoftInput(Activity activity, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no window token is given.
        if (imm != null && windowToken != null) {
            // HIDE_NOT_ALWAYS keeps a keyboard showing if the user opened it explicitly.
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void callPhone(Activity activity, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. No call is placed, so no
        // call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /**
     * 登录失效：清除登录状态并回到登录页
     */
    public static void gotoLogin(Activity activity) {
        SPUtils.setLogin(activity, false);
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so back cannot
        // return to a signed-in screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 按单位(TypedValue.COMPLEX_UNIT_*)设置控件高宽，值为0的一边不变
     */
    public static void adjustViewLayout(View view, int height, int width, Activity activity, int unit) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            // A view that is not yet in a layout has no params. This default fills the parent's
            // width and wraps its height before the given sides are applied.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Values of 0 or below keep the existing side, so MATCH_PARENT and WRAP_CONTENT cannot be
        // set through this method.
        if (height > 0) {
            params.height = toPixels(activity, unit, height);
        }
        if (width > 0) {
            params.width = toPixels(activity, unit, width);
        }
        view.setLayoutParams(params);
    }

    /**
     * 按单位设置字号，padding>0时同时设置左右内边距
     */
    public static void setTextSize(TextView view, int size, int padding, Activity activity, int unit) {
        // The same unit applies to both the text size and the padding, for example COMPLEX_UNIT_SP
        // for both.
        view.setTextSize(unit, size);
        if (padding > 0) {
            int px = toPixels(activity, unit, padding);
            // Only left and right padding change; top and bottom are kept.
            view.setPadding(px, view.getPaddingTop(), px, view.getPaddingBottom());
        }
    }

    public static void setViewWidth(TextView view, int widthDp, Activity activity) {
        // Height 0 keeps the current height, and the width is given in dp.
        adjustViewLayout(view, 0, widthDp, activity, TypedValue.COMPLEX_UNIT_DIP);
    }

    /**
     * ScrollView中的ListView按全部子项撑开高度
     */
    public static void setListViewHeightByChildren(ListView listView, int width) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // An AT_MOST width lets each row wrap within the given width, and an UNSPECIFIED height
        // makes each row report its full natural height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each row, used only for
            // measuring.
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, heightSpec);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: three 100 px rows with 2 px dividers give
        // 304 px. An empty adapter gives 0.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }

    private static int toPixels(Activity activity, int unit, int value) {
        // Scales by the display metrics and rounds the result: 48 dp at density 2.0 gives 96 px,
        // and the pixel unit passes the value through unchanged.
        return Math.round(TypedValue.applyDimension(unit, value, activity.getResources().getDisplayMetrics()));
    }
}
