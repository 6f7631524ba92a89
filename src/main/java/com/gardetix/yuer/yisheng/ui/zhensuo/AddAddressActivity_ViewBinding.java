/*
 * Binds AddAddressActivity's views through an inner unbinder object, which, unlike a plain
 * field-clearing unbind, also keeps the clicked views so their listeners can be removed later. The
 * constructor calls bindViews, which obtains the unbinder from createUnbinder, finds and
 * type-checks each view, records the three clickable ones and wires them to onclick. unbind
 * delegates to that object, which releases the views once and rejects a second call.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Holds what bindViews returned; all unbinding goes through it.
   */
  private Unbinder unbinder;

  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    // bindViews and createUnbinder are overridable and run from the constructor, so a subclass
    // override executes before the subclass's own constructor body.
    unbinder = bindViews(target, source);
  }

  @Override public void unbind() {
    unbinder.unbind();
  }

  /**
   * Returns the InnerUnbinder that recorded the clickable views; each clickable view's listener is
   * also stored in that object so it can be removed later.
   */
  public Unbinder bindViews(final AddAddressActivity target, View source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    // castView throws IllegalStateException if the view found under this id is not an ImageButton,
    // rather than failing later with a ClassCastException.
    target.returnBtn = Utils.castView(view, R.id.title_return_btn, "field 'returnBtn'", ImageButton.class);
    // The view is recorded so that releaseViews can remove its click listener.
    unbinder.returnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    // findRequiredViewAsType combines the lookup and the type check for views that need only a
    // field.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", EditText.class);
    // morenCheckBox is bound as an ImageButton despite its name; the layout view under this id
    // must be an ImageButton or the cast check throws.
    target.morenCheckBox = Utils.findRequiredViewAsType(source, R.id.address_moren_checkbox, "field 'morenCheckBox'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.menzhen_address_del_btn, "field 'delBtn' and method 'onclick'");
    target.delBtn = Utils.castView(view, R.id.menzhen_address_del_btn, "field 'delBtn'", Button.class);
    unbinder.delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.menzhen_address_submit_btn, "method 'onclick'");
    // Submit has no field, so this recorded reference is the only one kept for it and the only way
    // releaseViews can reach it.
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclick(clickedView);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binding can supply an InnerUnbinder subtype with its own
   * releaseViews.
   */
  protected InnerUnbinder<AddAddressActivity> createUnbinder(AddAddressActivity target) {
    return new InnerUnbinder(target);
  }

  /**
   * Tracks one binding: the three clickable views plus the target, which is nulled once released.
   */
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
      // A null target means unbind already ran, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      // Cleared only after releaseViews has used it, which is what makes the null check above
      // detect a repeat call.
      target = null;
    }

    /**
     * Removes the three listeners and nulls the five fields; subclasses overriding it should call
     * super so these are still released.
     */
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
