package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class RenzhengShenfenActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.gardetix.yuer.yisheng.ui.yindao.RenzhengShenfenActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = (ImageButton) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    target.titleTxt = (TextView) finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.shenfenzheng_img, "field 'shenfenzhengImg'");
    target.shenfenzhengImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zhiyezheng_img, "field 'zhiyezhengImg'");
    target.zhiyezhengImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.zhichengzhengshu_img, "field 'zhichengzhengshuImg'");
    target.zhichengzhengshuImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.shenfenrenzheng_shenfenzheng_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shenfenrenzheng_zhiyezhneg_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shenfenrenzheng_zhichengzhengshu_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shenfenrenzheng_submit_btn, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(com.gardetix.yuer.yisheng.ui.yindao.RenzhengShenfenActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.shenfenzhengImg = null;
    target.zhiyezhengImg = null;
    target.zhichengzhengshuImg = null;
  }
}
