/*
 * Shows one clinic reservation, fetched by the order ID in the launching intent, and lets the
 * doctor cancel it with one of three preset reasons. onCreate hides the scroll view and shows a
 * loading dialog. getDatas then posts the token, doctor ID and order ID, and its success handler
 * stores the response in model and calls initData, which fills the views and reveals the scroll
 * view. The submit button opens the cancel overlay, a tap on an item picks the reason, and
 * submitQuxiao posts that reason and finishes with result 2000 plus the server's texts. Back and
 * the title return button finish with result 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 门诊预约详情
 */

public class MenzhenYuyueDetailActivity extends BaseActivity{
	/**
	 * All views below are injected by ButterKnife.bind in onCreate and may only be touched after
	 * that call.
	 */
	@BindView(R.id.title_return_btn) ImageButton returnBtn;
	@BindView(R.id.title_txt) TextView titleTxt;
	@BindView(R.id.main_scroll) ScrollView mainScroll;
	@BindView(R.id.user_img) ImageView userImg;
	@BindView(R.id.yuyue_detail_bianhao) TextView bianhaoTxt;
	@BindView(R.id.yuyue_detail_state) TextView stateTxt;
	@BindView(R.id.yuyue_detail_username) TextView nameTxt;
	@BindView(R.id.yuyue_detail_time) TextView timeTxt;
	@BindView(R.id.yuyue_detail_fangxiang) TextView fangxiangTxt;
	@BindView(R.id.yuyue_detail_miaoshu) TextView miaoshuTxt;
	@BindView(R.id.yuyue_detail_msg) TextView msgTxt;
	@BindView(R.id.clear_layout) RelativeLayout clearLayout;
	@BindView(R.id.clear_layout_item1_txt) TextView item1Txt;
	@BindView(R.id.clear_layout_item1_select) ImageView item1select;
	@BindView(R.id.clear_layout_item2_txt) TextView item2Txt;
	@BindView(R.id.clear_layout_item2_select) ImageView item2select;
	@BindView(R.id.clear_layout_item3_txt) TextView item3Txt;
	@BindView(R.id.clear_layout_item3_select) ImageView item3select;
	@BindView(R.id.yuyue_detail_babyName) TextView babyNameTxt;
	@BindView(R.id.yuyue_detail_babyAge) TextView babyAgeTxt;
	@BindView(R.id.yuyue_detail_babySex) TextView babySexTxt;
	@BindView(R.id.yuyue_detail_address) TextView addressTxt;
	@BindView(R.id.bottom_layout) RelativeLayout bottomLayout;
	@BindView(R.id.yuyue_detail_img1) ImageView detailImg1;
	@BindView(R.id.yuyue_detail_img2) ImageView detailImg2;
	@BindView(R.id.yuyue_detail_img3) ImageView detailImg3;
	@BindView(R.id.yuyue_detail_img4) ImageView detailImg4;
	@BindView(R.id.yuyue_detail_img_layout) LinearLayout imgLayout;
	@BindView(R.id.yuyue_detail_img_line) View imgLine;
	@BindView(R.id.yuyue_detail_menzhen_address) TextView menzhenAddress;
	/**
	 * Read from the "OrderID" intent extra and sent unchanged in both the detail and the cancel
	 * request.
	 */
	private String orderId;
	
	/**
	 * Holds the detail response; it stays null until the request succeeds, and initData does
	 * nothing while it is null.
	 */
	JSONObject model;
	/**
	 * imgArray is the raw picture list from the response. imgDatas holds the picture URLs in the
	 * same order and is handed to the gallery. It is created only when there is at least one
	 * picture, and only then are thumbnail listeners set.
	 */
	private JSONArray imgArray,imgDatas;
	/**
	 * Text of the currently chosen cancel item. It is reset to "" each time the overlay opens, so
	 * an earlier choice is never resubmitted, and submitQuxiao refuses an empty value.
	 */
	private String reason;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menzhen_yuyue_detail);
		// Binding must come before initUi, which writes into the bound views.
		ButterKnife.bind(this);
		UIHelper.createDefaultSystemBarTintManager(this);
		initUi();
		orderId = getIntent().getStringExtra("OrderID");
		// Kept hidden until initData shows it on a successful load; if the request fails only the
		// dialog is dismissed.
		mainScroll.setVisibility(View.GONE);
		loadingDialog.show(null,"加载中...");
		getDatas();
	}

	@OnClick({R.id.title_return_btn,R.id.clear_layout,R.id.clear_layout_item1,
		R.id.clear_layout_item2,R.id.clear_layout_btn,
		R.id.yuyue_detail_submit_btn,R.id.clear_layout_item3,R.id.clear_layout_title})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.title_return_btn:
			setResult(2001);
			finish();
			break;
			
		// A tap on the overlay background closes it and clears every checkmark; reason is left as
		// is here but cleared when the overlay is opened again.
		case R.id.clear_layout:
			Animation alphaOutAnim = AnimationUtils.loadAnimation(this,R.anim.activity_alpha_out);
			clearLayout.startAnimation(alphaOutAnim);
			clearLayout.setVisibility(View.GONE);
			item1select.setVisibility(View.GONE);
			item2select.setVisibility(View.GONE);
			item3select.setVisibility(View.GONE);
			break;
			
		case R.id.clear_layout_item1:
			// The three item cases mirror each other: an item is checked only if it is not
			// already, and the other two are unchecked, so at most one checkmark shows and reason
			// matches it. A tap on the checked item changes nothing.
			if(item1select.getVisibility() == View.GONE){
				reason = item1Txt.getText().toString();
				item1select.setVisibility(View.VISIBLE);
				item2select.setVisibility(View.GONE);
				item3select.setVisibility(View.GONE);
			}
			
			break;
			
		case R.id.clear_layout_item2:
			if(item2select.getVisibility() == View.GONE){
				reason=item2Txt.getText().toString();
				item1select.setVisibility(View.GONE);
				item2select.setVisibility(View.VISIBLE);
				item3select.setVisibility(View.GONE);
			}
			
			break;
			
		case R.id.clear_layout_item3:
			if(item3select.getVisibility() == View.GONE){
				reason = item3Txt.getText().toString();
				item1select.setVisibility(View.GONE);
				item2select.setVisibility(View.GONE);
				item3select.setVisibility(View.VISIBLE);
			}
			
			break;
			
		case R.id.clear_layout_btn:
			submitQuxiao();
			break;
			
		// Opens the cancel overlay with a fade-in and clears any previous reason.
		case R.id.yuyue_detail_submit_btn:
			Animation animationIn = AnimationUtils.loadAnimation(this,R.anim.activity_alpha_in);
			clearLayout.startAnimation(animationIn);
			reason="";
			clearLayout.setVisibility(View.VISIBLE);
			break;

		default:
			// clear_layout_title only swallows the click so the overlay stays open
			break;
		}
	}
	/**
	 * 初始化ui
	 */
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("预约详情");
		// The span offsets depend on this exact text: 0–2 covers the two leading characters, 2–14
		// covers the 12-character phone number, and 14 to the end covers the rest. If the text
		// changes, these indices must change too. EXCLUSIVE_INCLUSIVE means text inserted at a
		// span's end takes that span's colour.
		SpannableStringBuilder builder = new SpannableStringBuilder("请将010-12345678添加到您的常用联系人");
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec3ba")), 2, 14, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 14, builder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		msgTxt.setText(builder);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		if(model != null){
			mainScroll.setVisibility(View.VISIBLE);
			ImageLoad.loadImg(MenzhenYuyueDetailActivity.this, ModelUtil.getStringByPath(model, "UHeadPic"), R.drawable.default_bj, userImg);
			bianhaoTxt.setText(ModelUtil.getStringByPath(model, "OrderNum"));
			// State 1 shows the bottom bar that holds the cancel button; state 2 hides it with the
			// same colour; any other value shows the completed label in grey with the bar hidden.
			if(ModelUtil.getIntByPath(model, "OrderState") == 1){
				stateTxt.setText("待接诊");
				stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
				bottomLayout.setVisibility(View.VISIBLE);
			}else if(ModelUtil.getIntByPath(model, "OrderState") == 2){
				stateTxt.setText("待评价");
				stateTxt.setTextColor(Color.parseColor("#3dc3ba"));
				bottomLayout.setVisibility(View.GONE);
			}else{
				stateTxt.setText("已完成");
				stateTxt.setTextColor(Color.parseColor("#aaaaaa"));
				bottomLayout.setVisibility(View.GONE);
			}
			menzhenAddress.setText(ModelUtil.getStringByPath(model, "Address"));
			addressTxt.setText(ModelUtil.getStringByPath(model, "Area"));
			nameTxt.setText(ModelUtil.getStringByPath(model, "UName"));
			// LdleSTime is read as a long and formatted by DateUtil.formatDateTime.
			timeTxt.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(model, "LdleSTime")));
			fangxiangTxt.setText(ModelUtil.getStringByPath(model, "ServiceOrientation"));
			miaoshuTxt.setText(ModelUtil.getStringByPath(model, "SymptomDscription"));
			babyNameTxt.setText(ModelUtil.getStringByPath(model, "BadyName"));
			babyAgeTxt.setText(ModelUtil.getStringByPath(model, "BadyAge"));
			// BadySex codes 1, 2 and 3 map to fixed labels; any other value shows the "待完善"
			// placeholder.
			if(ModelUtil.getIntByPath(model, "BadySex") == 1){
				babySexTxt.setText("男");
			}else if(ModelUtil.getIntByPath(model, "BadySex") == 2){
				babySexTxt.setText("女");
			}else if(ModelUtil.getIntByPath(model, "BadySex") == 3){
				babySexTxt.setText("小秘密");
			}else{
				babySexTxt.setText("待完善");
			}
			// Every picture's Pic URL goes into imgDatas, but only indices 0–3 get a thumbnail and
			// a click listener. For example, with six pictures, four thumbnails appear and
			// imgDatas holds all six URLs.
			imgArray = ModelUtil.getJSONArrayByPath(model,"OrderSymptomDscriptionR");
			if(imgArray.length()>0){
				imgDatas = new JSONArray();
				for(int i=0;i<imgArray.length();i++){
					JSONObject modelImg = ModelUtil.getJSONObjectAt(imgArray, i);
					 imgDatas.put(ModelUtil.getStringByPath(modelImg, "Pic"));
					switch (i) {
					case 0:
						detailImg1.setVisibility(View.VISIBLE);
						ImageLoad.loadImg(MenzhenYuyueDetailActivity.this, ModelUtil.getStringByPath(modelImg, "Pic"), R.drawable.default_bj, detailImg1);
						detailImg1.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								gotoXiangce(0);
								
							}
						});
						break;
						
					case 1:
						detailImg2.setVisibility(View.VISIBLE);
						ImageLoad.loadImg(MenzhenYuyueDetailActivity.this, ModelUtil.getStringByPath(modelImg, "Pic"), R.drawable.default_bj, detailImg2);
						detailImg2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								gotoXiangce(1);
								
							}
						});
						break;
						
					case 2:
						detailImg3.setVisibility(View.VISIBLE);
						ImageLoad.loadImg(MenzhenYuyueDetailActivity.this, ModelUtil.getStringByPath(modelImg, "Pic"), R.drawable.default_bj, detailImg3);
						detailImg3.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								gotoXiangce(2);
								
							}
						});
						
						break;
						
					case 3:
						detailImg4.setVisibility(View.VISIBLE);
						ImageLoad.loadImg(MenzhenYuyueDetailActivity.this, ModelUtil.getStringByPath(modelImg, "Pic"), R.drawable.default_bj, detailImg4);
						detailImg4.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								gotoXiangce(3);
								
							}
						});
						
						break;

					default:
						break;
					}
					
				}
			}else{
				// With no pictures the whole picture row and its divider are hidden.
				imgLayout.setVisibility(View.GONE);
				imgLine.setVisibility(View.GONE);
			}
		}
	}
	
	/**
	 * 获取网络数据
	 */
	private void getDatas(){
		HttpParamModel paramModel = new HttpParamModel();
		// Token and DoctorID come from the user info JSON stored by SPUtils; both requests send
		// them the same way.
		paramModel.addParam("Token",ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this),"Token"));
		paramModel.addParam("DoctorID",ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
		paramModel.addParam("OrderID",orderId);
		LogUtil.i("params", "url=http://www.clinic-service.example/api/DMyClinicAPP/PostReservationDetail");
		httpUtil.postParams(this, getClass().getName(), Config.getBaseUrl() + "/api/DMyClinicAPP/PostReservationDetail", paramModel,
				new HttpResponseHandler() {
			
			@Override
			public void onError(int errorCode) {
				// On failure only the dialog is dismissed; the content stays hidden and model
				// stays null.
				loadingDialog.dismiss();
			}
			@Override
			public void onSuccess(JSONObject data) {
				// The response object itself becomes model; initData reads all fields from it by
				// key.
				model = data;
				initData();
			}
		});
	}
	
	/**
	 * 提交取消
	 */
	private void submitQuxiao(){
		// Without a chosen reason the request is not sent and the overlay stays open.
		if(TextUtils.isEmpty(reason)){
			UIHelper.showDialog(this, "请选择拒绝预约理由", null);
			return;
		}
		// The overlay is closed and the checkmarks are cleared before the request, while reason
		// keeps its value for the Reason parameter.
		clearLayout.setVisibility(View.GONE);
		item1select.setVisibility(View.GONE);
		item2select.setVisibility(View.GONE);
		item3select.setVisibility(View.GONE);
		loadingDialog.show(null,"提交中...");
		HttpParamModel paramModel = new HttpParamModel();
		paramModel.addParam("Token",ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this),"Token"));
		paramModel.addParam("DoctorID",ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
		paramModel.addParam("OrderID",orderId);
		paramModel.addParam("Reason",reason);
		LogUtil.i("params", "url=http://www.clinic-service.example/api/OutpatientServiceManagementApp/PostClinicCancelOrder");
		httpUtil.postParams(this, getClass().getName(), Config.getBaseUrl() + "/api/OutpatientServiceManagementApp/PostClinicCancelOrder", paramModel,
				new HttpResponseHandler() {
			
			@Override
			public void onError(int errorCode) {
				loadingDialog.dismiss();
			}
			@Override
			public void onSuccess(JSONObject data) {
				// On success the caller receives result 2000 with CancelTips and CancelCopy copied
				// from the response, and this screen finishes.
				Intent intent = new Intent();
				intent.putExtra("CancelTips", ModelUtil.getStringByPath(data, "CancelTips"));
				intent.putExtra("CancelCopy", ModelUtil.getStringByPath(data, "CancelCopy"));
				setResult(2000, intent);
				finish();
				
			}
		});
	}
	/**
	 * 去相册
	 */
	private void gotoXiangce(int currentIndex){
		// The gallery receives the full URL list as a JSON string plus the index of the tapped
		// thumbnail, so it opens on that picture.
		Intent intent = new Intent();
		intent.setClass(this, XiangceViewPagerActivity.class);
		intent.putExtra("datas", imgDatas.toString());
		intent.putExtra("index", currentIndex);
		startActivity(intent);
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the return button's click, so it sets result 2001 and finishes
		// the same way; the focus and camera keys are consumed and do nothing.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnBtn.performClick();
			return true;
		}else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
