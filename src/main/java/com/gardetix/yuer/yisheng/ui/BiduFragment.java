/*
 * Shows the daily-reading screen, which holds two lists of article titles loaded from the
 * DailyRead/PostHome endpoint. The parsed HomeViewModel is kept in a field, so a recreated view
 * redraws from it without a new request. Pull-down refresh and the first load both go through
 * getDatas, whose success callback stores the model, copies its message count into the host
 * MainActivity and calls initData to rebuild both lists. Tapping a row opens BiduDetailActivity
 * with that row's article ID.
 */
package com.gardetix.yuer.yisheng.ui;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.home.HomeItemModel;
import com.gardetix.yuer.yisheng.bean.home.HomeViewModel;
import com.gardetix.yuer.yisheng.ui.base.BaseFragment;
import com.gardetix.yuer.yisheng.ui.bidu.BiduDetailActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXiaoxiActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshScrollView;

import java.util.List;

import org.apache.http.Header;

/**
 * 必读
 */
public class BiduFragment extends BaseFragment {

	@BindView(R.id.title_txt)TextView titleTxt;
	
	@BindView(R.id.bidu_jinnang_layout)LinearLayout jinnangLayout;
	@BindView(R.id.bidu_huati_layout)LinearLayout huatiLayout;
	
	@BindView(R.id.home_scroll)PullToRefreshScrollView pullScroll;
	
	@BindView(R.id.home_msg)TextView msgTxt;
	private LayoutInflater inflater;
	private User user;
	/**
	 * Caches the last successful response for as long as this fragment instance lives. It is
	 * replaced only when a response parses to a non-null result, so a failed refresh keeps the old
	 * lists.
	 */
	private HomeViewModel model;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_bidu, container, false);
		ButterKnife.bind(this, view);
		// Supplies the user ID and token that getDatas sends with each request.
		user = SPUtils.getUserInfo(getActivity());
		// Kept so the list builders can inflate row views after onCreateView returns.
		this.inflater=inflater;
		initUi();
		// Hides the badge until initData sets it from the activity's message count.
		msgTxt.setVisibility(View.GONE);
		// On the first load the list is hidden behind a progress dialog. Both the success and
		// failure callbacks hide the progress and show the list again.
		if(model==null){
			pullScroll.setVisibility(View.GONE);
			UIHelper.showProgress(getActivity(), null, "努力加载中...");
			getDatas();
		}else{
			initData();
		}
		return view;
	}

	@OnClick({R.id.title_msg_btn})
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_msg_btn:
			Intent xiaoxi=new Intent();
			xiaoxi.setClass(getActivity(), WodeXiaoxiActivity.class);
			startActivity(xiaoxi);
			break;

		default:
			break;
		}
	}
	
	private void initUi(){
		titleTxt.setText("每日必读");
		
		pullScroll.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Only a pull from the header reloads the data, and other refresh gestures are
				// ignored.
				if(pullScroll.isHeaderShown()){
					getDatas();
				}
			}
		});
	}
	
	private void initData(){
		// The cast assumes the host is MainActivity. Its msgCount is set from the response in
		// getDatas before initData runs, and a value of 0 or less hides the badge.
		if(((MainActivity)getActivity()).msgCount>0l){
			msgTxt.setVisibility(View.VISIBLE);
			msgTxt.setText(""+((MainActivity)getActivity()).msgCount);
		}else{
			msgTxt.setVisibility(View.GONE);
		}
		// Both sections are built from the same cached model: the dimensions list fills the first
		// section and the hot-spot list fills the second.
		initJinnangLayoutData(model.getDimensions());
		initHuatiLayoutData(model.getHotSpot());
	}
	
	private void initJinnangLayoutData(List<HomeItemModel>datas){
		// Clears the old rows first, so each refresh replaces the list instead of appending
		// duplicates. A null list leaves the section empty.
		jinnangLayout.removeAllViews();
		if(datas!=null){
			for (int i=0;i<datas.size();i++) {
				HomeItemModel temp = datas.get(i);
				View view = inflater.inflate(R.layout.activity_bidu_item, null);
				RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.home_bidu_item_layout);
				TextView txt=(TextView) view.findViewById(R.id.home_bidu_item_txt);
				// Alternates the row backgrounds by index. For example, rows 0 and 2 are white and
				// row 1 is light grey.
				if(i%2==0){
					layout.setBackgroundColor(Color.parseColor("#ffffff"));
				}else{
					layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
				}
				txt.setText(temp.getTitle());
				// The article ID is stored on the row as a tag, so the click listener reads it
				// back from the clicked view with a String cast.
				layout.setTag(temp.getArticleID());
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String id=(String)v.getTag();
						Intent bidu=new Intent();
						// The detail screen receives the article ID under the extra key "id".
						bidu.putExtra("id",id);
						bidu.setClass(getActivity(), BiduDetailActivity.class);
						startActivity(bidu);
					}
				});
				jinnangLayout.addView(view);
			}
		}
	}
	
	private void initHuatiLayoutData(List<HomeItemModel>datas){
		// Builds the second section from the hot-spot list with the same alternating rows and
		// click handling as the first section.
		huatiLayout.removeAllViews();
		if(datas!=null){
			for (int i=0;i<datas.size();i++) {
				HomeItemModel temp = datas.get(i);
				View view = inflater.inflate(R.layout.activity_bidu_item, null);
				RelativeLayout layout=(RelativeLayout) view.findViewById(R.id.home_bidu_item_layout);
				TextView txt=(TextView) view.findViewById(R.id.home_bidu_item_txt);
				if(i%2==0){
					layout.setBackgroundColor(Color.parseColor("#ffffff"));
				}else{
					layout.setBackgroundColor(Color.parseColor("#f7f7f7"));
				}
				txt.setText(temp.getTitle());
				layout.setTag(temp.getArticleID());
				layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String id=(String)v.getTag();
						Intent bidu=new Intent();
						bidu.putExtra("id",id);
						bidu.setClass(getActivity(), BiduDetailActivity.class);
						startActivity(bidu);
					}
				});
				huatiLayout.addView(view);
			}
		}
	}
	
	/**
	 * 首页
	 * */
	private void getDatas(){
		/*
		参数  
		DoctorID：String  用户ID(医生ID)
		Identification:String  APP标识
		IdentificationUserID:String  APP标识下的用户ID
		IdentificationType:String  (1:安卓，2苹果，3web)
		Token:String 
		TokenType:String 
		*/
		RequestParams params=new RequestParams();
		// The user ID is sent twice, as "DoctorID" and as "ID". Per the parameter notes above,
		// IdentificationType "1" marks an Android client.
		params.put("DoctorID", user.getUserId());
		params.put("Identification", SPUtils.getChannelId(getActivity()));
		params.put("IdentificationUserID", SPUtils.getUserid(getActivity()));
		params.put("IdentificationType", "1");
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		String url=Config.getBaseUrl() + "/api/DailyRead/PostHome";
		LogUtil.i("params", "url="+url);
		// httpUtil is inherited from BaseFragment. Both callbacks below touch the views and the
		// activity, so the view must still exist when the response arrives.
		httpUtil.post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				pullScroll.setVisibility(View.VISIBLE);
				// Ends the pull-to-refresh animation on failure too, so the user can pull again to
				// retry.
				pullScroll.onRefreshComplete();
				UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers,String response) {
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				pullScroll.setVisibility(View.VISIBLE);
				pullScroll.onRefreshComplete();
				// Each failure path shows a different message. Invalid JSON or a null parse result
				// shows a server-error toast, and an exception during parsing or drawing shows a
				// data-error toast.
				if(GsonUtil.isValidJson(response)){
					try {
						HomeViewModel result=GsonUtil.getParserData(response, HomeViewModel.class);
						if(result!=null){
							model=result;
							((MainActivity)getActivity()).msgCount=model.getCount();
							initData();
						}else{
							UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getActivity(), "数据异常");
					}
				}else{
					UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
