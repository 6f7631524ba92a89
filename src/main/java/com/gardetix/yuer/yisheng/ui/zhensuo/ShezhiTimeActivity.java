/*
 * Lets a doctor choose which appointment time slots to offer across up to fourteen days, shown as
 * day tiles in the list footer. getDatas posts to the doctor slots endpoint and fills datas, then
 * initData labels the tiles, sorts the slot times into the selected (state 1) and booked (state 2)
 * lists, and clicks the first tile. Clicking a tile sets selectIndex, and updateContentView
 * regroups that day's slots into rows of three for the adapter. The adapter's two listeners add a
 * time to selectLdleSTime or remove one from it. The header button posts both lists, and a parsed
 * reply triggers a manual refresh whose listener reloads and rebuilds all this state.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import com.gardetix.yuer.yisheng.app.Config;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.zhensuo.ShezhiTimeItemModel;
import com.gardetix.yuer.yisheng.bean.zhensuo.ShezhiTimeItemViewModel;
import com.gardetix.yuer.yisheng.bean.zhensuo.ShezhiTimeViewModel;
import com.gardetix.yuer.yisheng.ui.adapter.ShezhiTimeAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置问诊时间
 *
 */
public class ShezhiTimeActivity extends BaseActivity {
	/**
	 * Pull-to-refresh wrapper; its inner ListView, kept in listview, holds the header, the footer
	 * and the adapter.
	 */
	@BindView(R.id.listview)PullToRefreshListView pulllistview;
	private ListView listview;
	@BindView(R.id.title_return_btn)ImageButton returnBtn;
	@BindView(R.id.title_txt)TextView titleTxt;
	private ShezhiTimeAdapter adapter;
	private List<ShezhiTimeViewModel> datas=new ArrayList<ShezhiTimeViewModel>();
	/**
	 * The fourteen day tiles in footer order; each tile's tag is its position, which is also its
	 * index into datas.
	 */
	private List<LinearLayout> footerViews=new ArrayList<LinearLayout>();
	/**
	 * Index of the day now shown, or -1 until a tile is clicked; getDatas resets it, and the
	 * adapter listeners read datas.get(selectIndex).
	 */
	private int selectIndex=-1;
	private User user;
	private List<Long> selectLdleSTime=new ArrayList<Long>();
	/**
	 * Times the server reported with state 2; nothing on this screen edits them, and every submit
	 * sends them back along with the selected times.
	 */
	private List<Long> yiyuyueLdleSTime=new ArrayList<Long>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhensuo_shezhi_time);
		ButterKnife.bind(this);
		// The stored user supplies DoctorID, ID and Token for both requests.
		user=SPUtils.getUserInfo(this);
		
		initUi();
		// The list stays hidden behind the progress dialog until the first response; both request
		// callbacks make it visible again.
		UIHelper.showProgress(this, null, "努力加载中...");
		pulllistview.setVisibility(View.GONE);
		getDatas();
	}
	

	@OnClick({R.id.title_return_btn})
	public void onclick(View view){
		switch (view.getId()) {
		case R.id.title_return_btn:
			// Result code 2000 is set before finishing; onKeyDown sends the back key through this
			// button too.
			setResult(2000);
			finish();
			break;

		default:
			break;
		}
	}
	private void initUi(){
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("设置问诊时间");
		
		listview=pulllistview.getRefreshableView();
		adapter=new ShezhiTimeAdapter(this, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The tag is read as the slot's position in the shown day's flat slot list, and
				// that slot's time is added to the selection.
				int index=(Integer)v.getTag();
				selectLdleSTime.add(datas.get(selectIndex).getDatas().get(index).getLdleSTime());
				
				updateContentView(selectIndex);
			}
		}, new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int index=(Integer)v.getTag();
				// Drops that slot's time from the selection, then rebuilds the rows so the adapter
				// redraws the marks.
				selectLdleSTime.remove(datas.get(selectIndex).getDatas().get(index).getLdleSTime());
				
				updateContentView(selectIndex);
			}
		});
		listview.addHeaderView(getHeaderView());
		listview.addFooterView(getFooterView());
		listview.setAdapter(adapter);
		
		pulllistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Only a pull from the header end reloads; a pull at the footer end does nothing.
				if (!refreshView.isFooterShown()) {
					getDatas();
				}
				
			}
		});
		
	}
	private View getHeaderView(){
		View v=getLayoutInflater().inflate(R.layout.activity_zhensuo_shezhi_time_header, null);
		LinearLayout submitBtn=(LinearLayout)v.findViewById(R.id.shezhi_time_submit_btn);
		
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				submitData();
			}
		});
		return v;
	}
	private View getFooterView(){
		View v=getLayoutInflater().inflate(R.layout.activity_zhensuo_fonter, null);
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout1));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout2));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout3));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout4));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout5));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout6));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout7));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout8));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout9));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout10));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout11));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout12));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout13));
		footerViews.add((LinearLayout)v.findViewById(R.id.zhensuo_date_layout14));
		// Tags each tile with its position so one shared click handler can tell which day was
		// tapped.
		for (int i=0;i<footerViews.size();i++) {
			LinearLayout layout=footerViews.get(i);
			layout.setTag(i);
			layout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					final int index=(Integer)v.getTag();
					// Tiles past the number of loaded days ignore clicks.
					if (index>=datas.size()) {
						return;
					}
					// The tapped tile turns dark and refreshes the rows only if it differs from
					// the current day, so tapping the same day again changes nothing. Every other
					// tile turns light.
					for (int j=0;j<footerViews.size();j++) {
						if (j==index) {
							if (selectIndex!=index) {
								selectIndex=index;
								footerViews.get(j).setBackgroundColor(Color.parseColor("#08988e"));
								updateContentView(j);
							}
						}else {
							footerViews.get(j).setBackgroundColor(Color.parseColor("#78d7d1"));
						}
					}
					
				}
			});
		
		}
		return v;
	}
	/**
	 * Builds rows of three for the adapter. For example, 7 slots give len 2 (slots 0–2 and 3–5),
	 * and the remainder 1 adds a third row holding slot 6 plus two nulls. selectLdleSTime is
	 * passed along so the adapter can mark chosen slots.
	 */
	private void updateContentView(int tempIndex){
		List<ShezhiTimeItemViewModel> tempDatas=new ArrayList<ShezhiTimeItemViewModel>();
		List<ShezhiTimeItemModel> temp=datas.get(tempIndex).getDatas();
		int len=temp.size()/3;
		for (int i=0;i<len;i++) {
			ShezhiTimeItemViewModel model = new ShezhiTimeItemViewModel();
			model.setModel1(temp.get(i*3+0));
			model.setModel2(temp.get(i*3+1));
			model.setModel3(temp.get(i*3+2));
			tempDatas.add(model);
		}
		if (temp.size()%3!=0) {
			int size=temp.size()%3;
			int tempI=tempDatas.size()*3;
			ShezhiTimeItemViewModel model = new ShezhiTimeItemViewModel();
			switch (size) {
			case 1:
				model.setModel1(temp.get(0+tempI));
				model.setModel2(null);
				model.setModel3(null);
				break;
			case 2:
				model.setModel1(temp.get(0+tempI));
				model.setModel2(temp.get(1+tempI));
				model.setModel3(null);
				break;
			default:
				break;
			}
			tempDatas.add(model);
		}
		adapter.notifyDataSetChanged(tempDatas,selectLdleSTime);
	}
	/**
	 * 初始化日期显示的数据
	 */
	private void initData(){
		// Labels at most 14 tiles, since there are only fourteen; later days get no tile. Dates
		// are in seconds and are multiplied by 1000 for the formatters, and a null date is shown
		// as time 0.
		for (int i=0; i<(datas.size()>14?14:datas.size());i++) {
			LinearLayout layout=footerViews.get(i);
			TextView timeTxt=(TextView)layout.findViewById(R.id.zhensuo_date_time_txt);
			TextView zhouTxt=(TextView)layout.findViewById(R.id.zhensuo_date_zhou_txt);
			ShezhiTimeViewModel model=datas.get(i);
			timeTxt.setText(DateUtil.formatDate(model.getDate()==null?0:model.getDate()*1000));
			zhouTxt.setText(DateUtil.getWeekDay(model.getDate()==null?0:model.getDate()*1000));
		}
		// Scans every day's slots: state 1 goes to the selection, state 2 to the booked list, and
		// any other state to neither.
		for (int x =0; x<datas.size(); x++) {
			for (int y = 0; y<datas.get(x).getDatas().size();y++) {
				if (datas.get(x).getDatas().get(y).getLdleState()==1) {
					selectLdleSTime.add(datas.get(x).getDatas().get(y).getLdleSTime());
				}else if (datas.get(x).getDatas().get(y).getLdleState()==2) {
					yiyuyueLdleSTime.add(datas.get(x).getDatas().get(y).getLdleSTime());
				}
				
			}
		}
		// Shows the first day. getDatas reset selectIndex to -1, so this click always redraws the
		// rows. With no days loaded, the handler returns early because 0 >= datas.size().
		footerViews.get(0).performClick();
	}
	/**
	 * 保存数据
	 */
	private void submitData(){
		// The body is a JSON object whose "SetLdle" array holds one {"LdleSTime": time} entry per
		// time, selected times first and then booked ones. For example, selected [a, b] and booked
		// [c] give three entries.
		UIHelper.showProgress(this, null, "努力保存中...");
		RequestParams params=new RequestParams();
		params.put("DoctorID", user.getUserId());
		try {
			JSONObject obj =new JSONObject();
			JSONArray array =new JSONArray();
			for (int i = 0; i < selectLdleSTime.size(); i++) {
				JSONObject temp=new JSONObject();
				temp.put("LdleSTime", selectLdleSTime.get(i));
				array.put(temp);
			}
			for (int j = 0; j < yiyuyueLdleSTime.size(); j++) {
				JSONObject temp=new JSONObject();
				temp.put("LdleSTime", yiyuyueLdleSTime.get(j));
				array.put(temp);
			}
			obj.put("SetLdle", array);
			params.put("Json", obj.toString());
			params.put("Token", user.getToken());
			params.put("TokenType", "2");
			params.put("ID", user.getUserId());
			LogUtil.i("params", "url=http://www.clinic-service.example/api/ClinicD/PostSetTime");
			// A code of 1 means saved; any other code shows the server's message. In both cases
			// the list refreshes. Invalid JSON or a null result only shows a toast and keeps the
			// local picks.
			httpUtil.post(Config.getBaseUrl() + "/api/ClinicD/PostSetTime", params, new TextHttpResponseHandler() {
				
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					LogUtil.i("result", "result="+response);
					UIHelper.hideProgress();
					boolean isVaild=GsonUtil.isValidJson(response);
					if (isVaild) {
						try {
							ResultModel result=GsonUtil.getParserData(response, ResultModel.class);
							if (result!=null) {
								if (result.getCode()==1) {
									UIHelper.showToast(getApplicationContext(), "保存成功");
								}else {
									UIHelper.showToast(getApplicationContext(), result.getMessage());
								}
								pulllistview.manualRefreshing();
							}else {
								UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
							}
						} catch (Exception e) {
							e.printStackTrace();
							UIHelper.showToast(getApplicationContext(), "数据异常");
						}
					}else {
						UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
					}
				}
				
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					// The progress dialog is hidden on failure too, so the screen is never left
					// blocked.
					throwable.printStackTrace();
					UIHelper.hideProgress();
					UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			UIHelper.showToast(getApplicationContext(), "数据异常");
		}
	}
	/**
	 * 获取数据
	 */
	private void getDatas(){
		// Clears local state before the request, so a refresh discards unsaved picks and starts
		// from what the server returns.
		selectIndex=-1;
		selectLdleSTime.clear();
		yiyuyueLdleSTime.clear();
		RequestParams params=new RequestParams();
		params.put("DoctorID", user.getUserId());
		params.put("Token", user.getToken());
		params.put("TokenType", "2");
		params.put("ID", user.getUserId());
		LogUtil.i("params", "url=http://www.clinic-service.example/api/ClinicD/PostDoctorLdles");
		httpUtil.post(Config.getBaseUrl() + "/api/ClinicD/PostDoctorLdles", params, new TextHttpResponseHandler() {
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.i("result", "result="+response);
				UIHelper.hideProgress();
				pulllistview.setVisibility(View.VISIBLE);
				pulllistview.onRefreshComplete();
				boolean isVaild=GsonUtil.isValidJson(response);
				if (isVaild) {
					try {
						// Reads the day list from under the "DoctorLdle" key.
						List<ShezhiTimeViewModel> result=GsonUtil.getParserList(response,"DoctorLdle" ,ShezhiTimeViewModel.class);
						if (result!=null) {
							// datas is refilled in place rather than replaced, because the tile
							// and adapter listeners read this same list.
							datas.clear();
							datas.addAll(result);
							initData();
						}else {
							UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getApplicationContext(), "数据异常");
					}
				}else {
					UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				// Even on failure the list is shown and the refresh spinner stops, so a pull can
				// retry.
				throwable.printStackTrace();
				UIHelper.hideProgress();
				pulllistview.setVisibility(View.VISIBLE);
				pulllistview.onRefreshComplete();
				UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back acts like the return button so that result 2000 is still set; focus and camera keys
		// are consumed and do nothing.
		if (keyCode== KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
			return true;
		}
		if (keyCode== KeyEvent.KEYCODE_FOCUS || keyCode== KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
