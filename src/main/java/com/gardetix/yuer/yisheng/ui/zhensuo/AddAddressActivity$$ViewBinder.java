package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gardetix.yuer.yisheng.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = finder.castView(view, R.id.title_return_btn, "field 'returnBtn'");
    unbinder.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    target.titleTxt = finder.castView(finder.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"), R.id.title_txt, "field 'titleTxt'");
    target.addressEdit = finder.castView(finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'"), R.id.address_edit, "field 'addressEdit'");
    target.morenCheckBox = finder.castView(finder.findRequiredView(source, R.id.address_moren_checkbox, "field 'morenCheckBox'"), R.id.address_moren_checkbox, "field 'morenCheckBox'");
    view = finder.findRequiredView(source, R.id.menzhen_address_del_btn, "field 'delBtn' and method 'onclick'");
    target.delBtn = finder.castView(view, R.id.menzhen_address_del_btn, "field 'delBtn'");
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.menzhen_address_submit_btn, "method 'onclick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    View returnView;
    View delView;
    View submitView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      returnView.setOnClickListener(null);
      target.returnBtn = null;
      target.titleTxt = null;
      target.addressEdit = null;
      target.morenCheckBox = null;
      delView.setOnClickListener(null);
      target.delBtn = null;
      submitView.setOnClickListener(null);
    }
  }
}
