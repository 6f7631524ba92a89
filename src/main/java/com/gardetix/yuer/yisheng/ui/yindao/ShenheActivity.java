/*
 * Shows the review state of a certification: when the "shenhe" extra is true, or missing, only the
 * in-review text shows. Otherwise the failure layout shows the reason from "shenhe_msg" along with
 * a button to certify again. That button opens RenzhengJibenActivity with request 1002, and a 2000
 * result from it is passed back up and closes this page. Returning, by the title button or the
 * back key, sets result 2001. Another button opens the phone dialer with the hotline number.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.yindao.LoginModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.login.RenzhengJibenActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

/**================================================
 *【审核状态】页面类
 ================================================**/
public class ShenheActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)          ImageButton returnBtn;
    @BindView(R.id.title_txt)                 TextView titleTxt;
    @BindView(R.id.shenhezhong_txt)           TextView shenhezhongTxt;
    @BindView(R.id.shenheshibai_layout)       LinearLayout shenheshibaiLayout;
    @BindView(R.id.shenheshibai_txt)          TextView shenheshibaiTxt;
    @BindView(R.id.shenhe_chongxinrenzheng_btn)   Button renzhengBtn;

    /**
     * Defaults to true when the extra is absent, so a missing flag shows the in-review state
     * rather than the failure.
     */
    private boolean isShenhe ; //是否审核中
    /**
     * The failure reason shown in the failed state; it is null when the extra is absent.
     */
    private String shenhe_msg ;
    private LoginModel model = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenhe);
        ButterKnife.bind(this);
        // Read once in onCreate; initData uses it to choose which views are visible.
        isShenhe = getIntent().getBooleanExtra("shenhe",true);
        shenhe_msg = getIntent().getStringExtra("shenhe_msg");
        model = (LoginModel)getIntent().getSerializableExtra("model");
        initUi();
        initData();
    }

    //<editor-fold desc="///=====================// 按钮点击监听事件 //===================///">
    @OnClick({R.id.title_return_btn,R.id.dianhua_submit_btn,R.id.shenhe_chongxinrenzheng_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.title_return_btn: //返回

                setResult(2001);
                finish();
                break;
            case R.id.dianhua_submit_btn: //拨打电话

                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Uri uri = Uri.parse("tel:" + getString(R.string.rexiandianhua2));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
            case R.id.shenhe_chongxinrenzheng_btn: //重新认证

                Intent renzheng = new Intent();
                renzheng.setClass(ShenheActivity.this,RenzhengJibenActivity.class);
                // DoctorID is taken from the JSON string in the "data" extra by path lookup, and
                // the same raw string is forwarded whole as "data".
                renzheng.putExtra("DoctorID",ModelUtil.getStringByPath(ModelUtil.parseObject(getIntent().getStringExtra("data")), "DoctorID"));
                renzheng.putExtra("data",getIntent().getStringExtra("data"));
                // Matched by the 1002 case in onActivityResult.
                startActivityForResult(renzheng,1002);
                break;
        }
    }
    //</editor-fold>

    //<editor-fold desc="///===========================// 初始化数据 //===========================///">
    /**
     * 初始化UI
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText(R.string.shenhezhuangtai);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The two states use mutually exclusive visibility: in review shows only the text, while a
        // failed review shows the reason layout and the re-certify button.
        if(isShenhe){
            shenhezhongTxt.setVisibility(View.VISIBLE);
            shenheshibaiLayout.setVisibility(View.GONE);
            renzhengBtn.setVisibility(View.GONE);
        }else{
            shenhezhongTxt.setVisibility(View.GONE);
            shenheshibaiLayout.setVisibility(View.VISIBLE);
            renzhengBtn.setVisibility(View.VISIBLE);
            // When shenhe_msg is null, TextView shows empty text.
            shenheshibaiTxt.setText(shenhe_msg); //未通过原因显示
        }
    }
    //</editor-fold>

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through returnBtn so it sets result 2001 like the title button; focus and
        // camera keys are consumed.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            return true ;
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1002:

                switch (resultCode) {
                    // A 2000 result from the re-certify screen is forwarded and this page
                    // finishes; other results leave it open.
                    case 2000:

                        setResult(2000);
                        finish();
                        break;

                    default:
                        break;
                }
            break;

            default:
                break;
        }

        // Runs for every request code after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
