package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gardetix.yuer.yisheng.R;

public class ShenfenRenzhengActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShenfenRenzhengActivity target, Object source) {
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
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shenfenrenzheng_zhiyezhneg_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.shenfenrenzheng_zhichengzhengshu_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
          ) {
          target.onclick(p0);
        }
      });
  }

  public static void reset(ShenfenRenzhengActivity target) {
    target.returnBtn = null;
    target.titleTxt = null;
    target.shenfenzhengImg = null;
    target.zhiyezhengImg = null;
    target.zhichengzhengshuImg = null;
  }
}
