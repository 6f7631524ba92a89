/*
 * Shows a floating panel where the user picks one message and hands it back to the starting
 * activity. Text is read straight from the edit box. The image, article and product choices each
 * launch a picker with startActivityForResult, and the panel finishes only when onActivityResult
 * gets a usable reply. finishWith is the single success exit, while cancel, a tap outside and the
 * back key return 2001 with no data.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.wuwei.WuweiActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.ShopTuijianActivity;

/**
 * 群发消息的内容选择浮层：文字、图片、资讯或健康优选。
 * 选好后返回2000和"msgType"（0 文字，1 图片，2 资讯，3 商品）、"msgContent"，
 * 商品另有"obj"，图片另有"Uri"；取消返回2001。
 */
public class PushFloatinglayerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The request codes let onActivityResult tell which picker replied; each picker has its own
     * expected result code there.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_ARTICLE = 2;
    private static final int REQUEST_PRODUCT = 3;

    private EditText textEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_push_floatinglayer);
        textEdit = (EditText) findViewById(R.id.push_floating_edit);
        findViewById(R.id.push_floating_outside).setOnClickListener(this);
        findViewById(R.id.push_floating_cancel).setOnClickListener(this);
        findViewById(R.id.push_floating_send).setOnClickListener(this);
        findViewById(R.id.push_floating_image).setOnClickListener(this);
        findViewById(R.id.push_floating_article).setOnClickListener(this);
        findViewById(R.id.push_floating_product).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.push_floating_send:
                String text = textEdit.getText().toString();
                // isEmpty rejects only null or zero length, so a text of just spaces, say "  ", is
                // still sent.
                if (TextUtils.isEmpty(text)) {
                    toastUtil.showToast("请输入消息内容");
                } else {
                    finishWith("0", text, null, null);
                }
                break;
            case R.id.push_floating_image:
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case R.id.push_floating_article:
                intent = new Intent(this, WuweiActivity.class);
                // WuweiActivity must answer with result code 2000 and a msgContent extra for the
                // article branch below to accept it.
                intent.putExtra("Type", 2);
                startActivityForResult(intent, REQUEST_ARTICLE);
                break;
            case R.id.push_floating_product:
                intent = new Intent(this, ShopTuijianActivity.class);
                // ShopTuijianActivity must answer with 2000 and a data extra; its obj extra is
                // passed through as is.
                intent.putExtra("Type", 2);
                startActivityForResult(intent, REQUEST_PRODUCT);
                break;
            // Outside and cancel have no case of their own and land here, returning 2001 without
            // data.
            default:
                setResult(2001);
                finish();
                break;
        }
    }

    private void finishWith(String msgType, String msgContent, String obj, String uri) {
        Intent data = new Intent();
        data.putExtra("msgType", msgType);
        data.putExtra("msgContent", msgContent);
        // All four extras are put even when null, so every success result has all four keys, with
        // null for the unused ones.
        data.putExtra("obj", obj);
        data.putExtra("Uri", uri);
        setResult(2000, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With no reply data, for example when the user backs out of a picker, the panel stays
        // open so another choice can be made.
        if (data == null) {
            return;
        }
        // The image branch checks RESULT_OK, while the two in-app pickers must return 2000; an
        // image message carries an empty msgContent and its content URI as a string under Uri.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK && data.getData() != null) {
            finishWith("1", "", null, data.getData().toString());
        } else if (requestCode == REQUEST_ARTICLE && resultCode == 2000 && data.getStringExtra("msgContent") != null) {
            finishWith("2", data.getStringExtra("msgContent"), null, null);
        } else if (requestCode == REQUEST_PRODUCT && resultCode == 2000 && data.getStringExtra("data") != null) {
            // The product's data extra becomes msgContent, so callers read the same key for every
            // type.
            finishWith("3", data.getStringExtra("data"), data.getStringExtra("obj"), null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns 2001 like cancel, instead of the default canceled result that finishing on
        // back would give.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
