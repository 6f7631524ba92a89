/*
 * Shows a searchable, paged list of products. onCreate sets the layout, initViews installs the
 * search box, header, footer and list listeners, and then loadData fetches page 0. A search,
 * pull-to-refresh or reload resets or reuses pageIndex before calling loadData, while reaching the
 * last item increments pageIndex first. The response handler replaces productList for page 0 or
 * appends to it otherwise, and sets noMoreData when a page comes back with fewer than 20 items.
 * keyword, pageIndex, noMoreData and firstLoad are shared between these callbacks and the requests
 * they build.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.gardetix.yuer.yisheng.ui.adapter.ShopListAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.ChuFangDetailActivity;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表
 */
public class ShopListActivity extends BaseActivity {

	@BindView(R.id.listView)
	PullToRefreshListView pullListview;

	@BindView(R.id.find_edit)
	TextView findEdit;

	@BindView(R.id.find_edit_clear_btn)
	ImageButton findEditClearBtn;

	@BindView(R.id.title)
	LinearLayout titlelayout;
	/**
	 * The inner list of pullListview. It carries the header and footer views, so its positions are
	 * offset by the header count.
	 */
	private ListView listView;
	// 数据适配器
	private ShopListAdapter adapter;
	/**
	 * Every product loaded so far. Page 0 replaces it, later pages are appended to it, and item
	 * clicks index into it.
	 */
	private JSONArray productList = new JSONArray();
	/**
	 * Empty-result tip in the header view, shown only when page 0 comes back with no products.
	 */
	private TextView emptyTipTxt;
	// 数据分页页码
	private int pageIndex = 0;
	private View footerLoadingView;
	private String picDomain;
	/**
	 * Set when a page returns fewer than 20 items. While true, reaching the last item hides the
	 * footer instead of requesting another page. Loading page 0 resets it.
	 */
	private boolean noMoreData = false;
	/**
	 * True until the first successful response, and passed as the last argument of every request.
	 */
	private boolean firstLoad = true;
	/**
	 * Sent as PName; it stays null until the first search-button press or IME search action.
	 */
	private String keyword;

	@BindView(R.id.returnBtn)
	ImageButton returnBtn;

	/**
	 * 初始化界面元素
	 */
	private void initViews() {

		returnBtn.setVisibility(View.VISIBLE);

		// The title bar stays hidden until a response succeeds, when onSuccess makes it visible.
		titlelayout.setVisibility(View.GONE);

		// 监听输入的搜索数据
		findEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is shown only while the box has text.
				if (!TextUtils.isEmpty(findEdit.getText().toString())) {
					findEditClearBtn.setVisibility(View.VISIBLE);
				} else {
					findEditClearBtn.setVisibility(View.GONE);
				}
			}
		});
		// 输入法完成搜索操作
		findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Any of these four IME actions starts a new search from page 0 with the current
				// text.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_GO
						|| actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_DONE) {
					keyword = findEdit.getText().toString();
					pageIndex = 0;
					loadingDialog.show(null, "加载中...");
					loadData();
					// 隐藏输入法
					UIHelper.hideSoftInput(ShopListActivity.this,
							findEdit.getApplicationWindowToken());
				}
				// Returning false leaves the event unconsumed, so the default editor handling
				// still runs.
				return false;
			}

		});

		listView = pullListview.getRefreshableView();
		adapter = new ShopListAdapter(this);
		listView.addHeaderView(createHeaderView());
		listView.addFooterView(createFooterView());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 减去HeaderView
				position -= listView.getHeaderViewsCount();
				// Example: with one header view, tapping list position 3 gives index 2. Taps on
				// the header (negative index) or on the footer (index past the end) fail this
				// range check and are ignored.
				if (productList.length() > 0 && position >= 0
						&& position < productList.length()) {
					JSONObject item = ModelUtil.getJSONObjectAt(productList,
							position);
					Intent intent = new Intent();
					intent.setClass(ShopListActivity.this, ChuFangDetailActivity.class);
					intent.putExtra("ProductID", ModelUtil.getStringByPath(item, "ProductID"));
					startActivity(intent);
				}
			}
		});
		pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Infinite scrolling: every time the last item becomes visible, the next page is
				// requested unless noMoreData is set.
				if (noMoreData) {
					footerLoadingView.setVisibility(View.GONE);
				} else {
					footerLoadingView.setVisibility(View.VISIBLE);
					// 加载下一页数据
					pageIndex++;
					loadData();
				}
			}
		});
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-to-refresh reloads from the first page with the current keyword.
				pageIndex = 0;
				loadData();
			}
		});
	}

	/**
	 * 创建列表头部栏
	 * 
	 * @return 返回HeaderView
	 */
	private View createHeaderView() {
		View headerView = getLayoutInflater().inflate(
				R.layout.simple_list_empty_header, null);
		// The tip lives in the header, so it appears at the top of the list instead of replacing
		// the list.
		emptyTipTxt = ButterKnife.findById(headerView, R.id.text_empty_tip);
		emptyTipTxt.setText("( >﹏<。) \n没有找到相关内容");
		emptyTipTxt.setVisibility(View.GONE);
		return headerView;
	}

	/**
	 * 创建列表栏底栏
	 * 
	 * @return 返回FooterView
	 */
	private View createFooterView() {
		View footerView = getLayoutInflater().inflate(
				R.layout.include_list_footer, null);
		// Toggled by the last-item listener to show or hide the loading row.
		footerLoadingView = ButterKnife.findById(footerView, R.id.footer_loading);
		return footerView;
	}

	/**
	 * 加载列表数据
	 */
	private void loadData() {

		HttpParamModel httpParamModel = new HttpParamModel();
		httpParamModel.addParam("PName", keyword);
		// PageIndex is zero-based, and the page size of 20 matches the length check in onSuccess.
		httpParamModel.addParam("PageIndex",
				String.format("%s", pageIndex));
		httpParamModel.addParam("PageSize",
				String.format("%s", 20));

		httpUtil.requestParams(this, this.getClass().getName(),
				Config.URL.productScreenNameUrl, httpParamModel,
				new HttpResponseHandler() {

					@Override
					public void onStart() {
						ShopListActivity.this.showLoadingView();
					}

					@Override
					public void onError(int statusCode) {
						loadingDialog.dismiss();
						pullListview.onRefreshComplete();
					}

					@Override
					public void onSuccess(Object object, int statusCode) {
						// Steps pageIndex back one page when it is above zero, so a later
						// last-item event asks for the same page again.
						if (pageIndex != 0) {
							pageIndex--;
						}
					}

					@Override
					public void onSuccess(JSONObject jsonObject) {
						JSONArray newDatas = ModelUtil.getJSONArrayByPath(
								jsonObject, "ProductScreens");
						picDomain = ModelUtil
								.getStringByPath(jsonObject, "PicDomain");
						firstLoad = false;

						ShopListActivity.this.hideLoadingView();
						// Page 0 covers the first load, a new search, a refresh and a reload; it
						// replaces the list and clears noMoreData.
						if (pageIndex == 0) {
							noMoreData = false;
							productList = newDatas;
							adapter.setProducts(productList, picDomain);
							if (newDatas.length() > 0) {
								emptyTipTxt.setVisibility(View.GONE);
							} else {
								emptyTipTxt.setVisibility(View.VISIBLE);
							}
						} else {
							// 分页请求回来的数据添加到当前数据的后面
							if (newDatas.length() > 0) {
								// Appends each new product in order, and the adapter is refreshed
								// once after the loop.
								for (int i = 0; i < newDatas.length(); i++) {
									productList
											.put(ModelUtil
													.getJSONObjectAt(newDatas,
															i));
								}
								adapter.setProducts(productList, picDomain);
							}
						}
						// 是否有更多数据
						if (newDatas.length() < 20) {
							noMoreData = true;
						}
						titlelayout.setVisibility(View.VISIBLE);
					}
				}, firstLoad);
	}

	/**
	 * Repeats the current request with pageIndex and keyword unchanged, behind the loading dialog.
	 */
	@Override
	protected void reload() {
		loadingDialog.show(null, "加载中...");
		loadData();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentLayout(2131296385,
				R.layout.activity_shop_list);
		UIHelper.createDefaultSystemBarTintManager(this);

		initViews();

		loadingDialog.show(null, "加载中...");
		loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through the return button, so it also sets result code 2000 before
		// finishing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
			return true;
		} else if (keyCode == 80 || keyCode == 27) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@OnClick({R.id.returnBtn,R.id.searchBtn,R.id.find_edit_clear_btn})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			// The caller receives result code 2000 both from this button and, through onKeyDown,
			// from the back key.
			setResult(2000);
			this.finish();
			break;
		case R.id.searchBtn:
			// The search button behaves the same as the IME search action in initViews.
			keyword = findEdit.getText().toString();
			pageIndex = 0;
			loadingDialog.show(null, "加载中...");
			loadData();
			break;
		case R.id.find_edit_clear_btn:
			// Emptying the text triggers afterTextChanged, which hides the clear button. The list
			// is not reloaded.
			findEdit.setText("");
			break;
		default:
			break;
		}
	}
}
