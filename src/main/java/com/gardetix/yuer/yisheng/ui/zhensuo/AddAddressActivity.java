/*
 * Adds, edits or deletes one clinic address for the logged-in doctor. The optional "data" intent
 * extra is parsed into model, and that model picks the mode. With no model the screen adds an
 * address, shows the add title and hides delete. With a model the screen edits: the Address text
 * and Deaf flag are prefilled and delete is shown. The image button toggles type between 1 and 2,
 * and type is sent as Deaf. Saving posts to the add endpoint, or to the update endpoint with
 * AddressID. Deleting first asks for confirmation. The caller gets 2000 after a save, 2003 after a
 * delete and 2001 on back.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;

    @BindView(R.id.address_edit)
    EditText addressEdit;//地址编辑框
    @BindView(R.id.address_moren_checkbox)
    ImageButton morenCheckBox;//默认经诊地
    @BindView(R.id.menzhen_address_del_btn)
    Button delBtn;

    /**
     * Only the values 1 and 2 are used. In edit mode initData overwrites the default of 2 from the
     * model.
     */
    private int type = 2;//默认接诊地 1:默认接诊地 2:不是默认地址

    /**
     * Stays null in add mode. Both initUi and initData branch on it, and so does submitData when
     * it picks the endpoint.
     */
    private JSONObject model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menzhen_address_add);
        ButterKnife.bind(this);
        UIHelper.createDefaultSystemBarTintManager(this);

        // When this parse yields null, the rest of the screen runs in add mode.
        model = ModelUtil.parseObject(getIntent().getStringExtra("data"));

        initUi();

        initData();
    }


    @OnClick({R.id.title_return_btn, R.id.menzhen_address_submit_btn, R.id.menzhen_address_del_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn://返回
                setResult(2001);
                finish();
                break;
            case R.id.menzhen_address_submit_btn://保存
                submitData();
                break;
            case R.id.menzhen_address_del_btn://删除地址
                showDialog();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        if (model == null) {
            titleTxt.setText("添加接诊地址");
        } else {
            titleTxt.setText("修改接诊地址");
        }

        morenCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any value other than 2 flips to 2, so type always ends as 1 or 2, and the switch
                // image matches it.
                if (type == 2) {
                    type = 1;//默认接诊地
                    morenCheckBox.setImageResource(R.drawable.switch_select);
                } else {
                    type = 2;
                    morenCheckBox.setImageResource(R.drawable.switch_no_select);
                }
            }
        });
    }

    private void initData() {
        if (model != null) {
            delBtn.setVisibility(View.VISIBLE);
            addressEdit.setText(ModelUtil.getStringByPath(model, "Address"));

            // Only a Deaf value of exactly 1 marks the address as default; any other value shows
            // the switch off.
            if (ModelUtil.getIntByPath(model, "Deaf") == 1) {
                type = 1;
                morenCheckBox.setImageResource(R.drawable.switch_select);
            } else {
                type = 2;
                morenCheckBox.setImageResource(R.drawable.switch_no_select);
            }
        } else {
            delBtn.setVisibility(View.GONE);
        }
    }

    private void submitData() {
        String address = addressEdit.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so an address made only of spaces
        // still passes.
        if (TextUtils.isEmpty(address)) {
            UIHelper.showDialog(this, "请输入接诊地点", null);
            return;
        }
        // The loading dialog is shown only after validation, so an empty address never leaves it
        // open.
        loadingDialog.show(null, "保存中...");
        HttpParamModel httpParamModel = new HttpParamModel();
        httpParamModel.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        httpParamModel.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        httpParamModel.addParam("Address", address);
        httpParamModel.addParam("Deaf", "" + type);

        // A null model posts to the add endpoint. Otherwise AddressID is added and the update
        // endpoint is used with the same other parameters.
        if (model == null) {
            final String url = Config.getBaseUrl() + "/api/DClinicAddressApp/PostDAddAddress";
            LogUtil.i("params", "url=" + url);
            httpUtil.postParams(this, getClass().getName(), url, httpParamModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // The dialog is not dismissed here because finish closes the screen; 2000
                    // tells the caller to reload its addresses.
                    setResult(2000);
                    finish();
                }

                @Override
                public void onError(int errorCode) {
                    // On failure only the dialog is closed, so the typed address and the switch
                    // state stay on screen for another try.
                    loadingDialog.dismiss();
                }
            });


        } else {
            httpParamModel.addParam("AddressID", ModelUtil.getStringByPath(model, "AddressID"));
            final String url = Config.getBaseUrl() + "/api/DClinicAddressApp/PostUpdateAddress";
            LogUtil.i("params", "url=" + url);
            httpUtil.postParams(this, getClass().getName(), url, httpParamModel, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    setResult(2000);
                    finish();
                }

                @Override
                public void onError(int errorCode) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 删除地址
     */
    @SuppressLint("NewApi")
    private void showDialog() {
        AlertDialog.Builder alertDialog;
        // The Builder constructor that takes a theme exists only from API 11, which is why that
        // constructor is guarded and the NewApi lint check is suppressed.
        if (Build.VERSION.SDK_INT >= 11) {
            alertDialog = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        } else {
            alertDialog = new AlertDialog.Builder(this);
        }
        alertDialog.setTitle("删除")
                .setMessage("确认删除吗?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delData();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .create().show();
    }

    /**
     * Reached only from the delete button, which initData shows only when model is non-null, so
     * AddressID can be read from model.
     */
    private void delData() {
        loadingDialog.show(null, "删除中...");
        HttpParamModel httpParamModel = new HttpParamModel();

        httpParamModel.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "Token"));
        httpParamModel.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        httpParamModel.addParam("AddressID", ModelUtil.getStringByPath(model, "AddressID"));

        final String url = Config.getBaseUrl() + "/api/DClinicAddressApp/PostDeleteAdress";
        LogUtil.i("params", "url=" + url);
        httpUtil.postParams(this, getClass().getName(), url, httpParamModel, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Result code 2003 lets the caller tell a deletion apart from a save, which
                // returns 2000.
                setResult(2003);
                finish();
            }

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the same click handler as the title button, so the caller still
        // receives result 2001.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {// 焦点键和拍照键不处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
