package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class ShezhiActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShezhiActivity target, Object source) {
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
    view = finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    target.titleTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.shezhi_jianchagengxin_btn_version, "field 'versionTxt'");
    target.versionTxt = (TextView) view;
    view = finder.findRequiredView(source, R.id.shezhi_tuichudenglu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shezhi_shiyongbangzhu_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shezhi_jianchagengxin_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shezhi_guanyuwomen_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shezhi_xinrenyindao_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shezhi_yijianfankui_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(ShezhiActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.versionTxt = null;
  }
}
