/*
 * Shows the signed-in doctor's saved articles in a pull-to-refresh list whose rows swipe open to
 * reveal a delete control. onCreate binds the views, reads the stored user and wires the list in
 * initUi. It then hides the list behind a progress dialog and calls getDatas, whose success
 * handler shows the list and replaces datas with the parsed server list. Tapping a row's front
 * view opens the article detail, while tapping the delete control posts a removal and drops the
 * row locally once the server confirms. The datas list is shared by the adapter, the row click
 * handler and removeShoucang, and list positions into it are offset by the header view.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeShoucangItemModel;
import com.gardetix.yuer.yisheng.ui.adapter.WodeShoucangAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.bidu.BiduDetailActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshSwipeListView;
import com.gardetix.yuer.yisheng.view.swipelistview.BaseSwipeListViewListener;
import com.gardetix.yuer.yisheng.view.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class WodeShoucangActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;

	@BindView(R.id.swipelistview)
	PullToRefreshSwipeListView pullSwipelistview;
	private SwipeListView swipelistview;
	private WodeShoucangAdapter adapter;

	/**
	 * Holds the server items in display order and is changed in place, so indexes used by the
	 * click handlers and by removal match what the adapter was last given.
	 */
	private List<WodeShoucangItemModel> datas = new ArrayList<WodeShoucangItemModel>();
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodeshoucang);
		ButterKnife.bind(this);
		// The user must be loaded before getDatas runs, since both requests send its id and token.
		user = SPUtils.getUserInfo(this);
		initUi();
		// The list stays hidden until a load succeeds; onFailure in getDatas does not make it
		// visible.
		pullSwipelistview.setVisibility(View.GONE);
		UIHelper.showProgress(WodeShoucangActivity.this, null, "努力加载中...");
		getDatas();
	}

	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			finish();
			break;

		default:
			break;
		}
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.wodeshoucang);

		swipelistview = pullSwipelistview.getRefreshableView();
		adapter = new WodeShoucangAdapter(WodeShoucangActivity.this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tag is read as a zero-based index into datas, so the adapter must set an
				// Integer tag on the delete control or this cast throws.
				int index = (Integer) v.getTag();
				UIHelper.showProgress(WodeShoucangActivity.this, null, "删除中...");
				removeShoucang(index);
			}
		});
		// The header takes list position 0, shifting every item down by one, which
		// onClickFrontView undoes below.
		swipelistview.addHeaderView(getHeaderView());
		swipelistview.setAdapter(adapter);
		swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {
			@Override
			public void onClickFrontView(int position) {
				// With one header, tapping position 3 gives index 2, the third item, while tapping
				// the header gives -1 and is ignored.
				int index = position - swipelistview.getHeaderViewsCount();
				if (index >= 0) {
					Intent detail = new Intent();
					detail.setClass(WodeShoucangActivity.this, BiduDetailActivity.class);
					detail.putExtra("id", datas.get(index).getArticleID());
					startActivity(detail);
					// Any row left swiped open is closed so the list is not still open when the
					// user returns.
					swipelistview.closeOpenedItems();
				}
			}
		});
		pullSwipelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<SwipeListView> refreshView) {
				// Only a pull from the header end reloads the data.
				if (refreshView.isHeaderShown()) {
					getDatas();
				}
			}
		});
		// The swipe list's own scroll listener is set on the wrapper so swipe state follows
		// scrolling.
		pullSwipelistview.setOnScrollListener(swipelistview.swipeListViewOnScroll);
	}

	private View getHeaderView() {
		View v = getLayoutInflater().inflate(R.layout.activity_wodeshoucang_header, null);
		return v;
	}

	private void initData() {
		// The whole shared list is handed to the adapter, which redraws from it.
		adapter.notifyDataSetChanged(datas);
	}

	private void removeShoucang(final int index) {
		RequestParams params = new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("DoctorCollectionID", datas.get(index).getDoctorCollectionID());
		params.put("Token", user.getToken());
		// Both requests send the same token fields, with ID repeating the DoctorID value.
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		//调试用信息
		String url = "https://www.clinic-app.example/api/DMy/PostDeleteArtitle";
		LogUtil.i("params", "url=" + url);
		httpUtil.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				//调试用信息
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				// Invalid JSON, a null parse result and a parse exception each end in a toast and
				// leave datas unchanged.
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {
					try {
						ResultModel result = GsonUtil.getParserData(response, ResultModel.class);
						if (result != null) {
							// Only code 1 counts as success; any other code shows the server's
							// message and keeps the row.
							if (result.getCode() == 1) {
								UIHelper.showToast(getApplicationContext(), "删除成功");
								// The row is removed only after the server confirms, so the list
								// does not drop an item the server kept.
								datas.remove(index);
								adapter.notifyDataSetChanged(datas);
								swipelistview.closeOpenedItems();
							} else {
								UIHelper.showToast(getApplicationContext(), result.getMessage());
							}
						} else {
							UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getApplicationContext(), "数据异常");
					}
				} else {
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}

	private void getDatas() {
		RequestParams params = new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		//调试用信息
		String url = "https://www.clinic-app.example/api/DMy/PostMyDoctorCollection";
		LogUtil.i("params", "url=" + url);
		httpUtil.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				//调试用信息
				LogUtil.i("result", "result=" + response);
				// The progress dialog and pull indicator are dismissed before parsing, so every
				// outcome below, including parse errors, ends the loading state.
				UIHelper.hideProgress();
				pullSwipelistview.setVisibility(View.VISIBLE);
				pullSwipelistview.onRefreshComplete();
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {
					try {
						List<WodeShoucangItemModel> result = GsonUtil.getParserList(response, WodeShoucangItemModel.class);
						if (result != null) {
							// Clearing before addAll replaces the contents instead of appending,
							// so repeated refreshes do not duplicate rows.
							datas.clear();
							datas.addAll(result);
							initData();
						} else {
							UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getApplicationContext(), "数据异常");
					}
				} else {
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				// On a network failure the list keeps its current visibility, so after a failed
				// first load it stays hidden.
				pullSwipelistview.onRefreshComplete();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through the return button's click handler, which calls finish, so both
			// ways of leaving close the screen in the same way.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// focus and camera keys are consumed without action
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks the back, focus and camera keys as handled, so the system default
		// for them does not run.
		return true;
	}
}
