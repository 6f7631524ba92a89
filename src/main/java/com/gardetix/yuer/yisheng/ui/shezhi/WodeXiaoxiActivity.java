/*
 * Shows the signed-in doctor's message list. Messages load from the server 20 at a time, and rows
 * can be swiped to delete or tapped to open. onCreate reads the stored user, wires the list, hides
 * it behind a progress dialog and fetches page 1. getDatas fills the shared datas list and the
 * formIndex page counter, which the pull-to-refresh listener resets or advances. A tap opens
 * WodeXiaoxiDetailActivity with the row's PushMesID, and the adapter's delete button calls
 * removeXiaoxi, which drops the row from datas only after the server reports success.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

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
import com.gardetix.yuer.yisheng.bean.shezhi.WodeXiaoxiItemModel;
import com.gardetix.yuer.yisheng.ui.adapter.WodexiaoxiAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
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

public class WodeXiaoxiActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	
	@BindView(R.id.swipelistview)
	PullToRefreshSwipeListView pullSwipelistview;
	/**
	 * Inner list taken from the pull-to-refresh wrapper. Header views sit above the data rows, so
	 * its positions are offset from datas indexes.
	 */
	private SwipeListView swipelistview;
	private WodexiaoxiAdapter adapter;
	/**
	 * Backing list shared by the adapter, the front-view click handler and both request callbacks.
	 * Its indexes are the ones the click and delete handlers use.
	 */
	private List<WodeXiaoxiItemModel> datas=new ArrayList<WodeXiaoxiItemModel>();
	
	/**
	 * One-based number of the last page requested. It is stepped back whenever a later page fails
	 * or comes back empty, so the next pull-up asks for the same page again.
	 */
	private int formIndex=1;
	
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wodexiaoxi);
		ButterKnife.bind(this);
		// Must be read before getDatas, which puts the user's id and token in every request.
		user=SPUtils.getUserInfo(this);
		initUi();
		// The list stays hidden until the first response arrives and onSuccess makes it visible.
		pullSwipelistview.setVisibility(View.GONE);
		UIHelper.showProgress(this, null, "努力加载中...");
		getDatas();
	}
	
	@OnClick({R.id.title_return_btn})
	public void onclick(View v){
		switch (v.getId()) {
		case R.id.title_return_btn:
			finish();
			break;

		default:
			break;
		}
	}
	
	private void initUi(){
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(R.string.wodexiaoxi);
		
		swipelistview=pullSwipelistview.getRefreshableView();
		adapter=new WodexiaoxiAdapter(this, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The adapter is expected to tag each delete button with an Integer index into
				// datas, and removeXiaoxi uses that index directly.
				int index=(Integer) v.getTag();
				UIHelper.showProgress(WodeXiaoxiActivity.this, null, "删除中...");
				removeXiaoxi(index);
			}
		});
		swipelistview.addHeaderView(getHeaderView());
		swipelistview.setAdapter(adapter);
		
		swipelistview.setSwipeListViewListener(new BaseSwipeListViewListener() {

			@Override
			public void onClickFrontView(int position) { 
				// Converts a list position into a datas index. With the single header, position 1
				// maps to datas[0], and tapping the header gives -1, which the check below
				// ignores.
				position = position - swipelistview.getHeaderViewsCount();
                if (position >= 0) {
                	Intent detail=new Intent();
					detail.setClass(WodeXiaoxiActivity.this, WodeXiaoxiDetailActivity.class);
					detail.putExtra("id", datas.get(position).getPushMesID());
					startActivity(detail);
					
					swipelistview.closeOpenedItems();
					
					// mark the message as read
					datas.get(position).setState(2);
					// Only the local copy changes here; the list is redrawn from datas without a
					// new request.
					initData();
                }
			}
		});
		
		pullSwipelistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwipeListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<SwipeListView> refreshView) {
				// Pulling down from the top reloads page 1 and replaces the list. Pulling up at
				// the bottom asks for the next page and appends it.
				if (refreshView.isHeaderShown()) {
					formIndex = 1;
					getDatas();
				} else {
					formIndex++;
					getDatas();
				}
			}
		});
		// The wrapper receives the scroll events, so the swipe list's own scroll listener is
		// registered on it.
		pullSwipelistview.setOnScrollListener(swipelistview.swipeListViewOnScroll);
	}
	
	private View getHeaderView(){
		View v=getLayoutInflater().inflate(R.layout.activity_wodexiaoxi_header, null);
		return v;
	}
	
	private void initData(){
		adapter.notifyDataSetChanged(datas);
	}
	
	/**
	 * index is captured when the delete button is pressed and is used both to pick the PushMesID
	 * and to remove the row afterwards.
	 */
	private void removeXiaoxi(final int index){
		RequestParams params=new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("PushMesID", datas.get(index).getPushMesID());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID",user.getUserId());
		LogUtil.i("params", "url=http://www.clinicapp.example/api/DMy/PostDelete");


		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostDelete", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.i("result", "result="+response);
				UIHelper.hideProgress();
				
				boolean isVaild = GsonUtil.isValidJson(response);
				if(isVaild){
					try {
						ResultModel result = GsonUtil.getParserData(response, ResultModel.class);
						if (result!=null) {
							if (result.getCode() == 1) {
								UIHelper.showToast(getApplicationContext(), "删除成功");
								
								// The row is removed locally only after the server returns code 1.
								// For any other code, a null result, invalid JSON or a network
								// failure, datas is left unchanged and a toast is shown.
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
	
	/**
	 * Requests page formIndex with 20 messages per page and parses the "MessageRs" array of the
	 * response.
	 */
	private void getDatas(){
		RequestParams params=new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("Index", formIndex);
		params.put("Num", 20);
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID",user.getUserId());
		LogUtil.i("params", "url=http://www.clinicapp.example/api/DMy/PostMyMes");


		httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostMyMes", params, new TextHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.i("result", "result="+response);
				UIHelper.hideProgress();
				pullSwipelistview.setVisibility(View.VISIBLE);
				// Called before parsing, so the pull indicator resets whatever the response holds.
				pullSwipelistview.onRefreshComplete();
				
				boolean isVaild = GsonUtil.isValidJson(response);
				if(isVaild){
					try {
						List<WodeXiaoxiItemModel> result = GsonUtil.getParserList(response, "MessageRs", WodeXiaoxiItemModel.class);
						if (result!=null) {
							// Page 1 replaces the whole list, and later pages are appended.
							// Example: on page 3 a pull-up sets formIndex to 4; if page 4 comes
							// back empty, formIndex returns to 3 and datas is unchanged.
							if(formIndex==1){
								datas.clear();
								datas.addAll(result);
							}else {
								if (result.size() > 0) {
									datas.addAll(result);
								}else{
									// no more pages, step back
									formIndex--;
								}
							}

							initData();
						} else {
							// A failed first page leaves formIndex at 1, so the counter never
							// drops below 1.
							if(formIndex!=1){
								formIndex--;
							}
							UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						if(formIndex!=1){
							formIndex--;
						}
						UIHelper.showToast(getApplicationContext(), "数据异常");
					}
				}else{
					if(formIndex!=1){
						formIndex--;
					}
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
				error.printStackTrace();
				UIHelper.hideProgress();
				pullSwipelistview.onRefreshComplete();
				if(formIndex!=1){
					formIndex--;
				}
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Each key handled here returns true, except those passed to the superclass in the default
		// case.
		boolean result=true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back goes through the return button so both ways out share the same handling.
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
