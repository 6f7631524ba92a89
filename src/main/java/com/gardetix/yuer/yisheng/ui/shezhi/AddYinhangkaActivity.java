/*
 * Collects a new bank card for the signed-in user and posts it to the server. The bank is picked
 * from a dialog backed by the parallel arrays in YinhangDatas, and the province and city come back
 * from CitySelectActivity under request code 1012. submitData checks the form fields in a fixed
 * order, then sends them together with the user's id and token. The screen ends with result 2000
 * after a successful add and 2001 when the user leaves through the title or hardware back button.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.YinhangDatas;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.yindao.ProvincesModel;
import com.gardetix.yuer.yisheng.ui.adapter.SelectYinhangkaAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

/**
 * 我的银行卡——》添加银行卡
 *
 */
public class AddYinhangkaActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    /**
     * The text of this button doubles as the selection state: it shows a placeholder until a bank
     * is chosen, which is why submitData compares it against that placeholder string.
     */
    @BindView(R.id.yinhangka_add_kaihuyinhang_btn)
    Button kaihuyinhangBtn;
    @BindView(R.id.yinhangka_add_name)
    EditText nameEdit;
    /**
     * Filled as "province-city" from the city picker result; submitData only checks that this text
     * is non-empty.
     */
    @BindView(R.id.yinhangka_add_kaihudiqu_btn)
    Button kaihudiquBtn;
    @BindView(R.id.yinhangka_add_kahao)
    EditText kahaoEdit;
    @BindView(R.id.yinhangka_add_kaihuhang)
    EditText kaihuhangEdit;


    /**
     * Both are assigned only when CitySelectActivity returns result 2000, and they supply PID and
     * CID to the request.
     */
    private ProvincesModel shengModel;
    private ProvincesModel shiModel;

    private User user;
    /**
     * Code taken from YinhangDatas.types at the same index as the displayed bank name; it is sent
     * as BandType.
     */
    private String yinhangType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodeyinhangka_add);
        ButterKnife.bind(this);
        // The stored user supplies the id and token that every add request carries.
        user= SPUtils.getUserInfo(this);
        initUi();
        initData();
    }

    /**
     * A single handler serves four views and branches on the clicked view's id.
     */
    @OnClick({R.id.mima_xiugai_submit_btn, R.id.title_return_btn,R.id.yinhangka_add_kaihudiqu_btn, R.id.yinhangka_add_kaihuyinhang_btn})
    public void onclick(View v){
        switch (v.getId()){
            case R.id.title_return_btn://返回
                // Result 2001 tells the caller that no card was added; the success path uses 2000
                // instead.
                setResult(2001);
                finish();
                break;
            case R.id.yinhangka_add_kaihuyinhang_btn://开户银行
                UIHelper.hideSoftInput(this, nameEdit.getApplicationWindowToken());
                initSelectYinhangDialog();
                break;
            case R.id.yinhangka_add_kaihudiqu_btn://开户地区
                Intent intent1=new Intent();
                intent1.setClass(this, CitySelectActivity.class);
                // The request code 1012 must match the case in onActivityResult, or the chosen
                // region is ignored.
                startActivityForResult(intent1, 1012);
                break;
            case R.id.mima_xiugai_submit_btn://提交
                submitData();
                break;

        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.tianjiayinhangka);
    }

    private void initData() {

    }

    /**
     * 提交数据
     */
    private void submitData() {
        String name=nameEdit.getText().toString();
        String diqu=kaihudiquBtn.getText().toString();
        String yinhang=kaihuyinhangBtn.getText().toString();
        String kahao=kahaoEdit.getText().toString();
        String kaihuhang=kaihuhangEdit.getText().toString();
        // Only the first missing field is reported and nothing is sent. Note that the
        // account-branch detail is checked before the card number, even though the card number
        // field comes first in the layout order of the bindings.
        if (TextUtils.isEmpty(name)){
            UIHelper.showToast(this,"请输入开户姓名");
        }else if (TextUtils.isEmpty(diqu)){
            UIHelper.showToast(this,"请选择开户地区");
        }else if (TextUtils.isEmpty(yinhang) || yinhang.equals(getString(R.string.qingxuanzesuoshuyinhang))){
            UIHelper.showToast(this,"请选择所属银行");
        }else if (TextUtils.isEmpty(kaihuhang)){
            UIHelper.showToast(this,"请填写开户行明细");
        }else if (TextUtils.isEmpty(kahao)){
            UIHelper.showToast(this,"请输入银行卡号");
        }else {

            // The progress dialog is shown before the request, and both the success and failure
            // callbacks hide it.
            UIHelper.showProgress(this,null,"努力提交中...");
            RequestParams params=new RequestParams();
            // The user id is sent twice, as DoctorID and as ID; TokenType is always the fixed
            // value "2".
            params.put("DoctorID",user.getUserId());
            params.put("AccountName",name);
            params.put("BandType",yinhangType);
            params.put("BankCardNumber",kahao);
            params.put("OpenBank",kaihuhang);//开户行
            params.put("PID",shengModel.getProviceID());
            params.put("CID",shiModel.getCityID());
            params.put("Token",user.getToken());
            params.put("TokenType", "2");
            params.put("ID",user.getUserId());
            LogUtil.i("params", "url=http://www.service-host.example/api/DMy/PostAddBankCard");
            httpUtil.post("http://www.service-host.example/api/DMy/PostAddBankCard", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result", "result="+response);
                    UIHelper.hideProgress();
                    // The response is checked as JSON before parsing; anything invalid gets the
                    // generic server-error toast.
                    boolean isVaild= GsonUtil.isValidJson(response);
                    if (isVaild){
                        try {
                            ResultModel result= GsonUtil.getParserData(response, ResultModel.class);
                            if (result != null){
                                // Code 1 sets result 2000 and closes the screen. Code -1 shows the
                                // message and opens login. Code -2 and any other code show only
                                // the server message, so for example a code of 0 leaves the form
                                // open for another try.
                                if (result.getCode() == 1){
                                    UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), "银行卡添加成功");
                                    setResult(2000);
                                    finish();
                                }else if (result.getCode() == -1){
                                    UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), result.getMessage());
                                    UIHelper.gotoLogin(AddYinhangkaActivity.this);
                                }else if (result.getCode() == -2){
                                    UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), result.getMessage());
                                }else {
                                    UIHelper.showToast(AddYinhangkaActivity.this, result.getMessage());
                                }
                            }else {
                                UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), "数据异常");
                        }
                    }else {
                        UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    UIHelper.showToast(AddYinhangkaActivity.this.getApplicationContext(), "网络异常,请稍后再试");
                }
            });
        }
    }

    /**
     * 弹出选择银行对话框
     */
    public void initSelectYinhangDialog() {
        AlertDialog.Builder builder;
        // The two-argument constructor that applies a theme exists only from Honeycomb on, so
        // older devices get the default dialog style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this,R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("选择银行").setAdapter(new SelectYinhangkaAdapter(this), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The index `which` is used for both arrays, so the adapter's rows must follow the
                // same order as YinhangDatas.names and YinhangDatas.types.
                kaihuyinhangBtn.setText(YinhangDatas.names[which]);
                yinhangType=YinhangDatas.types[which];
                // Turning the text black marks the button as holding a real choice instead of the
                // placeholder.
                kaihuyinhangBtn.setTextColor(Color.parseColor("#000000"));
            }
        }).create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode){
            case 1012://省市地区
                switch(resultCode){
                    case 2000:
                        // Both extras are read only for result 2000, so a cancelled picker leaves
                        // the previous region unchanged.
                        shengModel= (ProvincesModel) data.getSerializableExtra("shengModel");
                        shiModel= (ProvincesModel) data.getSerializableExtra("shiModel");
                        kaihudiquBtn.setText(shengModel.getName()+"-"+shiModel.getName());
                        // The superclass still receives every result, whether or not this screen
                        // used it.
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routing the back key through the title button's click makes hardware back set result
            // 2001 in the same way.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            //用于处理菜单键
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Back, menu and escape are reported as handled; menu and escape otherwise do nothing.
        return true;
    }
}
