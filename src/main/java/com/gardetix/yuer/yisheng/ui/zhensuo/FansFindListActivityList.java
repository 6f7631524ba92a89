/*
 * Lets the user type a fan's name, sends it as the Content parameter to the fan search endpoint,
 * and lists the returned FansList, with an empty-state message when nothing matches. A search can
 * start from the keyboard action, the search button or reload(), and every path leads into
 * search(). Its success handler replaces fansList and passes it, together with PicDomain, to the
 * adapter. Tapping a row either opens the fan detail screen with that fan's UserId, or, for any
 * type other than 1, returns the fan's JSON under result code 2000 and closes. The back key and
 * the return button instead close with 2001.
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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.FansFindListAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansFindListActivityList extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.no_data_txt)
    TextView noDataTxt;

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.clear_btn)
    ImageButton clearBtn;
    /**
     * Each successful search replaces this array. The row click handler indexes into it, so it
     * must match what the adapter shows; onSuccess keeps the two in step by setting both together.
     */
    private JSONArray fansList = new JSONArray();
    private FansFindListAdapter adapter;
    private int type; //1.跳转到粉丝详情页 其他.返回选中的粉丝
    private String picDomain;
    /**
     * Becomes false on the first successful response and is passed as the last argument of every
     * request, so only requests made before the first success send true.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296314);

        UIHelper.createDefaultSystemBarTintManager(this);
        // Defaults to 1, so a caller that sets no type gets the detail-screen behaviour when a row
        // is tapped.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void initView() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("搜索粉丝");
        //构造ListView
        adapter = new FansFindListAdapter(this);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views, so the position is shifted to index
                // fansList. With one header, for example, tapping the first fan gives position 1,
                // which becomes 0. A tap on a header turns negative and the range check below
                // ignores it.
                position -= listView.getHeaderViewsCount();
                if (fansList.length() > 0) {
                    if (position >= 0 && position < fansList.length()) {
                        JSONObject fans = ModelUtil.getJSONObjectAt(fansList, position);
                        if (type == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("UserId", ModelUtil.getStringByPath(fans, "UserId"));
                            intent.setClass(FansFindListActivityList.this, FansDetailActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            // The whole fan object is passed as a JSON string, so the caller has
                            // to parse it back.
                            intent.putExtra("data", fans.toString());
                            setResult(2000, intent);
                            finish();
                        }
                    }
                }
            }
        });
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field has text, so emptying the field with
                // that button hides it through this same watcher.
                if (!TextUtils.isEmpty(edit.getText().toString())) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }
        });
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any of these four IME actions counts as a submit, and the keyboard is hidden
                // whether or not the search actually ran.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(edit.getText().toString())) {
                        toastUtil.showToast("请输入粉丝名字");
                    } else {
                        search();
                    }
                    UIHelper.hideSoftInput(FansFindListActivityList.this, edit.getApplicationWindowToken());
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // for it still runs.
                return false;
            }
        });
    }

    private void search() {
        String content = edit.getText().toString();
        // This check is repeated here because the search button and reload() reach this method
        // without going through the editor's empty check.
        if (TextUtils.isEmpty(content)) {
            toastUtil.showToast("请输入粉丝名字");
        } else {
            progress.setVisibility(View.VISIBLE);
            HttpParamModel hp = new HttpParamModel();
            hp.addParam("Content", content);
            httpUtil.requestParams(FansFindListActivityList.this, getClass().getName(), Config.URL.searchFansListUrl, hp, new HttpResponseHandler() {

                @Override
                public void onStart() {
                    showLoadingView();
                }

                @Override
                public void onError(int statusCode) {
                    // Only the progress bar is hidden here, so fansList, the adapter and the
                    // empty-state text keep the results of the last successful search.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(JSONObject json) {
                    firstLoad = false;
                    hideLoadingView();

                    picDomain = ModelUtil.getStringByPath(json, "PicDomain");
                    fansList = ModelUtil.getJSONArrayByPath(json, "FansList");
                    if (fansList.length() > 0) {
                        noDataTxt.setVisibility(View.GONE);
                        noDataTxt.setText("");
                    } else {
                        noDataTxt.setVisibility(View.VISIBLE);
                        noDataTxt.setText("( >﹏<。) \n没有相关粉丝信息");
                    }
                    // This runs in both branches, so an empty result also clears rows left over
                    // from an earlier search.
                    adapter.setData(fansList, picDomain);
                }
            }, firstLoad);
        }
    }

    @Override
    protected void reload() {
        // Shows a dialog and then reruns the search with whatever text is in the editor now, which
        // may differ from the query that failed.
        loadingDialog.show(null, "加载中...");
        search();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is routed through the return button, so it closes with the same 2001 result
        // as tapping that button rather than with the default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // Focus and camera keys are consumed here so no default handling runs for them.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The generated binding routes clicks from all three views to this method, and the view id
     * tells which one was tapped.
     */
    @OnClick({R.id.return_btn, R.id.search, R.id.clear_btn})
    public void onclick(View v) {
        switch (v.getId()) {

            case R.id.return_btn:
                setResult(2001);
                finish();
                break;

            case R.id.search:
                UIHelper.hideSoftInput(this, edit.getApplicationWindowToken());
                search();
                break;

            case R.id.clear_btn:
                edit.setText("");
                break;
        }
    }
}
