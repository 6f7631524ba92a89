/*
 * Runs a two-level region picker. It loads the province list from the server when created, loads a
 * province's cities when one is tapped, and returns both chosen models with result code 2000 when
 * a city is tapped. The type flag records which level is showing, and datas is the one list handed
 * to the adapter, refilled from shengDatas or shiDatas. The return button and the hardware back
 * key share one path: at city level they go back to the provinces, and at province level they
 * close with code 2001.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.yindao.ProvincesModel;
import com.gardetix.yuer.yisheng.ui.adapter.CitySelectAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 
 * 地区选择页面
 *
 */
public class CitySelectActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
    ImageButton returnBtn;
	@BindView(R.id.title_txt)
    TextView titleTxt;
	@BindView(R.id.listview)
	ListView listview;
	
	private User user;
	private CitySelectAdapter adapter;
	
	/**
	 * datas is the list given to the adapter, while shengDatas and shiDatas keep each level's
	 * server results so the province list can be shown again without a new request.
	 */
	private List<ProvincesModel> shengDatas=new ArrayList<ProvincesModel>();
	private List<ProvincesModel> shiDatas=new ArrayList<ProvincesModel>();
	private List<ProvincesModel> datas=new ArrayList<ProvincesModel>();
	
	private ProvincesModel shengModel;
	private ProvincesModel shiModel;
	
	/**
	 * Decides what a list tap and a back press mean, so it has to change whenever datas switches
	 * level.
	 */
	private boolean type=true;//true：省份   false：市
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		ButterKnife.bind(this);
		// The token and user id read here go with every request, so this has to run before
		// getShengDatas.
		user=SPUtils.getUserInfo(this);
		initUi();
		// This progress dialog is closed in either callback of getShengDatas.
		UIHelper.showProgress(this, null, "努力加载中...");
		getShengDatas();
	}
	
	@OnClick({R.id.title_return_btn})
	public void onclick(View v){
		switch (v.getId()){
		case R.id.title_return_btn://返回
			// At province level, back closes the page with code 2001 and no data.
			if (type){
				setResult(2001);
				finish();
			}else {
				// At city level, back shows the stored province list again without a request;
				// shengModel keeps its value until the next province tap replaces it.
				type=true;
	        	shiModel=null;
	        	shiDatas.clear();
	        	datas.clear();
	        	datas.addAll(shengDatas);
	        	initData();
			}
			break;
		}
	}
	
	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("选择区域");
		adapter=new CitySelectAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Subtracting the header count turns position into an index into the data list, so
				// a tap on a header gives a negative value and is ignored.
				position-=listview.getHeaderViewsCount();
				if (position >= 0){
					if (type){
						// At this level datas was filled from shengDatas, so the same index
						// selects the tapped province.
						shengModel=shengDatas.get(position);
						UIHelper.showProgress(CitySelectActivity.this, null, "努力加载中...");
						// type stays true until cities arrive, so a failed request leaves the
						// province list usable.
						getShiDatas();
					}else {
						shiModel=shiDatas.get(position);
						Intent data=new Intent();
						data.putExtra("shengModel", shengModel);
						data.putExtra("shiModel", shiModel);
						// Code 2000 tells the caller that both models are in the data intent.
						setResult(2000,data);
						finish();
					}
				}
				
			}
		});
	}
	
	private void initData() {
		adapter.notifyDataSetChanged(datas,type);
	}
	
	/**
	 * 获取省份数据
	 */
	private void getShengDatas() {
		// Set before the request so taps are read as province taps.
		type=true;
		RequestParams params= new RequestParams();
		params.put("Token",user.getToken());
		params.put("TokenType", "2");
		params.put("ID",user.getUserId());
		LogUtil.i("params", "url=http://www.service-host.example/api/DComm/PostProvice");
		httpUtil.post("http://www.service-host.example/api/DComm/PostProvice", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				// Invalid JSON and a null parse both show the server error toast, and a parse
				// exception shows the data error toast; in all three cases the shown list is
				// unchanged.
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {
					try {
						List<ProvincesModel> result = GsonUtil.getParserList(response, ProvincesModel.class);
						if (result != null) {
							shengDatas=result;
							datas.clear();
							datas.addAll(shengDatas);
							initData();
						}else {
							UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "数据异常");
					}
				}else {
					UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}
	
	/**
	 * 获取市级数据
	 */
	private void getShiDatas() {
		RequestParams params= new RequestParams();
		// PID comes from the province tapped in onItemClick, which sets shengModel before calling
		// this method.
		params.put("PID",shengModel.getProviceID());
		params.put("Token",user.getToken());
		params.put("TokenType", "2");
		params.put("ID",user.getUserId());
		LogUtil.i("params", "url=http://www.service-host.example/api/DComm/PostCity");
		httpUtil.post("http://www.service-host.example/api/DComm/PostCity", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String response) {
				LogUtil.i("result", "result=" + response);
				UIHelper.hideProgress();
				boolean isVaild = GsonUtil.isValidJson(response);
				if (isVaild) {
					try {
						List<ProvincesModel> result = GsonUtil.getParserList(response, ProvincesModel.class);
						if (result != null) {
							// The level switches to cities only after a list parses successfully.
							type=false;
							shiDatas=result;
							datas.clear();
							datas.addAll(shiDatas);
							initData();
						}else {
							UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "数据异常");
					}
				}else {
					UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "服务器异常,请稍后再试");
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(CitySelectActivity.this.getApplicationContext(), "网络异常,请稍后再试");
			}
		});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the return button so it follows the same two-step logic, and the menu
		// and escape keys are consumed without doing anything.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_ESCAPE) {
			//用于处理菜单键
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true stops the default back handling, which would otherwise close the page
		// even at city level.
		return true;
	}
	
}
