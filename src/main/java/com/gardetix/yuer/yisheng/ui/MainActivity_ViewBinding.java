/*
 * Connects MainActivity's view fields to the views of an inflated layout and routes clicks on
 * eleven views to target.onclick. The constructor looks up each id in source, checks it against
 * the field's type and stores it in the activity. Views that carry a click handler are also kept
 * in this class so that unbind can detach them later. unbind must run exactly once. Afterwards the
 * activity's thirty bound fields are null again and none of the detached listeners can reach the
 * activity.
 */
package com.gardetix.yuer.yisheng.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.view.bannerview.CircleBannerView;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshParallaxScrollView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity until unbind. A null value marks the bindings as already cleared.
   */
  private MainActivity target;

  private View xiaoimgView;

  private View baoxianLayoutView;

  private View tuWenLayoutView;

  private View phoneLayoutView;

  private View fendaLayoutView;

  /**
   * The views from here on have no field in the activity. They are kept only so that unbind can
   * remove their click listeners.
   */
  private View guanligengduoView;

  private View storeView;

  private View gengduoView;

  private View mineyuyueView;

  private View yishengjieshaoView;

  private View yiyuanView;

  /**
   * This must run on the main thread. Any id missing from source, or bound to a view of the wrong
   * type, makes Butter Knife throw an exception whose message includes the quoted description.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // This is reused for every view that gets a click handler. Each such view is copied to its own
    // field before the next lookup overwrites it.
    View view;
    target.bannerview = Utils.findRequiredViewAsType(source, R.id.bannerview, "field 'bannerview'", CircleBannerView.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", PullToRefreshParallaxScrollView.class);
    target.parallax_top = Utils.findRequiredViewAsType(source, R.id.parallax_top, "field 'parallax_top'", ImageView.class);
    target.yishengimg = Utils.findRequiredViewAsType(source, R.id.yishengimg, "field 'yishengimg'", ImageView.class);
    target.nametxt = Utils.findRequiredViewAsType(source, R.id.nametxt, "field 'nametxt'", TextView.class);
    target.yiyuantxt = Utils.findRequiredViewAsType(source, R.id.yiyuantxt, "field 'yiyuantxt'", TextView.class);
    target.huanzhetxt = Utils.findRequiredViewAsType(source, R.id.huanzhetxt, "field 'huanzhetxt'", TextView.class);
    target.yuyuetxt = Utils.findRequiredViewAsType(source, R.id.yuyuetxt, "field 'yuyuetxt'", TextView.class);
    target.zhanghu = Utils.findRequiredViewAsType(source, R.id.zhanghu, "field 'zhanghu'", TextView.class);
    // A view that has both a field and a handler is fetched once untyped, then cast for the field.
    // The same View object gets the listener.
    view = Utils.findRequiredView(source, R.id.xiaoimg, "field 'xiaoimg' and method 'onclick'");
    target.xiaoimg = Utils.castView(view, R.id.xiaoimg, "field 'xiaoimg'", ImageView.class);
    xiaoimgView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before its shared reset has
    // run, across all such listeners. This drops a fast double tap on any bound view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, so a single onclick method in the activity serves
        // all eleven views.
        target.onclick(v);
      }
    });
    target.mainhome = Utils.findRequiredViewAsType(source, R.id.mainhome, "field 'mainhome'", LinearLayout.class);
    target.guanlipager = Utils.findRequiredViewAsType(source, R.id.guanlipager, "field 'guanlipager'", ViewPager.class);
    target.guanliindicator = Utils.findRequiredViewAsType(source, R.id.guanliindicator, "field 'guanliindicator'", CirclePageIndicator.class);
    target.newFans = Utils.findRequiredViewAsType(source, R.id.newFans, "field 'newFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.baoxianLayout, "field 'baoxianLayout' and method 'onclick'");
    target.baoxianLayout = Utils.castView(view, R.id.baoxianLayout, "field 'baoxianLayout'", LinearLayout.class);
    baoxianLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.baoxianImg = Utils.findRequiredViewAsType(source, R.id.baoxianImg, "field 'baoxianImg'", ImageView.class);
    // The layout id is baoxianJIantou, spelled differently from the field, so both spellings must
    // change together.
    target.baoxianJiantou = Utils.findRequiredViewAsType(source, R.id.baoxianJIantou, "field 'baoxianJiantou'", ImageView.class);
    target.baoxianTxt = Utils.findRequiredViewAsType(source, R.id.baoxianTxt, "field 'baoxianTxt'", TextView.class);
    // Ids and field names differ here: tuwenlistview feeds tuWenlistView, dainhualistview feeds
    // dianHualistView, and zhuanjialistview feeds fenDalistView.
    target.tuWenlistView = Utils.findRequiredViewAsType(source, R.id.tuwenlistview, "field 'tuWenlistView'", ListView.class);
    target.dianHualistView = Utils.findRequiredViewAsType(source, R.id.dainhualistview, "field 'dianHualistView'", ListView.class);
    target.fenDalistView = Utils.findRequiredViewAsType(source, R.id.zhuanjialistview, "field 'fenDalistView'", ListView.class);
    target.imTxt = Utils.findRequiredViewAsType(source, R.id.imTxt, "field 'imTxt'", TextView.class);
    // These line views are bound as plain View, so the layout may use any widget type for them.
    target.imLine = Utils.findRequiredView(source, R.id.imline, "field 'imLine'");
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.phoneTxt, "field 'phoneTxt'", TextView.class);
    target.phoneLine = Utils.findRequiredView(source, R.id.phoneline, "field 'phoneLine'");
    target.fendaTxt = Utils.findRequiredViewAsType(source, R.id.fendaTxt, "field 'fendaTxt'", TextView.class);
    target.fendaLine = Utils.findRequiredView(source, R.id.fendaline, "field 'fendaLine'");
    view = Utils.findRequiredView(source, R.id.tuwenlayout, "field 'tuWenLayout' and method 'onclick'");
    target.tuWenLayout = Utils.castView(view, R.id.tuwenlayout, "field 'tuWenLayout'", RelativeLayout.class);
    tuWenLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phonelayout, "field 'phoneLayout' and method 'onclick'");
    target.phoneLayout = Utils.castView(view, R.id.phonelayout, "field 'phoneLayout'", RelativeLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fendalayout, "field 'fendaLayout' and method 'onclick'");
    target.fendaLayout = Utils.castView(view, R.id.fendalayout, "field 'fendaLayout'", RelativeLayout.class);
    fendaLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // guanligengduolayout and the five views after it need only a click handler, so no activity
    // field is assigned for them.
    view = Utils.findRequiredView(source, R.id.guanligengduolayout, "method 'onclick'");
    guanligengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.store, "method 'onclick'");
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gengduolayout, "method 'onclick'");
    gengduoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mineyuyue, "method 'onclick'");
    mineyuyueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yishengjieshao, "method 'onclick'");
    yishengjieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.yiyuan, "method 'onclick'");
    yiyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the field can be cleared first. Any later unbind then fails the
    // check below instead of nulling a second time.
    MainActivity target = this.target;
    // A second call throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the thirty activity fields stops the activity from holding views of a layout that
    // is being torn down.
    target.bannerview = null;
    target.scroll = null;
    target.parallax_top = null;
    target.yishengimg = null;
    target.nametxt = null;
    target.yiyuantxt = null;
    target.huanzhetxt = null;
    target.yuyuetxt = null;
    target.zhanghu = null;
    target.xiaoimg = null;
    target.mainhome = null;
    target.guanlipager = null;
    target.guanliindicator = null;
    target.newFans = null;
    target.baoxianLayout = null;
    target.baoxianImg = null;
    target.baoxianJiantou = null;
    target.baoxianTxt = null;
    target.tuWenlistView = null;
    target.dianHualistView = null;
    target.fenDalistView = null;
    target.imTxt = null;
    target.imLine = null;
    target.phoneTxt = null;
    target.phoneLine = null;
    target.fendaTxt = null;
    target.fendaLine = null;
    target.tuWenLayout = null;
    target.phoneLayout = null;
    target.fendaLayout = null;

    // Every listener is an anonymous class that captures the target. Removing the listeners stops
    // the views from keeping the activity alive.
    xiaoimgView.setOnClickListener(null);
    xiaoimgView = null;
    baoxianLayoutView.setOnClickListener(null);
    baoxianLayoutView = null;
    tuWenLayoutView.setOnClickListener(null);
    tuWenLayoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    fendaLayoutView.setOnClickListener(null);
    fendaLayoutView = null;
    guanligengduoView.setOnClickListener(null);
    guanligengduoView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    gengduoView.setOnClickListener(null);
    gengduoView = null;
    mineyuyueView.setOnClickListener(null);
    mineyuyueView = null;
    yishengjieshaoView.setOnClickListener(null);
    yishengjieshaoView = null;
    // Once this runs, no field in this object or the activity points at a bound view.
    yiyuanView.setOnClickListener(null);
    yiyuanView = null;
  }
}
