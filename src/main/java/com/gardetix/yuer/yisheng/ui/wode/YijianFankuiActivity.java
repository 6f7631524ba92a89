package com.gardetix.yuer.yisheng.ui.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.YijianfankuiAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class YijianFankuiActivity extends BaseActivity {
	@BindView(R.id.returnBtn)
	ImageButton returnBtn;
	@BindView(R.id.ui_title)
	TextView titleTxt;
	@BindView(R.id.pull_listview)
	PullToRefreshListView pullListview;
	@BindView(R.id.msgEdit)
	EditText msgEdit;

	private ListView listView;
	private String conversationId;
	private JSONArray messages = new JSONArray();
	private YijianfankuiAdapter adapter;
	private int pageIndex = 0;
	private boolean reachedEnd = false;
	private boolean showLoading = true;
	private int scrollOffset;

	private void initViews() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("意见反馈");

		pullListview.getLoadingLayoutProxy(true, false).setRefreshingLabel(
				"加载中...");
		pullListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉加载");
		pullListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放加载");

		pullListview.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"刷新中...");
		pullListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		pullListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放刷新");
		listView = pullListview.getRefreshableView();
		listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setStackFromBottom(true); // listview 始终只显示底部

		adapter = new YijianfankuiAdapter(this);
		listView.setAdapter(adapter);
		pullListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						if (reachedEnd) {
							pullListview.postDelayed(new Runnable() {
								@Override
								public void run() {
									pullListview.onRefreshComplete();
								}
							}, 100);
						} else {
							pageIndex++;
							loadMessages();
						}

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						pageIndex = 0;
						loadMessages();
					}
				});
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					UIHelper.hideSoftInput(YijianFankuiActivity.this,
							msgEdit.getApplicationWindowToken());
				}
				return false;
			}
		});
	}

	private void refreshAdapter() {
		adapter.setMessages(messages);
	}

	private void sendFeedback() {
		String msg = msgEdit.getText().toString();
		if (TextUtils.isEmpty(msg)) {
			toastUtil.showToast("不能发送,内容为空");
			return;
		}
		loadingDialog.show(null, "提交中...");
		HttpParamModel params = new HttpParamModel();
		params.addParam("ConversationID", conversationId);
		params.addParam("MsgContent", msg);
		httpUtil.requestParams(this,
				this.getClass().getName(), Config.URL.doctorFeedbackSubmitUrl,
				params, new HttpResponseHandler() {
					@Override
					public void onSuccess(JSONObject ret) {
						msgEdit.setText("");
						messages.put(ModelUtil.getJSONObjectByPath(ret,
								"ConversationDetail"));
						refreshAdapter();
					}

					@Override
					public void onError(int statusCode) {
						loadingDialog.dismiss();
					}

				});

	}

	private void loadMessages() {
		HttpParamModel params = new HttpParamModel();
		params.addParam("ConversationID", conversationId);
		params.addParam("PageIndex", pageIndex + "");
		params.addParam("PageSize", "20");
		httpUtil.requestParams(this,
				this.getClass().getName(), Config.URL.doctorFeedbackLoadUrl,
				params, new HttpResponseHandler() {
					@Override
					public void onStart() {
						showLoadingView();
					}

					@Override
					public void onSuccess(JSONObject ret) {
						final JSONArray messagesTemp = ModelUtil
								.getJSONArrayByPath(ret, "ConversationDetail");
						conversationId = ModelUtil.getStringByPath(ret,
								"ConversationID");
						showLoading = false;
						hideLoadingView();
						if (pageIndex == 0) {
							reachedEnd = false;
							messages = messagesTemp;
							refreshAdapter();
						} else if (messagesTemp.length() > 0) {
							final int newCount = messagesTemp.length();
							for (int i = 0; i < messages.length(); i++) {
								messagesTemp.put(ModelUtil.getJSONObjectAt(
										messages, i));
							}
							messages = messagesTemp;
							refreshAdapter();
							if (newCount > 0
									&& newCount + 2 < messages.length()) {
								listView.postDelayed(new Runnable() {
									@Override
									public void run() {
										listView.setSelectionFromTop(
												newCount + 2, scrollOffset);
									}
								}, 100);
							}

						} else {
							pageIndex--;
						}
					}

					@Override
					public void onError(int statusCode) {
						loadingDialog.dismiss();
						pullListview.onRefreshComplete();
					}

					@Override
					public void onSuccess(Object ret, int code) {
						if (pageIndex != 0) {
							pageIndex--;
						}
					}

				}, showLoading);
	}

	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadMessages();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_base, R.layout.activity_yijianfankui);
		UIHelper.createDefaultSystemBarTintManager(this);
		initViews();
		loadingDialog.show(null, "加载中...");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		scrollOffset = (int) (180 * dm.density);// 加载更多后列表定位时距顶部的偏移
		loadMessages();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@OnClick({R.id.returnBtn, R.id.sendBtn})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			setResult(2000);
			finish();
			break;
		case R.id.sendBtn:
			sendFeedback();
			break;
		}
	}

}
