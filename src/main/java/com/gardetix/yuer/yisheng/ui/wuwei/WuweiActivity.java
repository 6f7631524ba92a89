/*
 * Shows a paged list of medical articles under a swipeable banner, and either opens a tapped
 * article or hands it back to the caller. onCreate reads the mode from the "Type" extra, initViews
 * builds the list with a banner header and a loading footer, then loadArticles requests page
 * pageIndex with 20 rows. The success handler replaces articles and banner items on page 0, or
 * appends rows on later pages, and updateViews pushes both arrays into their adapters.
 * Pull-to-refresh resets pageIndex to 0, and reaching the last row asks for the next page until a
 * short page sets noMoreData.
 */
package com.gardetix.yuer.yisheng.ui.wuwei;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.WebViewActivity;
import com.gardetix.yuer.yisheng.ui.adapter.GuanggaoPageFragmentAdapter;
import com.gardetix.yuer.yisheng.ui.adapter.ZixunAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseFragmentActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.zhensuo.VideoInformAtionActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 	资讯
 */
public class WuweiActivity extends BaseFragmentActivity {
	@BindView(R.id.title_txt) TextView titleTxt;
	@BindView(R.id.return_btn) ImageButton returnBtn;
	@BindView(R.id.pull_listview) PullToRefreshListView pullListview;
	private ListView listView;
	private ZixunAdapter listAdapter;
	private ViewPager viewPager;
	private TextView pageCountTxt;
	private TextView summaryTxt;
	private GuanggaoPageFragmentAdapter bannerAdapter;
	private View footerView;

	/**
	 * Holds every loaded row in list order; a page-0 response replaces it, later pages append to
	 * it, and item clicks index into it.
	 */
	private JSONArray articles = new JSONArray();
	/**
	 * Banner entries from AlbumModel.FocusFigureM of the page-0 response; the page counter and
	 * summary text read from it by position.
	 */
	private JSONArray bannerItems = new JSONArray();
	/**
	 * Set once a response holds fewer than 20 rows; while true, reaching the list end only hides
	 * the footer instead of loading. Only a page-0 response clears it.
	 */
	private boolean noMoreData = false;
	private int pageIndex = 0;
	/**
	 * Read from the "Type" extra in onCreate; any value other than 1 or 2 makes taps do nothing.
	 */
	private int listType = 1;		//1、浏览	2、选择后返回结果
	/**
	 * Passed to every request; becomes false after the first successful response.
	 */
	private boolean firstLoad = true;

	/**-------------------------------------------------------------
	 * 初始化视图控件
	 ---------------------------------------------------------------*/
	private void initViews() {
		titleTxt.setText("医学资讯");
		returnBtn.setVisibility(View.VISIBLE);
		
		listView = pullListview.getRefreshableView();
		listAdapter = new ZixunAdapter(this);
		
		listView.addHeaderView(createHeaderView());
		listView.addFooterView(createFooterView());
		listView.setAdapter(listAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Removes the header offset: with one header, tap position 3 maps to articles
				// index 2; the header itself gives -1 and the footer gives articles.length(), and
				// the bounds check rejects both.
				position = position - listView.getHeaderViewsCount();
				if( articles.length() > 0 && position >= 0 && position < articles.length() ){
					JSONObject model = ModelUtil.getJSONObjectAt(articles, position);
					if( listType == 1 ){
						// Entries with IsNewVedio equal to 1 open the video page with ArticleID;
						// others open ZixunDetailActivity, which reads the same value from its
						// "id" extra.
						if( ModelUtil.getIntByPath(model, "IsNewVedio") == 1 ){
							Intent intent=new Intent();
							intent.setClass(WuweiActivity.this, VideoInformAtionActivity.class);
							intent.putExtra("title", "医学资讯");
							intent.putExtra("ArticleID", ModelUtil.getStringByPath(model, "ArticleID"));
							startActivity(intent);
						}else{
							Intent intent = new Intent();
							intent.setClass(WuweiActivity.this, ZixunDetailActivity.class);
							intent.putExtra("title", "医学资讯");
							intent.putExtra("id", ModelUtil.getStringByPath(model, "ArticleID"));
							startActivity(intent);
						}
					}else if( listType == 2 ){		//选择后返回结果
						Intent intent = new Intent();
						// Tags the entry with type 2, returns its JSON text as msgContent under
						// result code 2000, then closes.
						ModelUtil.put(model, "type", "2");
						intent.putExtra("msgContent", ModelUtil.getJSONObjectAt(articles, position).toString());
						setResult(2000, intent);
						finish();
					}
				}
			}
		});
		
		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Each time the last row shows, the next page is requested unless the last
				// response was short; pageIndex advances before the call so the request carries
				// the new page.
				if( noMoreData ){
					footerView.setVisibility(View.GONE);
				}else{
					footerView.setVisibility(View.VISIBLE);
					++pageIndex;
					loadArticles();
				}
			}
		});
		
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
				// A refresh reloads page 0, whose response replaces the list and banner and clears
				// noMoreData.
				pageIndex = 0;
				loadArticles();
			}
		});
	}
	
	@SuppressLint("InflateParams")
	private View createHeaderView() {
		View view =  getLayoutInflater().inflate(R.layout.info_pager_header, null );
		viewPager = ButterKnife.findById(view, R.id.viewpager);
		pageCountTxt = ButterKnife.findById(view, R.id.page_count_txt);
		summaryTxt = ButterKnife.findById(view, R.id.summary_txt);
		
		bannerAdapter = new GuanggaoPageFragmentAdapter(getSupportFragmentManager(), new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Each banner page's view carries its JSON entry as its tag. Type 1 opens TypeName
				// as a web URL, with ShortSummary as title plus the share fields; any other Type
				// treats TypeName as an article id for the detail page.
				JSONObject result = (JSONObject)v.getTag();
				if( ModelUtil.getIntByPath(result, "Type") == 1 ){
					Intent intent = new Intent();  
					intent.putExtra("url", ModelUtil.getStringByPath(result, "TypeName") );
					intent.putExtra("title", ModelUtil.getStringByPath(result, "ShortSummary") );
					intent.setClass(WuweiActivity.this, WebViewActivity.class);
					intent.putExtra("fenxiangTitle", ModelUtil.getStringByPath(result, "ShareTitle") );
					intent.putExtra("fenxiangContent", ModelUtil.getStringByPath(result, "ShareContent") );
					intent.putExtra("fenxiangIcon", ModelUtil.getStringByPath(result, "SharePic") );
					intent.putExtra("ShareLink",  ModelUtil.getStringByPath(result, "ShareLink"));
					startActivity(intent);
				}else{
					Intent intent = new Intent();
					intent.setClass(WuweiActivity.this, ZixunDetailActivity.class);
					intent.putExtra("title", "医学资讯");
					intent.putExtra("id", ModelUtil.getStringByPath(result, "TypeName"));
					startActivity(intent);
				}
			}
		});
		viewPager.setAdapter(bannerAdapter);
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// While a finger moves on the banner, its parents are asked not to intercept, so a
				// horizontal swipe is not taken over by the pull-to-refresh list; up or cancel
				// releases that. Returning false leaves the event to the pager itself.
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					viewPager.requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_CANCEL:
					viewPager.requestDisallowInterceptTouchEvent(false);
					break;
				}
				return false;
			}
		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
			// Rebuilds the counter as current/total, coloring the current number apart from the
			// rest: for position 2 of 10 items the text is "3/10", the first span covers 0 to 1
			// and the second 1 to 4, the whole string, since the +1 adds back the slash.
			@Override public void onPageSelected(int position) {
				JSONObject bannerItem = ModelUtil.getJSONObjectAt(bannerItems, position);
				
				String txt1 = "" + (position+1);
				String txt2 = "" + bannerItems.length();
				SpannableStringBuilder pageStr = new SpannableStringBuilder(txt1 + "/" + txt2);
				pageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec3ba")), 0, txt1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				pageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#b5b5b5")), txt1.length(), (txt1 + txt2).length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				
				pageCountTxt.setText(pageStr);
				summaryTxt.setText(ModelUtil.getStringByPath(bannerItem, "Summary"));
			}
			@Override public void onPageScrollStateChanged(int state) { }
		});
		
		// The banner parts stay hidden until a page-0 response brings at least one banner entry.
		viewPager.setVisibility(View.GONE);
		pageCountTxt.setVisibility(View.GONE);
		summaryTxt.setVisibility(View.GONE);
		
		return view;
	}
	
	/**-------------------------------------------------------------
	 * 从网络加载资讯列表
	 ---------------------------------------------------------------*/
	private void loadArticles() {
		HttpParamModel httpParams = new HttpParamModel();
		// The success handler compares the returned count with this same 20 to detect the last
		// page.
		httpParams.addParam("PageIndex", "" + pageIndex);
		httpParams.addParam("PageSize", "20");
		
		httpUtil.requestParams(WuweiActivity.this, WuweiActivity.this.getClass().getName(), Config.URL.fiveInformationUrl,
				httpParams, new HttpResponseHandler() {
			@Override
			public void onStart() {
				showLoadingView();
			}

			@Override
			public void onSuccess(Object result, int resultId) {
				if( pageIndex != 0 ){
					pageIndex = pageIndex - 1;
				}
			}

			@Override
			public void onError(int resultId) {
				loadingDialog.dismiss();
				pullListview.onRefreshComplete();
			}

			@Override
			public void onSuccess(JSONObject result) {
				// Rows come from DArticleR; on page 0 this array becomes articles itself, a later
				// non-empty page is copied onto the end, and an empty later page leaves the list
				// unchanged.
				JSONArray articleItems = ModelUtil.getJSONArrayByPath(result, "DArticleR");
				firstLoad = false;
				hideLoadingView();
				if( pageIndex == 0 ){
					noMoreData = false;
					articles = articleItems;
					bannerItems = ModelUtil.getJSONArrayByPath(result, "AlbumModel", "FocusFigureM");
					
					if( bannerItems != null && bannerItems.length() > 0 ){
						viewPager.setVisibility(View.VISIBLE);
						pageCountTxt.setVisibility(View.VISIBLE);
						summaryTxt.setVisibility(View.VISIBLE);
						
						viewPager.setCurrentItem(0);
						bannerAdapter.setData("", bannerItems, 1);
					}else{
						viewPager.setVisibility(View.GONE);
						pageCountTxt.setVisibility(View.GONE);
						summaryTxt.setVisibility(View.GONE);
					}
					updateViews();
				}else if( articleItems.length() > 0 ){
					for (int i = 0; i < articleItems.length(); i++) {
						articles.put(ModelUtil.getJSONObjectAt(articleItems, i));
					}
					updateViews();
				}
				// A page shorter than 20, including an empty one, ends paging: pages of 20, 20 and
				// then 7 rows stop further loads after the third.
				if( articleItems.length() < 20 ){
					noMoreData = true;
				}
			}
		}, firstLoad);
	}
	
	@SuppressLint("InflateParams")
	private View createFooterView() {
		View view =  getLayoutInflater().inflate(R.layout.listview_footer, null );
		footerView = ButterKnife.findById(view, R.id.dipingjia_lout );
		return view;
	}
	
	/**
	 * Pushes articles to the list adapter and resets the banner counter to 1/N with the first
	 * entry's summary, or hides the banner parts when there are none; the banner adapter always
	 * receives the current bannerItems.
	 */
	private void updateViews() {
		listAdapter.setData(articles);
		
		if( bannerItems.length() > 0 ){
			JSONObject bannerItem = ModelUtil.getJSONObjectAt(bannerItems, 0);
			SpannableStringBuilder pageStr = new SpannableStringBuilder("1/" + bannerItems.length());
			pageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec3ba")), 0, "1".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			pageStr.setSpan(new ForegroundColorSpan(Color.parseColor("#b5b5b5")), "1".length(), ("1" + ("" + bannerItems.length())).length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			pageCountTxt.setText(pageStr);
			summaryTxt.setText(ModelUtil.getStringByPath(bannerItem, "Summary"));
			viewPager.setVisibility(View.VISIBLE);
			pageCountTxt.setVisibility(View.VISIBLE);
			summaryTxt.setVisibility(View.VISIBLE);
		}else{
			viewPager.setVisibility(View.GONE);
			pageCountTxt.setVisibility(View.GONE);
			summaryTxt.setVisibility(View.GONE);
		}
		bannerAdapter.setData("", bannerItems, 1);
	}
	
	/**-------------------------------------------------------------
	 * 加载数据
	 ---------------------------------------------------------------*/
	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadArticles();
	}

	/**-------------------------------------------------------------
	 * 回调
	 ---------------------------------------------------------------*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**-------------------------------------------------------------
	 * 基本信息
	 ---------------------------------------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.title_bar, R.layout.activity_information);
		UIHelper.createDefaultSystemBarTintManager(this);
		
		// Decides what a tap does: 1 browses into detail pages, 2 returns the chosen article to
		// the caller.
		listType = getIntent().getIntExtra("Type", 1);
		
		initViews();
		
		loadingDialog.show(null, "加载中...");
		loadArticles();
	}

	@OnClick({ R.id.return_btn})
	/**-------------------------------------------------------------
	 * 按钮事件
	 ---------------------------------------------------------------*/
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.return_btn:
			// Leaving by the return button reports result code 2000 with no data, while a pick
			// also sends msgContent.
			setResult(2000);
			finish();
			break;
		default:
			break;
		}
	}
}
