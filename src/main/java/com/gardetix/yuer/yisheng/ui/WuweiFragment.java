/*
 * Shows a pull-to-refresh list of articles with a header carousel of featured items above it, both
 * filled from one paged POST request. getDatas sends the stored user's Token and DoctorID with
 * pageIndex and a page size of 20. The first page (pageIndex 0) replaces the rows, the carousel
 * data and totalCount. Each later page, requested when the last row comes into view, is appended
 * to the rows. The fields datas, guanggaoDatas, pageIndex and totalCount are shared by the
 * listeners and the response handler. initUi, which builds the header, must run before getDatas,
 * because the success handler uses pager, indicator, bottomTxt and guanggaoAdapter.
 */
package com.gardetix.yuer.yisheng.ui;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.GuanggaoPageFragmentAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.ZixunAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseFragment;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wuwei.ZixunDetailActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class WuweiFragment extends BaseFragment {
	@BindView(R.id.title_txt)TextView titleTxt;
	@BindView(R.id.listview)PullToRefreshListView pullListview;

	private ListView listview;
	private ZixunAdapter adapter;
	private LayoutInflater inflater;
	private ViewPager pager;
	private TextView indicator, bottomTxt;
	private GuanggaoPageFragmentAdapter guanggaoAdapter;

	/**
	 * Rows shown in the list, in list order: replaced when page 0 answers and appended to for
	 * later pages.
	 */
	private JSONArray datas = new JSONArray();
	/**
	 * Carousel items, replaced only when a page 0 answer arrives; their count drives the "n/total"
	 * indicator and whether the header views are shown.
	 */
	private JSONArray guanggaoDatas = new JSONArray();
	/**
	 * pageIndex is the zero-based page being requested; totalCount comes from the page 0 answer
	 * and is compared with datas.length() to decide whether more pages exist.
	 */
	private int pageIndex = 0, totalCount = 0;
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_wuwei, container, false);
		ButterKnife.bind(this, view);
		// Stored because getHeaderView, called from initUi below, inflates the header with it, so
		// this assignment must stay above initUi.
		this.inflater = inflater;

		initUi();
		// Starting at page 0 makes the first answer replace the data rather than append to it.
		pageIndex = 0;
		UIHelper.showProgress(getActivity(), null, "加载中...");
		getDatas();
		return view;
	}
	@OnClick({})public void onclick(View v) {
		switch(v.getId()) {

		}
	}
	private void initUi() {
		titleTxt.setText("五维儿科");

		listview = pullListview.getRefreshableView();
		adapter = new ZixunAdapter(getActivity());
		// The header is added before setAdapter, which older Android versions require.
		listview.addHeaderView(getHeaderView());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // List positions count the header rows, so they are subtracted: with one header,
                // tapping position 1 gives index 0, the first article, and tapping the header
                // gives -1, which the bounds check ignores.
                int index = position - WuweiFragment.this.listview.getHeaderViewsCount();
				if(datas.length() > 0 && index >= 0 && index < datas.length()) {
					Intent intent=new Intent();
			        intent.setClass(getActivity(), ZixunDetailActivity.class);
			        intent.putExtra("title", "五维儿科");
			        intent.putExtra("id", ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(datas, index), "ArticleID"));
			        startActivity(intent);
				}
			}});
		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener(){
			@Override
			public void onLastItemVisible() {
				// Asks for the next page only while the server total exceeds the loaded rows; for
				// example, with totalCount 45 and 40 rows loaded, pageIndex goes from 1 to 2.
				if(totalCount > datas.length()) {
					pageIndex++;
					getDatas();
				}
			}});
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Restarting at page 0 makes the success handler replace both the rows and the
				// carousel.
				pageIndex = 0;
				getDatas();
			}});
	}

	private View getHeaderView() {
		View headView = inflater.inflate(R.layout.activity_wuwei_header, null);
		pager = ButterKnife.findById(headView, R.id.pager);
		indicator = ButterKnife.findById(headView, R.id.indicator);
		bottomTxt = ButterKnife.findById(headView, R.id.bottom_txt);

		guanggaoAdapter = new GuanggaoPageFragmentAdapter(getChildFragmentManager(), new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The handler casts the clicked view's tag to the carousel item's JSONObject. Type
				// 1 opens TypeName as a URL in WebViewActivity together with its share fields; any
				// other type treats TypeName as an article id for ZixunDetailActivity.
				JSONObject obj = (JSONObject) v.getTag();
				if(ModelUtil.getIntByPath(obj, "Type") == 1) {
					Intent intent = new Intent();
					intent.putExtra("url", ModelUtil.getStringByPath(obj, "TypeName"));
					intent.putExtra("title", ModelUtil.getStringByPath(obj, "ShortSummary"));
					intent.setClass(getActivity(), WebViewActivity.class);
					intent.putExtra("fenxiangTitle", ModelUtil.getStringByPath(obj, "ShareTitle"));
					intent.putExtra("fenxiangContent", ModelUtil.getStringByPath(obj, "ShareContent"));
					intent.putExtra("fenxiangIcon", ModelUtil.getStringByPath(obj, "SharePic"));
					intent.putExtra("ShareLink",ModelUtil.getStringByPath(obj, "ShareLink"));
					startActivity(intent);
				} else {
					Intent intent= new Intent();
					intent.setClass(getActivity(), ZixunDetailActivity.class);
					intent.putExtra("title","五维儿科");
					intent.putExtra("id", ModelUtil.getStringByPath(obj, "TypeName"));
					startActivity(intent);
				}
			}});
		pager.setAdapter(guanggaoAdapter);
		// Keep the list from stealing horizontal swipes while the pager is dragged
		pager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					pager.requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:
					pager.requestDisallowInterceptTouchEvent(true);
					break;
				default:
					break;
				}
				return false;
			}
		});
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
			@Override
			public void onPageSelected(int position) {
				// Builds the "selected/total" indicator with the 1-based current number in one
				// colour and the slash plus total in another. Example: position 2 of 5 gives
				// "3/5", with the first span over 0..1 and the second over 1..3.
				JSONObject obj = ModelUtil.getJSONObjectAt(guanggaoDatas, position);
				String selected = "" + (position + 1),
						number = "" + guanggaoDatas.length();
				SpannableStringBuilder builder = new SpannableStringBuilder(selected + "/" + number);
		        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#3ec3ba"));
		        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#b5b5b5"));
		        builder.setSpan(redSpan, 0, selected.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		        // The end adds 1 for the slash, so the second span reaches the end of the text.
		        builder.setSpan(whiteSpan, selected.length(), selected.length() + number.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		        indicator.setText(builder);
		        bottomTxt.setText(ModelUtil.getStringByPath(obj, "Summary"));
			}
			@Override
			public void onPageScrollStateChanged(int state) {}});
		// The header views stay hidden until a page 0 answer brings carousel items.
		pager.setVisibility(View.GONE);
		indicator.setVisibility(View.GONE);
		bottomTxt.setVisibility(View.GONE);
		return headView;
	}

	private void getDatas() {
		HttpParamModel params = new HttpParamModel();
		// The token and doctor id are read from stored user info on every request, so a changed
		// login takes effect on the next fetch.
		params.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(getActivity()), "Token"));
		params.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(getActivity()), "DoctorID"));
		params.addParam("PageIndex", pageIndex + "");
		// The fixed page size of 20 is what totalCount is measured against when the last row
		// becomes visible.
		params.addParam("PageSize", "20");
		LogUtil.i("params", "url=https://www.clinic-app.example/api/DFiveInformationApp/PostFiveInformation");
		httpUtil.postParams(getActivity(), getClass().getName(), Config.getBaseUrl() + "/api/DFiveInformationApp/PostFiveInformation", params,new HttpResponseHandler() {
			@Override
			public void onError(int errorCode) {
				super.onError(errorCode);
				if(pullListview != null)
					pullListview.onRefreshComplete();
			}
			@Override
			public void onSuccess(JSONObject model) {
				if(pullListview != null) {
					JSONArray jsonArray = ModelUtil.getJSONArrayByPath(model, "DArticleR");
					// Page 0 resets totalCount, the rows and the carousel; any other page only
					// appends rows.
					if(pageIndex == 0) {
						totalCount = ModelUtil.getIntByPath(model, "TotalCount");
						datas = jsonArray;
						guanggaoDatas = ModelUtil.getJSONArrayByPath(model, "AlbumModel", "FocusFigureM");
						if(guanggaoDatas != null && guanggaoDatas.length() > 0) {
							pager.setVisibility(View.VISIBLE);
							indicator.setVisibility(View.VISIBLE);
							bottomTxt.setVisibility(View.VISIBLE);
							// The pager jumps back to the first item for the new carousel data;
							// notifyDataSetChanged then writes the indicator for item 0 directly,
							// so the indicator is correct even if no page-selection event fires.
							pager.setCurrentItem(0);
							guanggaoAdapter.setData("", guanggaoDatas, 1);
						} else {
							pager.setVisibility(View.GONE);
							indicator.setVisibility(View.GONE);
							bottomTxt.setVisibility(View.GONE);
						}
						notifyDataSetChanged();
					} else {
						// An empty later page steps pageIndex back, so the next time the last row
						// is visible the same page is requested again.
						if(jsonArray.length() > 0) {
							for(int i=0; i<jsonArray.length(); i++) {
								// Rows are copied one by one onto the existing datas, so earlier
								// pages stay in place.
								datas.put(ModelUtil.getJSONObjectAt(jsonArray, i));
							}
							notifyDataSetChanged();
						} else
							pageIndex--;
					}
				}
			}
			@Override
			public void onSuccess(Object result, int requestCode) {
				if(pullListview != null) {
					// A failed answer steps pageIndex back by one but never lets it fall below 0. Page
					// 0 has no earlier page to return to.
					if(pageIndex != 0)
						pageIndex--;
				}
			}
		});
	}

	/**
	 * Pushes the rows to the list adapter, then resets the header to the first carousel item
	 * ("1/n" plus its Summary), or hides the header when there are no items.
	 */
	private void notifyDataSetChanged() {
		adapter.setData(datas);
		if(guanggaoDatas.length() > 0) {
			JSONObject obj = ModelUtil.getJSONObjectAt(guanggaoDatas, 0);
			String selected = "1",
					number = "" + guanggaoDatas.length();
			SpannableStringBuilder builder = new SpannableStringBuilder(selected + "/" + number);
	        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#3ec3ba"));
	        ForegroundColorSpan whiteSpan = new ForegroundColorSpan(Color.parseColor("#b5b5b5"));
	        builder.setSpan(redSpan, 0, selected.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        builder.setSpan(whiteSpan, selected.length(), selected.length() + number.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	        indicator.setText(builder);
	        bottomTxt.setText(ModelUtil.getStringByPath(obj, "Summary"));
			pager.setVisibility(View.VISIBLE);
			indicator.setVisibility(View.VISIBLE);
			bottomTxt.setVisibility(View.VISIBLE);
		} else {
			pager.setVisibility(View.GONE);
			indicator.setVisibility(View.GONE);
			bottomTxt.setVisibility(View.GONE);
		}
		// The carousel adapter is handed the current items on every update, keeping the pager's
		// pages in step with guanggaoDatas.
		guanggaoAdapter.setData("", guanggaoDatas, 1);
	}

	@Override 
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	// Only forwards to the base class; the fragment starts its detail screens with
    	// startActivity and so expects no results.
    	super.onActivityResult(requestCode, resultCode, data);
    }

}
