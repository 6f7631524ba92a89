/*
 * Lists system notices, 20 per page. onCreate builds the views and calls loadNotices for the page
 * in pageIndex. Pull-to-refresh resets to page 0 and replaces notices, while reaching the last
 * item requests the next page and appends it until a short page sets noMore. Tapping a notice
 * opens TongzhiDetailActivity when its JumpType is 1, and otherwise opens WebViewActivity with its
 * link and share fields. The list header holds the empty-state message, and the footer shows the
 * load-more row.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.gardetix.yuer.yisheng.ui.adapter.TongzhiAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class TongzhiActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.pull_listview)
    PullToRefreshListView pullListview;
    private ListView listView;
    private TextView emptyView;
    private TongzhiAdapter adapter;
    private JSONArray notices = new JSONArray();
    /**
     * Screen width in dp divided by 360. For example, 1080 px at density 3.0 is 360 dp, giving
     * 1.0; the adapter receives it together with density.
     */
    private float widthRatio;
    private float density;
    private View footerView;

	private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("系统通知");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthRatio = dm.widthPixels/dm.density/360f;
		density = dm.density;

        listView = pullListview.getRefreshableView();
		adapter = new TongzhiAdapter(this);
		// Header and footer are added before setAdapter; on older Android versions ListView
		// rejects header views added after the adapter is set.
		listView.addHeaderView(createHeaderView());
        listView.addFooterView(this.createFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Positions count header rows, so with one header position 1 is notice 0. A tap on
                // the header gives -1 and a tap on the footer gives notices.length(), and the
                // range check drops both.
                int index = position-listView.getHeaderViewsCount();
                if(notices.length()>0){
                    if(index>=0&&index<notices.length()){
                        JSONObject notice = ModelUtil.getJSONObjectAt(notices, index);
                        // Only JumpType 1 opens the detail screen by BulletinID; any other value,
                        // including a missing one, opens the Link in the web view along with the
                        // share fields.
                        if(ModelUtil.getIntByPath(notice, "JumpType")==1){
                            Intent i = new Intent();
                            i.putExtra("id", ModelUtil.getStringByPath(notice, "BulletinID"));
                            i.putExtra("title", "系统通知");
                            i.setClass(TongzhiActivity.this, TongzhiDetailActivity.class);
                            TongzhiActivity.this.startActivity(i);
                        }else{
                            Intent i = new Intent();
                            i.putExtra("url", ModelUtil.getStringByPath(notice, "Link"));
                            i.putExtra("title", "系统通知");
                            i.setClass(TongzhiActivity.this, WebViewActivity.class);
                            i.putExtra("fenxiangTitle", ModelUtil.getStringByPath(notice, "ShareTitle"));
                            i.putExtra("fenxiangContent", ModelUtil.getStringByPath(notice, "ShareContent"));
                            i.putExtra("fenxiangIcon", ModelUtil.getStringByPath(notice, "SharePic"));
                            i.putExtra("ShareLink", ModelUtil.getStringByPath(notice, "ShareLink"));
                            TongzhiActivity.this.startActivity(i);
                        }
                    }
                }
            }
        });

		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(PullToRefreshBase<ListView> refreshView) {
						pageIndex = 0;
                        loadNotices();
					}
		});
        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // Once noMore is set, the footer is hidden and no further request is sent.
                if(noMore){
                    footerView.setVisibility(View.GONE);
                }else{
                    footerView.setVisibility(View.VISIBLE);
                    pageIndex ++;
                    loadNotices();
                }
            }
        });
	}
    /**
     * Sets the emptyView field as a side effect; initViews runs it before the first load, whose
     * page-0 response shows or hides that view.
     */
    private View createHeaderView(){
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.tongzhi_empty_view, null);
        emptyView = ButterKnife.findById(headerView, R.id.message);
        emptyView.setText("( >﹏<。) \n没有相关信息");
        return headerView;
    }
    private View createFooterView(){
        LayoutInflater inflater = getLayoutInflater();
        View headerView = inflater.inflate(R.layout.listview_footer_more, null);
        // footerView is the inner load-more row, not the returned inflated layout, so hiding it
        // leaves the footer in the list.
        footerView = ButterKnife.findById(headerView, R.id.load_more_layout);
        return headerView;
    }

	private void refreshAdapter(){
		adapter.setData(notices, widthRatio, density);
	}

	@OnClick({ R.id.return_btn })
    public void onclick(View v) {
        switch (v.getId()) {
	        case R.id.return_btn:
	        	setResult(2000);
	        	this.finish();
	        	break;
        }
    }
	
	/**
	 * Fetches page pageIndex with 20 items per page. Page 0 replaces notices and shows the empty
	 * message when nothing comes back, while later pages are appended to the end.
	 */
	private void loadNotices(){
		HttpParamModel model = new HttpParamModel();
		model.addParam("PageIndex", ""+pageIndex);
		model.addParam("PageSize", "20");
		httpUtil.requestParams(this, getClass().getName(), Config.URL.systemNoticeUrl, model, new HttpResponseHandler() {
			
			@Override
			public void onStart() {
				showLoadingView();
			}
			
			@Override
			public void onError(int statusCode) {
				loadingDialog.dismiss();
				pullListview.onRefreshComplete();
			}
			
			@Override
			public void onSuccess(JSONObject response) {
				JSONArray systemNoticeR = ModelUtil.getJSONArrayByPath(response, "SystemNoticeR");
				firstLoad = false;
				hideLoadingView();
				
				if(pageIndex==0){
					noMore = false;
					notices = systemNoticeR;
					if(notices.length()<=0){
						emptyView.setVisibility(View.VISIBLE);
					}else{
						emptyView.setVisibility(View.GONE);
					}
					refreshAdapter();
				}else if(systemNoticeR.length()>0){
					// Unlike the message screen, later pages here go after the notices already
					// shown.
					for(int i = 0;i < systemNoticeR.length();i ++){
						notices.put(ModelUtil.getJSONObjectAt(systemNoticeR, i));
					}
					refreshAdapter();
				}
				// A page shorter than 20 sets noMore. For example, 45 notices arrive as pages of
				// 20, 20 and 5, and loading stops after the third.
				if(systemNoticeR.length() < 20){
					noMore = true;
				}
				
			}

			@Override
			public void onSuccess(Object msg, int statusCode) {
				// Undoes the increment for any page but 0, so reaching the end of the list again
				// retries that page.
				if(pageIndex != 0){
					pageIndex --;
				}
			};
		}, firstLoad);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296397);
		UIHelper.createDefaultSystemBarTintManager(this);
		initViews();
		// The dialog is shown before the first request; the error handler dismisses it.
		loadingDialog.show(null, "加载中...");
		loadNotices();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back goes through the return button, so the result is 2000. Focus and camera keys are
		// swallowed.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnBtn.performClick();
		}else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
			// consumed without action
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Zero-based page number sent as PageIndex; refresh resets it and reaching the last item
	 * raises it.
	 */
	private int pageIndex = 0;
    private boolean noMore = false;
    private boolean firstLoad = true;

}
