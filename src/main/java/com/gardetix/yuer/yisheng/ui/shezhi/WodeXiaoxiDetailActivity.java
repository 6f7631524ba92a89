/*
 * Shows one message's title, send time and content for the PushMesID passed in the "id" extra.
 * onCreate reads the stored user and the id, hides the content and posts both to PostChangeState.
 * The response is parsed as the detail model, stored in model and written to the three text views
 * by initData. Leaving by the return button or the back key sets result code 2000 before
 * finishing.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeXiaoxiDetailModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class WodeXiaoxiDetailActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	
	@BindView(R.id.xiaoxi_detail_main_scroll)
	ScrollView mainScroll;
	@BindView(R.id.xiaoxi_detail_title_txt)
	TextView titleTxt1;
	@BindView(R.id.xiaoxi_detail_zuozhe_txt)
	TextView zuozheTxt;
	@BindView(R.id.xiaoxi_detail_content_txt)
	TextView contentTxt;
	
	private User user;
	
	/**
	 * PushMesID handed over by the list screen; it is null if the starting intent carried no "id"
	 * extra.
	 */
	private String id;
	/**
	 * Null until the first successful response; initData reads it only after it has been assigned.
	 */
	private WodeXiaoxiDetailModel model;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodexiaoxi_detail);
		ButterKnife.bind(this);
		// Must be read before getDatas, which sends the user's id and token with the request.
		user=SPUtils.getUserInfo(this);
		id=this.getIntent().getStringExtra("id");
		initUi();
		// Content stays hidden until onSuccess shows it, and it is shown even if parsing then
		// fails.
		mainScroll.setVisibility(View.GONE);
		UIHelper.showProgress(this, null, "努力加载中...");
		getDatas();
	}
	
	@OnClick({R.id.title_return_btn})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.title_return_btn:
			// Set on both exits, because the back key in onKeyDown also goes through this button.
			setResult(2000);
			finish();
			break;

		default:
			break;
		}
	}
	
	private void initUi(){
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.wodexiaoxi);
	}
	
	private void initData(){
		titleTxt1.setText(model.getTitle());
		// created is in seconds
		zuozheTxt.setText("发送时间:"+DateUtil.formatDateTime(model.getCreated()==null?0L:model.getCreated().longValue()*1000L));
		contentTxt.setText(model.getContent());
	}
	
	private void getDatas(){
		RequestParams params=new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("PushMesID", id);
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID",user.getUserId());
		LogUtil.i("params", "url=http://www.clinicapp.example/api/DMy/PostChangeState");

		// The request that loads the message carries its PushMesID, and the response body is read
		// as the message detail itself.
		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostChangeState", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.i("result", "result="+response);
				UIHelper.hideProgress();
				mainScroll.setVisibility(View.VISIBLE);
				
				boolean isVaild = GsonUtil.isValidJson(response);
				if(isVaild){
					try {
						// The whole response is parsed. A null result or a parse exception leaves
						// model unchanged and shows a toast instead.
						WodeXiaoxiDetailModel result = GsonUtil.getParserData(response, WodeXiaoxiDetailModel.class);
						if (result!=null) {
							model=result;
							initData();
						} else {
							UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getApplicationContext(), "数据异常");
					}
				}else{
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
				error.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each key handled here returns true, except those passed to the superclass in the default
		// case.
		boolean result=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			returnBtn.performClick();
			break;
		}
		// Focus falls through to the camera case, so both keys are consumed with no action.
		case KeyEvent.KEYCODE_FOCUS: {
		}
		case KeyEvent.KEYCODE_CAMERA: {
			// swallowed
			break;
		}
		default:
			result=super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}
}
