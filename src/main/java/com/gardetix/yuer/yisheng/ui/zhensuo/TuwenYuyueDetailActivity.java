/*
 * Shows one picture-and-text appointment order: it fetches the order by the "OrderID" intent
 * extra, fills the header, state, tags and description from the JSON reply, and opens a chat for
 * the order. loadOrderDetail stores the reply in orderInfo and imInfo, and fillOrderDetail and the
 * click handler read those fields. The submit button sends two independent requests. The first
 * marks the order. The second checks whether the order is over, then ensures IM login and starts
 * ChatActivity for a result. When the chat returns result 2000, the order is reloaded and the exit
 * result changes from 2001 to 2000.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.im.ChatActivity;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.base.ImResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.tencent.imsdk.TIMConversationType;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONObject;

public class TuwenYuyueDetailActivity extends BaseActivity {

	private String orderId;
	/**
	 * The whole detail reply. It is null until the first successful load, so fillOrderDetail does
	 * nothing before then; the fansView click reads it without that check.
	 */
	private JSONObject orderInfo;
	/**
	 * The "OpenIMList" object from the same reply. It supplies the chat partner's account, name
	 * and picture to openChat.
	 */
	private JSONObject imInfo;
	/**
	 * Set only when the chat returns result 2000. The return button then reports 2000 instead of
	 * 2001.
	 */
	private boolean orderUpdated;
	@BindView(2131165909) ImageButton returnBtn;
	@BindView(2131165914) TextView titleTxt;
	@BindView(2131165644) ScrollView mainScroll;
	@BindView(2131165948) ImageView userImg;
	@BindView(2131166027) TextView nameTxt;
	@BindView(2131166012) TextView addressTxt;
	@BindView(2131166013) TextView bianhaoTxt;
	@BindView(2131166024) TextView stateTxt;
	@BindView(2131166026) TextView timeTxt;
	@BindView(2131166021) TextView miaoshuTxt;
	@BindView(2131166022) TextView msgTxt;
	@BindView(2131166014) Button submitBtn;
	@BindView(2131166028) TagGroup tagText;
	@BindView(2131165891) LinearLayout tagLayout;
	@BindView(2131165615) TextView txtLayout;
	private boolean firstLoad = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2131296396, 2131296400);
		UIHelper.createDefaultSystemBarTintManager(this);
		// Every request sends this value unchanged as its "OrderID" parameter.
		orderId = getIntent().getStringExtra("OrderID");
		this.setupHeader();
		loadingDialog.show(null, "加载中...");
		loadOrderDetail();
	}


	private void setupHeader() {
		// The content and the button stay hidden until fillOrderDetail has a reply to show.
		mainScroll.setVisibility(View.GONE);
		returnBtn.setVisibility(View.VISIBLE);
		submitBtn.setVisibility(View.GONE);
		titleTxt.setText("预约详情");
		SpannableStringBuilder style = new SpannableStringBuilder("请将4001234567添加到您的常用联系人");
		// 设置字体颜色
		style.setSpan(new ForegroundColorSpan(UIHelper.getColor2(this, 2130968726)),
				0, 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// The three spans split the text at offsets 2 and 12. Characters 0–1 and 12 to the end get
		// the same color, and the ten digits at 2–11 get a second color.
		style.setSpan(new ForegroundColorSpan(UIHelper.getColor2(this, 2130968624)),
				2, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		style.setSpan(new ForegroundColorSpan(UIHelper.getColor2(this, 2130968726)),
				12, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// 设置内容
		msgTxt.setText(style);
	}


	@Override
	protected void reload() {
		// Uses the same request as onCreate, with whatever firstLoad value is current.
		loadingDialog.show(null, "加载中...");
		loadOrderDetail();
	}

	private void fillOrderDetail() {
		if (orderInfo != null) { 
			mainScroll.setVisibility(View.VISIBLE);
			submitBtn.setVisibility(View.VISIBLE);
			ImageLoad.loadImg(this, ModelUtil.getStringByPath(orderInfo, "UHeadPic"), userImg);
			bianhaoTxt.setText(ModelUtil.getStringByPath(orderInfo, "OrderNum"));
			// The state code picks the label, the color and the button: 1 means awaiting reply
			// with a reply button, 2 awaiting review, 4 closed by the system, and any other code
			// ended. Each case except 1 shows the chat-history button.
			if (ModelUtil.getIntByPath(orderInfo, "OrderState") == 1) {
				stateTxt.setTextColor(UIHelper.getColor2(this, 2130968624));
				stateTxt.setText("待回复");
				submitBtn.setText("立即回复");
				submitBtn.setVisibility(View.VISIBLE);

			} else if (ModelUtil.getIntByPath(orderInfo, "OrderState") == 2) {
				stateTxt.setTextColor(UIHelper.getColor2(this, 2130968624));
				stateTxt.setText("待评价");
				submitBtn.setText("聊天记录");
				submitBtn.setVisibility(View.VISIBLE);

			} else if (ModelUtil.getIntByPath(orderInfo, "OrderState") == 4) {
				stateTxt.setTextColor(UIHelper.getColor2(this, 2130968708));
				stateTxt.setText("系统自动关闭");
				submitBtn.setText("聊天记录");
				// The button text is still set here, but state 4 hides the button, so it cannot be
				// used.
				submitBtn.setVisibility(View.GONE);

			} else {
				stateTxt.setTextColor(UIHelper.getColor2(this, 2130968726));
				stateTxt.setText("已结束");
				submitBtn.setText("聊天记录");
				submitBtn.setVisibility(View.VISIBLE);

			}
			// Entries whose "TagName" is empty are skipped. For example, names "A", "" and "B"
			// give two tags. The layout stays visible even if every name is skipped.
			JSONArray tags = ModelUtil.getJSONArrayByPath(orderInfo, "Tags");
			if (tags.length() > 0) {
				tagLayout.setVisibility(View.VISIBLE);
				List<String> labels = new ArrayList<>();
				for (int i = 0; i < tags.length(); i++) {
					JSONObject tagObj = ModelUtil.getJSONObjectAt(tags, i);
					String label = ModelUtil.getStringByPath(tagObj, "TagName");
					if (!TextUtils.isEmpty(label)) {
						labels.add(label);
					}
				}
				tagText.setTags(labels);
			} else {
				tagLayout.setVisibility(View.GONE);
			}
			nameTxt.setText(ModelUtil.getStringByPath(orderInfo, "UName"));
			addressTxt.setText(ModelUtil.getStringByPath(orderInfo, "Area"));
			timeTxt.setText(ModelUtil.getStringByPath(orderInfo, "LdleSTime"));
			String symptomDescription = ModelUtil.getStringByPath(orderInfo, "SymptomDscription");
			// An empty description hides the view and clears its old text, so a reload does not
			// leave stale content.
			if (!TextUtils.isEmpty(symptomDescription)) {
				miaoshuTxt.setVisibility(View.VISIBLE);
				miaoshuTxt.setText(ModelUtil.getStringByPath(orderInfo, "SymptomDscription"));
			} else {
				miaoshuTxt.setVisibility(View.GONE);
				miaoshuTxt.setText("");
			}

			// This check must run after tagLayout and miaoshuTxt get their visibility above.
			// txtLayout is hidden only when both of them are hidden.
			if (tagLayout.getVisibility() == View.GONE &&
					miaoshuTxt.getVisibility() == View.GONE) {
				txtLayout.setVisibility(View.GONE);
			} else {
				txtLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	private void loadOrderDetail() {
		HttpParamModel param = new HttpParamModel();
		param.addParam("OrderID", orderId);
		httpUtil.requestParams(this, getClass().getName(), Config.URL.textPicDetailUrl, param, new HttpResponseHandler() {  // 图文预约详情

			@Override
			public void onStart() {
				showLoadingView();
			}

			@Override
			public void onSuccess(JSONObject respData) {
				// Cleared before the fill, so every later loadOrderDetail passes false to
				// httpUtil.requestParams, including the reload after the chat returns.
				firstLoad = false;
				hideLoadingView();
				// imInfo is taken from the reply before orderInfo is replaced, so both fields
				// describe the same reply when fillOrderDetail runs.
				imInfo = ModelUtil.getJSONObjectByPath(respData, "OpenIMList");
				orderInfo = respData;
				fillOrderDetail();
			}

			@Override
			public void onError(int errorCode) {
				// On failure only the dialog is dismissed. orderInfo keeps its previous value, or
				// stays null.
				loadingDialog.dismiss();
			}
		}, firstLoad);
	}

	@OnClick({R.id.returnBtn, R.id.submitBtn, R.id.fansView})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.fansView: // 粉丝ID
				Intent fansIntent = new Intent();
				fansIntent.putExtra("UserId", ModelUtil.getStringByPath(orderInfo, "UserId"));
				fansIntent.setClass(this, FansDetailActivity.class);
				startActivity(fansIntent);
				break;
			case R.id.returnBtn:
				// Both branches finish. The result code tells the caller whether a chat changed
				// the order: 2000 if it did, 2001 if not.
				if (orderUpdated) {
					this.setResult(2000);
					finish();
				} else {
					this.setResult(2001);
					finish();
				}
				break;
			case R.id.submitBtn: // 立即回复
				// unbind sets userImg to null, so this check ignores a click that arrives after
				// the bindings are cleared.
				if (userImg != null) {
					// The marking request and the chat request are sent together, and neither one
					// waits for the other.
					markOrderRead(orderId);
					openChat(ModelUtil.getStringByPath(imInfo, "OpenIMAccount"),
							ModelUtil.getStringByPath(imInfo, "Name"), orderId,
							ModelUtil.getStringByPath(imInfo, "HeadPic"), ModelUtil.getStringByPath(orderInfo, "DHeadPic"),
							ModelUtil.getStringByPath(orderInfo, "UserId"));
				}
				break;
		}
	}

	private void markOrderRead(String orderId) {
		HttpParamModel param = new HttpParamModel();
		param.addParam("OrderID", orderId);
		// Failures are ignored, and the reply is not used.
		httpUtil.postParams(this, getClass().getName(), Config.URL.changeOrderNewStateUrl, param, new HttpResponseHandler() {

			@Override
			public void onError(int errorCode) {
			}
		});
	}

	private void openChat(final String identify, final String title, final String orderId, final String userPic,
						  final String doctorPic, final String userId) {
		HttpParamModel param = new HttpParamModel();
		param.addParam("OrderID", orderId);
		// The chat opens only after this check succeeds. Its "IsOver" value is passed on as 1 or
		// 0.
		httpUtil.postParams(this, getClass().getName(), Config.URL.checkTxtOrderOverUrl, param, new HttpResponseHandler() {

			@Override
			public void onError(int errorCode) {
			}

			@Override
			public void onSuccess(JSONObject respData) {
				// The chat activity starts from ensureImLogin's onFinish. It uses request code 1036,
				// which onActivityResult matches.
				ensureImLogin(new ImResponseHandler() {

					@Override
					public void onFinish() {
						Intent intent = new Intent(TuwenYuyueDetailActivity.this, ChatActivity.class);
						intent.putExtra("identify", identify);
						intent.putExtra("type", TIMConversationType.C2C);
						intent.putExtra("title", title);
						intent.putExtra("orderId", orderId);
						intent.putExtra("doctorPic", doctorPic);
						intent.putExtra("userPic", userPic);
						intent.putExtra("UserId", userId);
						intent.putExtra("IsOver", ModelUtil.getBooleanByPath(respData, "IsOver") ? 1 : 0);
						startActivityForResult(intent, 1036);
					}
				});
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through the return button's handler, so it sets the same result code as a
			// tap.
			returnBtn.performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// Focus and camera keys are consumed and do nothing here.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1036:
				switch (resultCode) {
					case 2000:
						// Marks the order as changed before reloading, so the later exit reports
						// 2000 even if the reload fails.
						orderUpdated = true;
						loadOrderDetail();
						super.onActivityResult(requestCode, resultCode, data);
						break;
					default:
						super.onActivityResult(requestCode, resultCode, data);
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
