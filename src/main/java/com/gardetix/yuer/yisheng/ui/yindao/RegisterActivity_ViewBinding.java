/*
 * Binds RegisterActivity's title bar, its code-request button, the daojishi layout and text, and
 * five text inputs: phone, password, password confirmation, code and yaoqingma. Six clickable
 * views send their clicks to the same onclick: return, the code-request button, the agreement
 * checkbox, submit and the agreement link. That onclick must tell them apart by the view it
 * receives. The checkbox is both stored and clickable, so onclick can read its state. Every id is
 * required, and binding throws on the first one that is missing.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardetix.yuer.yisheng.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;
        View view;
        // A missing id throws at once, with the quoted field and method names in the message.
        view = Utils.findRequiredView(source, R.id.title_return_btn, "field 'returnBtn' and method 'onclick'");
        target.returnBtn = (ImageButton) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onclick(view);
                    }
                });
        view = Utils.findRequiredView(source, R.id.title_txt, "field 'titleTxt'");
        target.titleTxt = (TextView) view;
        // The code-request button is kept in yanzhengmaBtn and is also clickable, unlike submit
        // and the link, which have only listeners.
        view = Utils.findRequiredView(source, R.id.register_yanzhengma_btn, "field 'yanzhengmaBtn' and method 'onclick'");
        target.yanzhengmaBtn = (Button) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onclick(view);
                    }
                });
        // daojishiLayout and daojishiTxt are plain field bindings with no listener.
        view = Utils.findRequiredView(source, R.id.register_daojishi_layout, "field 'daojishiLayout'");
        target.daojishiLayout = (LinearLayout) view;
        view = Utils.findRequiredView(source, R.id.register_daojishi_txt, "field 'daojishiTxt'");
        target.daojishiTxt = (TextView) view;
        // The five EditText fields carry no listener; onclick reads their text when it needs it.
        view = Utils.findRequiredView(source, R.id.register_phone, "field 'phoneEdit'");
        target.phoneEdit = (EditText) view;
        view = Utils.findRequiredView(source, R.id.register_password, "field 'pwdEdit'");
        target.pwdEdit = (EditText) view;
        view = Utils.findRequiredView(source, R.id.register_password_queren, "field 'pwdQuerenEdit'");
        target.pwdQuerenEdit = (EditText) view;
        view = Utils.findRequiredView(source, R.id.register_yanzhengma, "field 'yanzhengmaEdit'");
        target.yanzhengmaEdit = (EditText) view;
        view = Utils.findRequiredView(source, R.id.register_yaoqingma, "field 'yaoqingmaEdit'");
        target.yaoqingmaEdit = (EditText) view;
        // CompoundButton.performClick toggles the checkbox before the listener runs, so onclick
        // sees the already-updated isChecked(); debouncing skips only onclick, not the toggle.
        view = Utils.findRequiredView(source, R.id.xieyi_checkbox, "field 'check' and method 'onclick'");
        target.check = (CheckBox) view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onclick(view);
                    }
                });
        // Submit has no field; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.register_submit_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onclick(view);
                    }
                });
        // The agreement link also has only a listener, so the activity holds no reference to it.
        view = Utils.findRequiredView(source, R.id.xieyi_link_webview_btn, "method 'onclick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.onclick(view);
                    }
                });
    }

    /**
     * All eleven stored fields are nulled; the two listener-only views have no field to clear.
     */
    @Override public void unbind() {
        target.returnBtn = null;
        target.titleTxt = null;
        target.yanzhengmaBtn = null;
        target.daojishiLayout = null;
        target.daojishiTxt = null;
        target.phoneEdit = null;
        target.pwdEdit = null;
        target.pwdQuerenEdit = null;
        target.yanzhengmaEdit = null;
        target.yaoqingmaEdit = null;
        target.check = null;
    }
}
