/*
 * Shows the fan groups of GroupType 1 in a list under a header with two entries: one opens
 * ManagementActivity for a result, the other opens PushMessageActivity. onCreate sets the layout,
 * builds the views and starts the first load. loadFans posts the request, stores the returned
 * array on success and then reveals the header and the list, which stay hidden until that point.
 * Tapping a group opens WodeFansActivityList with its id and name. When that screen or
 * ManagementActivity returns result 2000 under request code 1047, the groups are fetched again.
 * The back key and the return button both finish with result 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.OldMyFansAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.WodeFansActivityList;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class OldMyFansActivity extends BaseActivity {
	@BindView(2131624106)
	ListView listView;
	@BindView(2131624111)
	ImageButton returnBtn;
	@BindView(2131624113)
	TextView titleTxt;
	
	private View headerView;
	private OldMyFansAdapter adapter;
	
	private JSONArray fans = new JSONArray();
	/**
	 * Passed as the last argument of the request; it stays true until the first successful
	 * response sets it to false.
	 */
	private boolean firstLoad = true;
	
	private View createHeaderView(ViewGroup parent){
		
		// Kept in a field so showFans can reveal it later; it starts out GONE.
		headerView = getLayoutInflater().inflate(2130968810, parent, false);
		LinearLayout fans = ButterKnife.findById(headerView, R.id.fans);
		LinearLayout push = ButterKnife.findById(headerView, R.id.push);
		
		fans.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(OldMyFansActivity.this, ManagementActivity.class);
				startActivityForResult(in, 1047);
			}
		});
		push.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(OldMyFansActivity.this, PushMessageActivity.class);
				startActivity(in);
			}
		});
		
		this.headerView.setVisibility(View.GONE);
		return this.headerView;
	}
	
	private void initViews(){
		titleTxt.setText("我的粉丝");
		returnBtn.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		
		adapter = new OldMyFansAdapter(this);
		// The header is added before setAdapter because older ListView versions reject headers
		// added after an adapter is set.
		listView.addHeaderView(this.createHeaderView(listView));
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// List positions include header rows. With one header, position 1 maps to fans
				// index 0, and a tap on the header itself gives -1, which the bounds check
				// ignores.
				int index = position - listView.getHeaderViewsCount();
				if(fans.length() > 0 && index >= 0 && index < fans.length()){
					Intent in = new Intent();
					in.setClass(OldMyFansActivity.this, WodeFansActivityList.class);
					in.putExtra("GroupByID", ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(fans, index), "GroupByID"));
					in.putExtra("Title", ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(fans, index), "GroupName"));
					// Uses the same request code as the header's ManagementActivity, so
					// onActivityResult handles a return from either screen in one branch.
					startActivityForResult(in, 1047);
				}
			}
		});
	}
	
	private void showFans(){
		headerView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		adapter.setGroups(fans);
	}
	
	private void loadFans(){
		HttpParamModel param = new HttpParamModel();
		param.addParam("GroupType", "1");
		httpUtil.requestParams(OldMyFansActivity.this, getClass().getName(), Config.URL.FANS_GROUP_LIST, param, new HttpResponseHandler() {
			@Override
			public void onSuccess(Object result, int requestCode) {
				showLoadingView();
			}

			@Override
			public void onError(int errorCode) {
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject json) {
				JSONArray array = ModelUtil.getJSONArrayByPath(json, "FansGroupByList");
				// Only a successful response clears the flag; onError leaves it unchanged.
				firstLoad = false;
				hideLoadingView();
				// A missing or empty array keeps the previously held list. showFans still runs, so
				// the header becomes visible even when there are no groups.
				if(array != null && array.length() > 0){
					fans = array;
				}
				showFans();
			}
		}, firstLoad);
	}
	
	@Override
	protected void reload() {
		// The dialog is shown before the request so it is up while loadFans runs.
		loadingDialog.show(null, "加载中...");
		loadFans();
	}

	@OnClick(2131624111)
	public void onclick(View v) {
		switch (v.getId()) {
		case 2131624111:
			// Tells the caller this screen closed through its own return path.
			setResult(2001);
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Routing back through the return button makes both exits set the same result code.
			returnBtn.performClick();
			break;
		// The camera and focus keys are consumed with no action, because reaching the final return
		// true stops them from being passed on.
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_FOCUS:
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1047:
			switch (resultCode) {
			case 2000:
				// Fetches again without showing the loading dialog that onCreate and reload show
				// first.
				loadFans();
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
		// super runs for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(2130968714, 2130968809);
		UIHelper.createDefaultSystemBarTintManager(this);
		this.initViews();
		loadingDialog.show(null, "加载中...");
		this.loadFans();
	}
}
