/*
 * Shows one bank card's details and lets the user delete it. The "bankId" extra supplies the card
 * id to both the detail request and the delete request. On a successful load, showCardInfo copies
 * fields of the response into the text views and icon. Delete runs only after the user confirms a
 * dialog, and on success the activity finishes with result 2000; the return button or back key
 * finishes with 2001 instead.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONObject;

public class DetailYinhangkaActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.user_name_txt)
    TextView userNameTxt;
    @BindView(R.id.zhihang_txt)
    TextView zhihangTxt;
    @BindView(R.id.kahao_txt)
    TextView kahaoTxt;
    @BindView(R.id.chengshi_btn)
    TextView chengshiBtn;
    @BindView(R.id.yinhang_icon)
    ImageView yinhangIcon;
    @BindView(R.id.yinhang_btn)
    TextView yinhangBtn;


    /**
     * Null until the first successful load; showCardInfo checks for this before touching it.
     */
    private JSONObject cardInfo;
    /**
     * From the "bankId" extra, sent as BankCardID by both the detail and delete requests.
     */
    private String bankCardId;
    private boolean firstLoad = true;

    /**
     * 初始化
     */
    private void initViews(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的银行卡");
    }

    /**
     * 二次确认删除银行卡
     */
    private void confirmDelete(){
        // The delete request starts only from onConfirm; the cancel button has no callback, so it
        // just closes the dialog.
        alertDialogUtil.showDialog2("删除", "确定删除本银行卡信息，此操作不可恢复。", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onConfirm() {
                deleteCard();
            }
        });
    }

    /**
     * 删除银行卡
     */
    private void deleteCard(){
        // The dialog is shown here because this request's handler has no onStart of its own.
        loadingDialog.show(null, "删除中...");
        HttpParamModel model = new HttpParamModel();
        model.addParam("BankCardID",bankCardId);
        httpUtil.requestParams(DetailYinhangkaActivity.this, getClass().getName(), Config.URL.deleteBankUrl, model, new HttpResponseHandler() {
            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject model) {
                // 2000 tells the caller the card is gone, unlike the 2001 of a plain return.
                setResult(2000);
                finish();
            }
        });
    }

    /**
     * 设置银行卡信息
     */
    private void showCardInfo() {
        if (cardInfo != null) {
            // Each view shows one key of the response object, read through
            // ModelUtil.getStringByPath.
            userNameTxt.setText(ModelUtil.getStringByPath(cardInfo, "AccountName"));
            chengshiBtn.setText(ModelUtil.getStringByPath(cardInfo, "Area"));
            // The card image comes from the CardPic value and is loaded into the bank icon view.
            ImageLoad.loadImg(this, ModelUtil.getStringByPath(cardInfo, "CardPic"), 2131099768, yinhangIcon);
            yinhangBtn.setText(ModelUtil.getStringByPath(cardInfo, "CardTypeName"));
            zhihangTxt.setText(ModelUtil.getStringByPath(cardInfo, "OpenBank"));
            kahaoTxt.setText(ModelUtil.getStringByPath(cardInfo, "BankCardNumber"));
        }
    }

    /**
     * 加载银行卡信息
     */
    private void loadCardInfo(){
        HttpParamModel model = new HttpParamModel();
        model.addParam("BankCardID",bankCardId);
        httpUtil.requestParams(DetailYinhangkaActivity.this, getClass().getName(), Config.URL.bankDetailUrl, model, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject model) {
                // Later reloads pass false from here on.
                firstLoad = false;
                hideLoadingView();
                cardInfo = model;
                showCardInfo();
            }
        },firstLoad);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadCardInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396,2131296302);
        UIHelper.createDefaultSystemBarTintManager(this);

        // Read before any request is made, because both requests send this id.
        bankCardId = getIntent().getStringExtra("bankId");
        initViews();

        loadingDialog.show(null, "加载中...");
        loadCardInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed to the return button so it yields 2001; focus and camera keys are
        // consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // 忽略此按键
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.return_btn, R.id.delete_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.return_btn:
                setResult(2001);
                finish();
                break;
            // Only opens the confirmation; deletion happens in its callback.
            case R.id.delete_btn:
                confirmDelete();
                break;
        }
    }
}
