/*
 * Collects the details for binding a new bank card and posts them to the add-card endpoint. The
 * user types a cardholder name, a branch and a card number, and picks a region and a bank in two
 * selector screens. Those screens return JSON strings through onActivityResult, which parses them
 * into the model fields and shows them on the labels. submit later reads the IDs from those same
 * models. Each text field shows its clear button only while it holds text, and the launch extra
 * "type" decides whether the success result also carries the server's MyBanks object.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONObject;

/**
 *  Desc: 添加银行卡
 */
public class AddYinhangkaActivity extends BaseActivity {

    /**
     * Selections returned by the two selector screens; each stays null until its screen reports
     * result 2000. submit reads the province, city, district and bank-type IDs from them, and
     * areaModel and bankModel are also sent back to the selectors as the current choice.
     */
    private JSONObject areaModel,cityModel,provinceModel, bankModel;
    /**
     * Read from the launch intent, default 1. With 1, a successful submit finishes with a plain
     * result 2000; any other value also returns the MyBanks object from the response.
     */
    private int type = 1;

    //---------------------------------------------------------

    @BindView(R.id.returnBtn)       ImageButton returnBtn;
    @BindView(R.id.titleTxt)        TextView titleTxt;

    @BindView(R.id.userNameEdit)    EditText userNameEdit;
    @BindView(R.id.userNameClearBtn) ImageButton userNameClearBtn;

    @BindView(R.id.chengshiBtn)     TextView chengshiBtn;

    @BindView(R.id.yinhangIcon)     ImageView yinhangIcon;
    @BindView(R.id.yinhangBtn)      TextView yinhangBtn;

    @BindView(R.id.zhihangEdit)     EditText zhihangEdit;
    @BindView(R.id.zhihangClearBtn) ImageButton zhihangClearBtn;

    @BindView(R.id.kahaoEdit)       EditText kahaoEdit;
    @BindView(R.id.kahaoClearBtn)   ImageButton kahaoClearBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.actionbar_top_layout, R.layout.activity_add_yinhangka_layout);
        UIHelper.createDefaultSystemBarTintManager(this);

        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    /**
     * Shows the back button and sets the title. Each editable field gets a watcher that makes its
     * clear button follow whether the field holds text; the three watchers differ only in the
     * field and button they use.
     */
    private void initView(){
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("添加银行卡");
        userNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Tapping a clear button calls setText(""), which lands here and hides that same
                // button; typing a first character shows it again.
                if(TextUtils.isEmpty(userNameEdit.getText().toString())){
                    userNameClearBtn.setVisibility(View.GONE);
                }else{
                    userNameClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        zhihangEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(zhihangEdit.getText().toString())){
                    zhihangClearBtn.setVisibility(View.GONE);
                }else{
                    zhihangClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
        kahaoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(kahaoEdit.getText().toString())){
                    kahaoClearBtn.setVisibility(View.GONE);
                }else{
                    kahaoClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * One handler for every clickable view bound through ButterKnife; the view id picks the
     * action.
     */
    @OnClick({R.id.returnBtn, R.id.submitBtn, R.id.chengshiBtn2, R.id.yinhangBtn2, R.id.userNameClearBtn, R.id.zhihangClearBtn, R.id.kahaoClearBtn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.returnBtn:
                // Result 2001 tells the caller nothing was added; the back key also ends up here
                // through onKeyDown.
                setResult(2001);
                finish();
                break;
            case R.id.submitBtn:
                submit();
                break;
            case R.id.chengshiBtn2:
                Intent cityintent = new Intent();
                cityintent.setClass(this, CitySelect2Activity.class);
                // Passes the current area selection, or an empty string when there is none. The
                // request code 1000 is matched in onActivityResult to take the new choice.
                cityintent.putExtra("selectModel", areaModel==null?"":areaModel.toString());
                startActivityForResult(cityintent, 1000);
                break;
            case R.id.yinhangBtn2:
                Intent bankintent = new Intent();
                bankintent.setClass(this, YinhangSelectActivity.class);
                // Same pattern for the bank: the current bankModel or an empty string goes out,
                // and request code 1016 brings the choice back.
                bankintent.putExtra("selectModel", bankModel==null?"":bankModel.toString());
                startActivityForResult(bankintent, 1016);
                break;
            case R.id.userNameClearBtn:
                userNameEdit.setText("");
                break;
            case R.id.zhihangClearBtn:
                zhihangEdit.setText("");
                break;
            case R.id.kahaoClearBtn:
                kahaoEdit.setText("");
                break;
        }
    }

    /**
     * 提交绑定银行卡
     */
    private void submit(){
        // Region and bank are validated by the text on their labels, so they count as chosen once
        // a selector has filled chengshiBtn or yinhangBtn. The IDs actually sent come from the
        // stored models.
        String username = userNameEdit.getText().toString();
        String region = chengshiBtn.getText().toString();
        String yinhang = yinhangBtn.getText().toString();
        String oginazition = zhihangEdit.getText().toString();
        String cardNo = kahaoEdit.getText().toString();

        // Checks stop at the first empty value, so only one toast appears per tap; e.g. a blank
        // name and a blank card number report only the name.
        if(TextUtils.isEmpty(username)){
            toastUtil.showToast("请输入持卡人姓名");
            return;
        }
        if(TextUtils.isEmpty(region)){
            toastUtil.showToast("请选择开户地区");
            return;
        }
        if(TextUtils.isEmpty(yinhang)){
            toastUtil.showToast("请选择开户银行");
            return;
        }
        if(TextUtils.isEmpty(oginazition)){
            toastUtil.showToast("请输入所属支行/分理处");
            return;
        }
        if(TextUtils.isEmpty(cardNo)){
            toastUtil.showToast("请输入银行卡号");
            return;
        }

        // Only the name, branch and card number come from the text fields; the four ID parameters
        // are read from the selector models.
        HttpParamModel paramModel = new HttpParamModel();
        paramModel.addParam("AccountName",  username); //持卡人姓名
        paramModel.addParam("PID",          ModelUtil.getStringByPath(provinceModel, "ProviceID")); //省ID
        paramModel.addParam("CID",          ModelUtil.getStringByPath(cityModel, "CityID")); //市ID
        paramModel.addParam("DID",          ModelUtil.getStringByPath(areaModel, "DID")); //区id
        paramModel.addParam("BandType",     ModelUtil.getStringByPath(bankModel, "CardTypeID")); //银行类型ID
        paramModel.addParam("OpenBank",     oginazition); //开户支行
        paramModel.addParam("BankCardNumber",  cardNo); //银行卡号
        // onError dismisses this dialog and leaves the form as it was, so the user can submit
        // again.
        loadingDialog.show(null, "提交中...");
        httpUtil.requestParams(this, getClass().getName(), Config.URL.ADD_YINHANGKA, paramModel, new HttpResponseHandler() {
            @Override
            public void onError(int code) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // type 1 returns only result 2000. Otherwise the MyBanks object from the response
                // is passed back as a string extra, or an empty string when the response has none.
                if(type==1){
                    setResult(2000);
                    finish();
                }else{
                    JSONObject myBanksModel = ModelUtil.getJSONObjectByPath(result, "MyBanks");
                    Intent intent = new Intent();
                    intent.putExtra("yinhangkaModel", myBanksModel==null?"":myBanksModel.toString());
                    setResult(2000, intent);
                    finish();
                }

            }
        });
    }

    /**
     * Only result 2000 from either selector changes state; every path, including other codes,
     * still calls super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                switch (resultCode){
                    case 2000:
                            // The region selector returns three JSON strings, and all three models
                            // are replaced together. The label joins their names with dashes; e.g.
                            // names A, B and C give "A-B-C".
                            provinceModel = ModelUtil.parseObject(data.getStringExtra("shengModel"));
                            cityModel = ModelUtil.parseObject(data.getStringExtra("shiModel"));
                            areaModel = ModelUtil.parseObject(data.getStringExtra("areaModel"));
                            chengshiBtn.setText(String.format("%s-%s-%s",
                                    ModelUtil.getStringByPath(provinceModel, "ProviceName"),
                                    ModelUtil.getStringByPath(cityModel, "CityName"),
                                    ModelUtil.getStringByPath(areaModel, "DName")));
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            case 1016:
                switch (resultCode) {
                    case 2000:
                        // The bank icon becomes visible only once a bank is chosen, loading
                        // CardPic with the default thumbnail as placeholder. The label text set
                        // next is what submit checks.
                        bankModel = ModelUtil.parseObject(data.getStringExtra("yinhangModel"));
                        yinhangIcon.setVisibility(View.VISIBLE);
                        ImageLoad.loadImg(AddYinhangkaActivity.this, ModelUtil.getStringByPath(bankModel, "CardPic"), R.drawable.default_thumbnail, yinhangIcon);
                        yinhangBtn.setText(ModelUtil.getStringByPath(bankModel, "CardTypeName"));
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                    default:
                        super.onActivityResult(requestCode, resultCode, data);
                        break;
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Back is routed through returnBtn so it gives the same result 2001. Key codes 80 and 27 are
     * swallowed with no action, and both of these branches return true so the system does nothing
     * more. Any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == 80 || keyCode == 27){

        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
