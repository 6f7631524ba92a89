/*
 * Lets the user pick a price for a service, saves it to the server, then finishes with result code
 * 2000 and the saved price. Backing out finishes with 2001 instead. onCreate reads the price list,
 * selected position, mode and existing prices from the launching Intent before initView builds the
 * list and footer, so those fields must be set first. The mode in priceType (1 or any other value)
 * picks the footer layout and the endpoints and parameter names that the three save methods use.
 * Each network call shows loadingDialog and dismisses it only on error, because success finishes
 * the activity.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.JiageAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 价格
 */

public class JiageActivity extends BaseActivity {
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.list_view)
    ListView listView;

    /**
     * Price options shown in the list; each entry is a JSON object whose ServicePriceID is sent by
     * submitPrice. Starts empty and is replaced from the "datas" extra in onCreate.
     */
    private JSONArray priceList = new JSONArray();
    /**
     * Position read from the "data" extra (default 0) and handed to the adapter together with the
     * list.
     */
    private int dataPosition;
    private JiageAdapter adapter;
    /**
     * Mode from the "type" extra: 1 selects the first footer layout and the tsManagement URLs, any
     * other value the second layout and the submission-result URLs.
     */
    private int priceType = 1;
    /**
     * Existing fans price from the "jiage" extra. When it is non-empty the footer opens with the
     * price section expanded and prefilled, and submitPrice returns it unchanged as the result.
     */
    private String currentPrice;
    private String customPriceText;
    private EditText priceInput;
    /**
     * Tracks whether priceLayout is showing and stays in step with the toggle icon: icon_dele when
     * shown, icon_add when hidden.
     */
    private boolean customVisible = true;
    private ImageButton toggleBtn;
    private LinearLayout priceLayout;
    private EditText customInput;
    private View footerView;

    /**
     * Sets up the title bar and the list. The footer is added before setAdapter because older
     * Android versions reject addFooterView once an adapter is set.
     */
    private void initView() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择价格");
        adapter = new JiageAdapter(this);
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Converts the ListView position to an index into priceList. The bounds check also
                // drops taps on the footer: with three prices the footer sits at position 3, which
                // fails position < 3.
                position = position - listView.getHeaderViewsCount();
                if (priceList.length() > 0 && position >= 0 && position < priceList.length()) {
                    submitPrice(position);
                }
            }
        });
    }

    /**
     * Inflates one of two footer layouts depending on priceType and wires three controls in it: a
     * toggle that shows or hides the fans price section, a submit button for the fans price, and a
     * submit button for a custom price. It fills the inputs from currentPrice and customPriceText,
     * so it must run after onCreate has read the extras. It also assigns the shared view fields
     * that the listeners read later.
     */
    private View createFooterView() {
        if(priceType==1) {
            footerView = getLayoutInflater().inflate(R.layout.jiage_liancheng_footer, null);
            priceInput = ButterKnife.findById(footerView, R.id.contentEdt);
            Button sumitBtn = ButterKnife.findById(footerView, R.id.commit_btn);
            toggleBtn = ButterKnife.findById(footerView, R.id.zidingyi_img_btn);
            priceLayout = ButterKnife.findById(footerView, R.id.li_zidingyi);
            Button submitCustomBtn = ButterKnife.findById(footerView, R.id.submit_custom_btn);
            customInput = ButterKnife.findById(footerView, R.id.tel_custom_edit);
            // The initial expanded state follows whether a fans price already exists.
            if (TextUtils.isEmpty(currentPrice)) {
                toggleBtn.setImageResource(R.drawable.icon_add);
                priceLayout.setVisibility(View.GONE);
                customVisible = false;
            } else {
                toggleBtn.setImageResource(R.drawable.icon_dele);
                priceLayout.setVisibility(View.VISIBLE);
                priceInput.setText(currentPrice);
                customVisible = true;
            }
            if (TextUtils.isEmpty(customPriceText)) {
                customInput.setText("");
            } else {
                customInput.setText(customPriceText);
            }
            toggleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collapsing clears the input first, so when a fans price existed the save
                    // call sends an empty string. Its success handler then returns code 2000
                    // without the msg and jiage extras.
                    if (customVisible) {
                        toggleBtn.setImageResource(R.drawable.icon_add);
                        priceLayout.setVisibility(View.GONE);
                        priceInput.setText("");
                        if (!TextUtils.isEmpty(currentPrice)){
                            saveFansPrice(priceInput.getText().toString());
                        }
                        customVisible = false;
                    } else {
                        toggleBtn.setImageResource(R.drawable.icon_dele);
                        priceLayout.setVisibility(View.VISIBLE);
                        customVisible = true;
                    }
                }
            });
            sumitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String price = priceInput.getText().toString();
                    // Empty input is rejected with a toast instead of a request.
                    if (!TextUtils.isEmpty(price)) {
                        saveFansPrice(price);
                    } else {
                        toastUtil.showToast("请输入粉丝价");
                    }
                }
            });
            submitCustomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String customPrice = customInput.getText().toString();
                    if (!TextUtils.isEmpty(customPrice)) {
                        saveCustomPrice(customPrice);
                    } else {
                        toastUtil.showToast("请输入自定义价格");
                    }
                }
            });
        }
        else {
            // The second layout is wired the same way, so it must contain the same view ids for
            // these lookups to succeed.
            footerView = getLayoutInflater().inflate(R.layout.jiage_xingurl_footer, null);
            priceInput = ButterKnife.findById(footerView, R.id.contentEdt);
            Button sumitBtn = ButterKnife.findById(footerView, R.id.commit_btn);
            toggleBtn = ButterKnife.findById(footerView, R.id.zidingyi_img_btn);
            priceLayout = ButterKnife.findById(footerView, R.id.li_zidingyi);
            Button submitCustomBtn = ButterKnife.findById(footerView, R.id.submit_custom_btn);
            customInput = ButterKnife.findById(footerView, R.id.tel_custom_edit);
            if (TextUtils.isEmpty(currentPrice)) {
                toggleBtn.setImageResource(R.drawable.icon_add);
                priceLayout.setVisibility(View.GONE);
                customVisible = false;
            } else {
                toggleBtn.setImageResource(R.drawable.icon_dele);
                priceLayout.setVisibility(View.VISIBLE);
                priceInput.setText(currentPrice);
                customVisible = true;
            }
            if (TextUtils.isEmpty(customPriceText)) {
                customInput.setText("");
            } else {
                customInput.setText(customPriceText);
            }
            toggleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (customVisible) {
                        toggleBtn.setImageResource(R.drawable.icon_add);
                        priceLayout.setVisibility(View.GONE);
                        priceInput.setText("");
                        if (!TextUtils.isEmpty(currentPrice)){
                            saveFansPrice(priceInput.getText().toString());
                        }
                        customVisible = false;
                    } else {
                        toggleBtn.setImageResource(R.drawable.icon_dele);
                        priceLayout.setVisibility(View.VISIBLE);
                        customVisible = true;
                    }
                }
            });
            sumitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String price = priceInput.getText().toString();
                    if (!TextUtils.isEmpty(price)) {
                        saveFansPrice(price);
                    } else {
                        toastUtil.showToast("请输入粉丝价");
                    }
                }
            });
            submitCustomBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String customPrice = customInput.getText().toString();
                    if (!TextUtils.isEmpty(customPrice)) {
                        saveCustomPrice(customPrice);
                    } else {
                        toastUtil.showToast("请输入自定义价格");
                    }
                }
            });
        }
        return footerView;
    }

    /**
     * Hands the parsed list and selected position to the adapter. onCreate calls it after initView
     * so that the adapter already exists.
     */
    private void bindAdapter() {
        adapter.updateData(priceList, dataPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.title_jiage, R.layout.jiage_list);
        UIHelper.createDefaultSystemBarTintManager(this);
        // All extras are read before initView because createFooterView depends on priceType,
        // currentPrice and customPriceText.
        dataPosition = getIntent().getIntExtra("data", 0);
        priceList = ModelUtil.parseArray(getIntent().getStringExtra("datas"));
        priceType = getIntent().getIntExtra("type", 1);
        currentPrice = getIntent().getStringExtra("jiage");
        customPriceText = getIntent().getStringExtra("custonJiage");
        initView();
        bindAdapter();

    }

    @OnClick({R.id.return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                // Code 2001 tells the caller the user left without saving; the success paths use
                // 2000.
                setResult(2001);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the return button so that it sets the same 2001 result. Focus and
        // camera keys are consumed and do nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            //屏蔽物理对焦键和拍照键
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {

        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    /**
     * Saves the tapped list option. Both modes send that option's ServicePriceID, under a
     * different parameter name per mode, together with an empty custom price. On success the
     * result carries currentPrice, the fans price passed in, rather than a value from the tapped
     * option.
     */
    private void submitPrice(int position) {
        final JSONObject priceObj = ModelUtil.getJSONObjectAt(priceList, position);
        loadingDialog.show(null, "提交中...");
        HttpParamModel params = new HttpParamModel();
        String url;
        if (priceType == 1) {
            url = Config.URL.tsManagementPriceSubmitUrl;
            params.addParam("ServicePriceID", ModelUtil.getStringByPath(priceObj, "ServicePriceID"));
            params.addParam("TelCustomPrice", "");
        } else {
            url = Config.URL.priceSubmissionResultUrl;
            params.addParam("DoctorPriceId", ModelUtil.getStringByPath(priceObj, "ServicePriceID"));
            params.addParam("CustomPrice", "");
        }
        LogUtil.i("params", "url=" + url);
        // The dialog is dismissed only on error; on success finish() ends the screen.
        httpUtil.requestParams(JiageActivity.this, getClass().getName(), url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                Intent intent = new Intent();
                intent.putExtra("msg", "价格修改成功");
                intent.putExtra("jiage", currentPrice);
                setResult(2000, intent);
                finish();
            }

            @Override
            public void onError(int flag) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Saves a typed custom price by sending ID "0" alongside the price, using the parameter names
     * for the current mode. On success it returns that price in the result.
     */
    private void saveCustomPrice(final String price) {
        loadingDialog.show(null, "保存中...");
        HttpParamModel params = new HttpParamModel();
        String url;
        if (priceType == 1) {
            url = Config.URL.tsManagementPriceSubmitUrl;
            params.addParam("ServicePriceID", "0");
            params.addParam("TelCustomPrice", price);
        } else {
            url = Config.URL.priceSubmissionResultUrl;
            params.addParam("OpenPriceId", "0");
            params.addParam("CustomPrice", price);
        }
        LogUtil.i("params", "url=" + url);
        httpUtil.requestParams(JiageActivity.this, getClass().getName(), url, params, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                Intent intent = new Intent();
                intent.putExtra("msg", "价格修改成功");
                intent.putExtra("jiage", price);
                setResult(2000, intent);
                finish();
            }

            @Override
            public void onError(int flag) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Saves the fans price to the fans endpoint for the current mode. On success the msg and jiage
     * extras are added only for a non-empty price, so clearing the price returns 2000 with neither
     * extra.
     */
    private void saveFansPrice(final String price) {
        if(priceType == 1) {
            loadingDialog.show(null, "保存中...");
            HttpParamModel params = new HttpParamModel();
            String url = Config.URL.tsManagementFansPriceSubmitUrl;
            params.addParam("ServiceFansPrice", price);
            LogUtil.i("params", "url=" + url);
            httpUtil.requestParams(JiageActivity.this, getClass().getName(), url, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(price)) {
                        intent.putExtra("msg", "价格修改成功");
                        intent.putExtra("jiage", price);
                    }
                    setResult(2000, intent);
                    finish();
                }

                @Override
                public void onError(int flag) {
                    loadingDialog.dismiss();
                }
            });
        }
        else {
            loadingDialog.show(null, "保存中...");
            HttpParamModel params = new HttpParamModel();
            String url = Config.URL.fanPriceSubmissionResultUrl;
            params.addParam("FansPrice", price);
            LogUtil.i("params", "url=" + url);
            httpUtil.requestParams(JiageActivity.this, getClass().getName(), url, params, new HttpResponseHandler() {
                @Override
                public void onSuccess(JSONObject json) {
                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(price)) {
                        intent.putExtra("msg", "价格修改成功");
                        intent.putExtra("jiage", price);
                    }
                    setResult(2000, intent);
                    finish();
                }

                @Override
                public void onError(int flag) {
                    loadingDialog.dismiss();
                }
            });
        }
    }
}
