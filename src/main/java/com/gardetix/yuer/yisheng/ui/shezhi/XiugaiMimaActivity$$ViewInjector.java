package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class XiugaiMimaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final XiugaiMimaActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.mima_xiugai_old_password, "field 'oldPasswordEdit'");
    target.oldPasswordEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.mima_xiugai_new_password1, "field 'newPasswordEdit1'");
    target.newPasswordEdit1 = (EditText) view;
    view = finder.findRequiredView(source, R.id.mima_xiugai_new_password2, "field 'newPasswordEdit2'");
    target.newPasswordEdit2 = (EditText) view;
    view = finder.findRequiredView(source, R.id.mima_xiugai_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(XiugaiMimaActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.oldPasswordEdit = null;
    target.newPasswordEdit1 = null;
    target.newPasswordEdit2 = null;
  }
}
