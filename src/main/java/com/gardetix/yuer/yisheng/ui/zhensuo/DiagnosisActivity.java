/*
 * Lets the doctor write a diagnosis during a chat and hand it back to the calling screen as a
 * custom message. The charge field can be typed in or filled by picking an entry in
 * ChargeListActivity, whose "Detail" value is copied in when that screen returns 2000. Submitting
 * needs a non-empty diagnosis. It returns result 2000 with a JSON string under "data" holding type
 * "4", the "orderId" extra of the starting intent, the diagnosis text and the charge. Leaving by
 * the return button or the back key returns 2001 with no data.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONObject;

/**
 * 聊天中给出诊断：填写诊断和医嘱（可从常用医嘱中选），返回2000和"data"，
 * data为发给用户的自定义消息（type 4）
 */
public class DiagnosisActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult, so only the charge list's reply fills the charge
     * field.
     */
    private static final int REQUEST_CHARGE = 1;

    private EditText diagnosisEdit;
    private EditText chargeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_diagnosis);
        ((TextView) findViewById(R.id.title_txt)).setText("诊断");
        diagnosisEdit = (EditText) findViewById(R.id.diagnosis_edit);
        chargeEdit = (EditText) findViewById(R.id.diagnosis_charge_edit);
        findViewById(R.id.return_btn).setOnClickListener(this);
        findViewById(R.id.diagnosis_charge_btn).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                // 2001 tells the caller that no diagnosis was given, unlike the 2000 that submit
                // sends.
                setResult(2001);
                finish();
                break;
            case R.id.diagnosis_charge_btn:
                Intent intent = new Intent(this, ChargeListActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, REQUEST_CHARGE);
                break;
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
    }

    private void submit() {
        String content = diagnosisEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            toastUtil.showToast("请填写诊断");
            return;
        }
        JSONObject diagnosis = new JSONObject();
        ModelUtil.put(diagnosis, "type", "4");
        ModelUtil.put(diagnosis, "orderid", getIntent().getStringExtra("orderId"));
        ModelUtil.put(diagnosis, "content", content);
        // The charge is optional: an empty field is sent as an empty string and does not block
        // submission.
        ModelUtil.put(diagnosis, "doctorcharge", chargeEdit.getText().toString());
        Intent data = new Intent();
        data.putExtra("data", diagnosis.toString());
        setResult(2000, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 2000 result with a non-null "data" string updates the field, so leaving the list
        // any other way keeps whatever was typed.
        if (requestCode == REQUEST_CHARGE && resultCode == 2000 && data != null && data.getStringExtra("data") != null) {
            chargeEdit.setText(ModelUtil.getStringByPath(ModelUtil.parseObject(data.getStringExtra("data")), "Detail"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is routed through the return button so it also sets result 2001 instead of
            // leaving the result unset.
            findViewById(R.id.return_btn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
