/*
 * Binds YijianfankuiActivity's return button, title text and content EditText into its fields, and
 * forwards clicks from the return button and a submit view to onclick; unbind clears the three
 * fields.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class YijianfankuiActivity_ViewBinding implements Unbinder
{
  private YijianfankuiActivity target;

  public YijianfankuiActivity_ViewBinding(final YijianfankuiActivity target, View source)
  {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
    target.returnBtn = ((ImageButton)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      // doClick has no @Override here but still overrides the base method, so clicks reach onclick
      // exactly as in the annotated form.
      public void doClick(View clicked)
      {
        target.onclick(clicked);
      }
    });
    target.titleTxt = ((TextView)Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'"));
    target.contentEdit = ((EditText)Utils.findRequiredView(source, R.id.yijianfankui_edit, "field 'contentEdit'"));
    // Lookup and listener setup are chained because the submit view needs no field; a missing id
    // throws before setOnClickListener is reached.
    Utils.findRequiredView(source, R.id.yijianfankui_submit_btn, "method 'onclick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onclick(clicked);
      }
    });
  }

  @Override public void unbind()
  {
    target.returnBtn = null;
    target.titleTxt = null;
    target.contentEdit = null;
  }
}
