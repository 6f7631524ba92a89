/*
 * Shows a chooser screen and reports the choice back to the caller. The two outer views and the
 * back key cancel with result 2001. typeOne and typeTwo return 2000 with "type" 1 or 2. Every exit
 * finishes with overridePendingTransition(0, …), so no animation plays for the screen coming in
 * and a fixed animation plays for this one leaving.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.UIHelper;

public class FenxiangActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296327);
        // No fields are bound; binding is needed only to attach the @OnClick listeners.
        ButterKnife.bind(this);
        UIHelper.createSystemBarTintManager(this, 2130968614);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels the same way the outer views do, then still returns super's result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            overridePendingTransition(0, 2130771979);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.firstView, R.id.typeOne, R.id.typeTwo, R.id.secondView})
    public void onclick(View view) {
        // An intent is built only for the two choices that carry a "type" back.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.firstView:
                setResult(2001);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            case R.id.secondView:
                setResult(2001);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            case R.id.typeOne:
                intent = new Intent();
                intent.putExtra("type", 1);
                setResult(2000, intent);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            case R.id.typeTwo:
                intent = new Intent();
                intent.putExtra("type", 2);
                setResult(2000, intent);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
        }
    }

}
