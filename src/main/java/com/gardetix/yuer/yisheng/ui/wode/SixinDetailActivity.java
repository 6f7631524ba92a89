/*
 * Shows a paged list of messages in a pull-to-refresh list and, unless the intent's Type is 1,
 * lets the user send a message into a conversation. onCreate reads Type, ConversationID and title
 * from the intent, builds the views, then calls loadMessages. loadMessages picks the endpoint by
 * type: Type 1 pages a general message list, and any other value pages the conversation's detail.
 * Pulling down raises pageIndex and puts the older page in front of the shown messages, while
 * pulling up resets pageIndex to 0 and replaces them. The messages array, pageIndex, noMore and
 * firstLoad are shared by the refresh listener, the response handlers and sendMessage.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.SixinDetailAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SixinDetailActivity extends BaseActivity{

	@BindView(R.id.return_btn)
    ImageButton returnBtn;
	@BindView(R.id.title_txt)
    TextView titleTxt;
	@BindView(R.id.pull_listview)
    PullToRefreshListView pullListview;
    @BindView(R.id.msg_edit)
    EditText msgEdit;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    private ListView listView;
	private SixinDetailAdapter adapter;

	private JSONArray messages = new JSONArray();
	private String conversationId;
	private String title;
	/**
	 * Defaults to 2, the same default onCreate uses for the intent extra; only the value 1 hides
	 * the input bar and switches loadMessages to the message-list endpoint.
	 */
	private int type = 2;
	
	
	private void initViews(){
        returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText(title);
		
		// The start (header) proxy labels the pull-down that loads older pages, and the end
		// (footer) proxy below labels the pull-up that reloads page 0.
		pullListview.getLoadingLayoutProxy(true, false).setRefreshingLabel("加载中...");
		pullListview.getLoadingLayoutProxy(true, false).setPullLabel("下拉加载");
		pullListview.getLoadingLayoutProxy(true, false).setReleaseLabel("释放加载");
		
		pullListview.getLoadingLayoutProxy(false, true).setRefreshingLabel("刷新中...");
		pullListview.getLoadingLayoutProxy(false, true).setPullLabel("上拉刷新");
		pullListview.getLoadingLayoutProxy(false, true).setReleaseLabel("释放刷新");
		
		listView = pullListview.getRefreshableView();
		
		// With the list stacked from the bottom and always scrolling to it on changes, the newest
		// entry sits at the bottom, so older pages are put in front of the array and sent messages
		// are appended to its end.
		listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		listView.setStackFromBottom(true);
		
		adapter = new SixinDetailAdapter(this);
		listView.setAdapter(adapter);
		
		pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			    // When noMore is set no request is made, but onRefreshComplete is still posted 100
			    // ms later so the header leaves its refreshing state.
			    if(noMore){
                    pullListview.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            pullListview.onRefreshComplete();
                        }
                    }, 100);
                }else{
                    // pageIndex is raised before the request; the response handlers lower it again
                    // when the page comes back empty (Type 1) or the other success callback fires.
                    pageIndex ++;
                    loadMessages();
                }
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				pageIndex = 0;
                loadMessages();
			}
		});
		
		// Any finger movement over the list hides the soft keyboard; returning false leaves the
		// event to the list so scrolling and pulling still work.
		listView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_MOVE){
					UIHelper.hideSoftInput(SixinDetailActivity.this, msgEdit.getApplicationWindowToken());
				}
				return false;
			}
		});
		if(type == 1){
			bottomLayout.setVisibility(View.GONE);
		}else{
			bottomLayout.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * The adapter is handed the whole array and the type each time, so every change redraws from
	 * the full messages array.
	 */
	private void refreshAdapter(){
		adapter.setMessages(messages, type);
	}
	
	@OnClick({ R.id.send_btn, R.id.return_btn })
    public void onclick(View v) {
        switch (v.getId()) {
	        case R.id.return_btn:
	        	// Result 2000 is set on every exit through this button, including the back key,
	        	// which onKeyDown routes here.
	        	setResult(2000);
	        	this.finish();
	        	break;
	        case R.id.send_btn:
	        	sendMessage();
	        	break;
        }
    }
	
	/**
	 * Empty text only shows a toast. Otherwise ConversationID and MsgContent are posted, and on
	 * success the input is cleared and the returned ConversationDetail object is appended to the
	 * end of messages, which is the bottom of the list.
	 */
	private void sendMessage(){
		String msgTxt = msgEdit.getText().toString();
		if(TextUtils.isEmpty(msgTxt)){
			toastUtil.showToast("不能发送,内容为空");
		}else{
			loadingDialog.show(null, "提交中...");
			HttpParamModel model = new HttpParamModel();
			model.addParam("ConversationID", conversationId);
			model.addParam("MsgContent", msgTxt);
			httpUtil.requestParams(SixinDetailActivity.this, getClass().getName(), Config.URL.sendConversationUrl, model, new HttpResponseHandler() {
				
				@Override
				public void onError(int statusCode) {
					loadingDialog.dismiss();
				}
				
				@Override
				public void onSuccess(JSONObject response) {
					msgEdit.setText("");
					messages.put(ModelUtil.getJSONObjectByPath(response, "ConversationDetail"));
					refreshAdapter();
				}
			});
		}
	}
	
	/**
	 * Fetches page pageIndex with 20 items per page; the request goes to the message-list endpoint
	 * when type is 1 and to the conversation detail endpoint otherwise. A page of 0 replaces
	 * messages, and a later page is put in front of them.
	 */
	private void loadMessages(){
		if(type==1){
			HttpParamModel model = new HttpParamModel();
			model.addParam("PageIndex", ""+pageIndex);
			model.addParam("PageSize", "20");
			httpUtil.requestParams(this, getClass().getName(), Config.URL.messageListUrl, model, new HttpResponseHandler() {
				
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
					JSONArray messageRs = ModelUtil.getJSONArrayByPath(response, "MessageRs");
					firstLoad = false;
					hideLoadingView();
					
					// Page 0 replaces the whole array and clears noMore, so a pull-up also
					// re-enables loading older pages.
					if(pageIndex==0){
						noMore = false;
						messages = messageRs;
						refreshAdapter();
					}else if(messageRs.length()>0){
						// the older page goes in front of the messages already shown
						int count = messageRs.length();
						// Worked example: with 20 messages shown and an older page of 20, the
						// shown ones are appended after the new page, giving 40 entries with the
						// older page at positions 0 to 19.
						for(int i = 0;i < messages.length();i ++){
							messageRs.put(ModelUtil.getJSONObjectAt(messages, i));
						}
						messages = messageRs;
						refreshAdapter();
						// count is the size of the older page. With count 20 and 40 entries, 22 <
						// 40 holds, so after 100 ms the list is positioned at entry 22,
						// scrollOffset pixels from the top, instead of staying at the bottom.
						if(count > 0 && (count+2) < messages.length()){
							listView.postDelayed(new Runnable() {
								
								@Override
								public void run() {
									listView.setSelectionFromTop(count+2, scrollOffset);
								}
							}, 100);
						}
					}else{
						// An empty older page undoes the increment. This branch never sets noMore,
						// so each later pull-down sends another request.
						pageIndex --;
					}
				}

				// Undoes the increment for any page but 0, so the next pull-down asks for the same
				// page again.
				@Override
				public void onSuccess(Object msg, int statusCode) {
					if(pageIndex != 0){
						pageIndex --;
					}
				};
			}, firstLoad);
		}else{
			HttpParamModel model = new HttpParamModel();
			model.addParam("ConversationID", conversationId);
			model.addParam("PageIndex", ""+pageIndex);
			model.addParam("PageSize", "20");
			httpUtil.requestParams(this, getClass().getName(), Config.URL.conversationDetailUrl, model, new HttpResponseHandler() {
				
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
					JSONArray conversationDetail = ModelUtil.getJSONArrayByPath(response, "ConversationDetail");
					firstLoad = false;
					hideLoadingView();
					
					if(pageIndex==0){
						noMore = false;
						messages = conversationDetail;
						refreshAdapter();
					}else if(conversationDetail.length()>0){
						// Later pages go in front of the messages already shown, as in the Type 1
						// branch.
						for(int i = 0;i < messages.length();i ++){
							conversationDetail.put(ModelUtil.getJSONObjectAt(messages, i));
						}
						messages = conversationDetail;
						refreshAdapter();
					}
					// A page shorter than PageSize (20) sets noMore, so later pull-downs send no
					// request. For example, pages of 20 and then 7 stop loading after the second
					// page.
					if(conversationDetail.length() < 20){
						noMore = true;
					}
					
				}

				@Override
				public void onSuccess(Object msg, int statusCode) {
					if(pageIndex != 0){
						pageIndex --;
					}
				};
			}, firstLoad);
		}
		
	}
    @Override
    protected void reload() {
        // Reloads the current pageIndex, not page 0, behind the loading dialog.
        loadingDialog.show(null, "加载中...");
        loadMessages();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296390);
		UIHelper.createDefaultSystemBarTintManager(this);
		
		// A missing Type extra gives 2, the conversation mode with the input bar shown.
		type = getIntent().getIntExtra("Type", 2);
		
		conversationId = getIntent().getStringExtra("ConversationID");
		title = getIntent().getStringExtra("title");
		initViews();
		loadingDialog.show(null, "加载中...");

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 180 dp in pixels, for example 540 at density 3.0; it is the top offset used when keeping
		// the position after an older page is loaded.
		scrollOffset = (int) (180* dm.density);
		loadMessages();
	}
	private int scrollOffset;
	/**
	 * Back goes through the return button so the result is 2000. Focus and camera keys are
	 * swallowed, and only other keys reach the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			returnBtn.performClick();
		}else if(keyCode == KeyEvent.KEYCODE_FOCUS|| keyCode == KeyEvent.KEYCODE_CAMERA){
			// consumed without action
		}else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	/**
	 * Zero-based page number sent as PageIndex; the pull listeners and response handlers all
	 * change it.
	 */
	private int pageIndex = 0;
    private boolean noMore = false;
    private boolean firstLoad = true;


}
