/*
 * Shows a pull-to-refresh list of charge entries fetched from the doctor charge list endpoint, in
 * one of two modes chosen by the "type" extra. onCreate reads the mode, builds the views and
 * starts the first load. Later loads come from pull-to-refresh or reload, and each successful
 * response replaces chargeList and pushes it to the adapter. In mode 1, tapping an item returns it
 * to the caller as JSON with result 2000; in mode 2, it opens AddChargeActivity for that item's
 * Id. Screens opened for result come back through onActivityResult, which starts a refresh for the
 * result codes it recognises.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.ChargeListAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChargeListActivity extends BaseActivity {

	@BindView(R.id.return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.pull_listview)
	PullToRefreshListView pullListview;
	private ListView listView;
	private TextView emptyView;
	@BindView(R.id.btn)
	Button btn;
	private ChargeListAdapter adapter;
	/**
	 * Starts as an empty array rather than null, so the click handler and the return button can
	 * call length() before the first response arrives.
	 */
	private JSONArray chargeList = new JSONArray();
	/**
	 * Passed to httpUtil.requestParams; it flips to false after the first successful load, so
	 * pull-to-refresh calls pass false.
	 */
	private boolean firstLoad = true;
	private int type = 1; // 1 常用医嘱列表, 2 管理常用医嘱

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.title_left_image_btn_right_txt_btn,
				R.layout.activity_charge_list);
		UIHelper.createDefaultSystemBarTintManager(this);
		// Defaults to 1 when the caller passes no "type" extra; every branch in this class treats
		// any value other than 1 as mode 2.
		type = getIntent().getIntExtra("type", 1);
		setupViews();
		loadingDialog.show(null, "加载中...");
		loadChargeList();

	}

	private void setupViews() {
		returnBtn.setVisibility(View.VISIBLE);
		// Stays hidden until updateAdapter runs after a successful load, so the button cannot be
		// used before data is shown.
		btn.setVisibility(View.GONE);
		if (type == 1) {
			titleTxt.setText("常用医嘱");
			btn.setText("管理常用医嘱");
		} else {
			titleTxt.setText("管理常用医嘱");
			btn.setText("添加常用医嘱");
		}

		listView = pullListview.getRefreshableView();
		adapter = new ChargeListAdapter(this);
		// The header holds the empty-state text and takes position 0, so each list position is one
		// higher than its index in chargeList.
		listView.addHeaderView(createHeaderView());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Converts the list position to an index into chargeList; for example, with one
				// header a tap at position 3 reads element 2, and a tap on the header gives -1,
				// which the bounds check ignores.
				position -= listView.getHeaderViewsCount();
				if (chargeList.length() > 0 && position >= 0
						&& position < chargeList.length()) {
					JSONObject charge = ModelUtil
							.getJSONObjectAt(chargeList, position);
					if (type == 1) {
						Intent data = new Intent();
						data.putExtra("data", charge.toString());
						// Hands the tapped entry back to the caller as a JSON string under "data".
						setResult(2000, data);
						finish();
					} else {
						Intent intent = new Intent();
						intent.setClass(ChargeListActivity.this,
								AddChargeActivity.class);
						intent.putExtra("Id",
								ModelUtil.getStringByPath(charge, "Id"));
						startActivityForResult(intent, 1056);
					}
				}
			}
		});

		pullListview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						loadChargeList();
					}
				});
	}

	/**
	 * Inflates the empty-state layout used as the list header and keeps its text view in
	 * emptyView, so onSuccess can show or hide it.
	 */
	private View createHeaderView() {
		View view = getLayoutInflater().inflate(R.layout.empty_view, null);
		emptyView = ButterKnife.findById(view, R.id.text_view);
		emptyView.setText("( >﹏<。) \n还没有添加常用医嘱");
		return view;
	}

	private void updateAdapter() {
		btn.setVisibility(View.VISIBLE);
		adapter.setData(chargeList, type);
	}

	private void loadChargeList() {
		HttpParamModel model = new HttpParamModel();
		// The request carries no parameters; the list comes back under "DoctorChargeList" in the
		// response.
		httpUtil.requestParams(this, getClass().getName(),
				Config.URL.doctorChargeListUrl, model,
				new HttpResponseHandler() {
					@Override
					public void onStart() {
						ChargeListActivity.this.showLoadingView();
					}

					@Override
					public void onError(int errorCode) {
						// The null check covers the case where the view has already been unbound;
						// otherwise it ends the pull animation and closes the dialog opened by
						// onCreate or reload.
						if (pullListview != null) {
							pullListview.onRefreshComplete();
						}
						ChargeListActivity.this.loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject response) {
						chargeList = ModelUtil.getJSONArrayByPath(response,
								"DoctorChargeList");
						firstLoad = false;
						hideLoadingView();
						// An empty array shows the empty-state header text, and any entries hide
						// it.
						if (chargeList.length() <= 0) {
							emptyView.setVisibility(View.VISIBLE);
						} else {
							emptyView.setVisibility(View.GONE);
						}
						updateAdapter();
					}
				}, firstLoad);
	}

	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadChargeList();
	}

	@OnClick({R.id.btn, R.id.return_btn})
	public void onclick(View view) {
		switch (view.getId()) {
			case R.id.btn:
				// In mode 1 the button opens this same activity in mode 2 to manage entries; in
				// mode 2 it opens AddChargeActivity to add one.
				if (type == 1) {
					Intent intent = new Intent();
					intent.setClass(this, ChargeListActivity.class);
					intent.putExtra("type", 2);
					startActivityForResult(intent, 1054);
				} else {
					Intent intent = new Intent();
					intent.setClass(this, AddChargeActivity.class);
					intent.putExtra("type", 2);
					startActivityForResult(intent, 1055);
				}
				break;
			case R.id.return_btn:
				// The result code tells the caller whether any entries were loaded: 2000 when the
				// list is non-empty, 2003 when it is empty.
				if (chargeList.length() > 0) {
					setResult(2000);
					finish();
				} else {
					setResult(2003);
					finish();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each recognised request and result pair starts a refresh through setRefreshing. For
		// request 1055 only result 2000 refreshes, and any other combination leaves the list as it
		// is.
		switch (requestCode) {
			case 1054:
				switch (resultCode) {
					case 2000:
						pullListview.setRefreshing();
						break;
					case 2003:
						pullListview.setRefreshing();
						break;
				}
				break;
			case 1055:
				switch (resultCode) {
					case 2000:
						pullListview.setRefreshing();
						break;
				}
				break;
			case 1056:
				switch (resultCode) {
					case 2000:
						pullListview.setRefreshing();
						break;
					case 2003:
						pullListview.setRefreshing();
						break;
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is routed through the return button, so it reports the same result code as a
			// tap on it; focus and camera keys are consumed.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 屏蔽对焦键和拍照键
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
