/*
 * Same chooser pattern as FenxiangActivity, but with a third result type. Its switch ends the
 * screen with 2001 for two ids and with 2000 plus a "type" of 1, 2 or 3 for three others. Back
 * also cancels with 2001. Each exit plays the same exit animation with none for the screen coming
 * in.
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

public class FenxiangFenSiActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131296328);
        // Binding only attaches the @OnClick listeners; the class has no bound fields.
        ButterKnife.bind(this);
        UIHelper.createSystemBarTintManager(this, 2130968614);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back gives the caller 2001, then still returns super's result; focus and camera keys are
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            overridePendingTransition(0, 2130771979);
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.firstView, R.id.typeOne, R.id.typeTwo,R.id.typeThree, R.id.secondView})
    public void onclick(View view) {
        Intent intent = null;
        // Acts on the clicked view's id: btn_qq_zone and btn_xinlang give 2001 with no data; any
        // id not listed does nothing and leaves the screen open.
        switch (view.getId()) {
            case R.id.btn_qq_zone:
                setResult(2001);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            case R.id.btn_xinlang:
                setResult(2001);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            // The three ids below return 2000 with "type" 1, 2 and 3 in that order, so the caller
            // tells them apart only by that number.
            case R.id.btn_weixin_friends:
                intent = new Intent();
                intent.putExtra("type", 1);
                setResult(2000, intent);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            case R.id.btn_weixin_timeline:
                intent = new Intent();
                intent.putExtra("type", 2);
                setResult(2000, intent);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
            case R.id.btn_qq_friends:
                intent = new Intent();
                intent.putExtra("type", 3);
                setResult(2000, intent);
                finish();
                overridePendingTransition(0, 2130771979);
                break;
        }
    }

}
