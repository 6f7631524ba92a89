/*
 * Lets the user choose one entry from the job-position list the server returns and passes that
 * entry back to the caller. It follows the same flow as the title-level screen. onCreate parses
 * the "data" extra, sets up the list and requests Config.URL.roleTitleUrl with an empty parameter
 * set, and the "KVModels" array from the reply replaces items before refreshList hands it and
 * dataModel to the adapter. Tapping an entry returns result 2000 with that entry's JSON text under
 * "data". The return button and the Back key return 2001 with no intent.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.ZhichengJibieAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhichengJibieActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;

    @BindView(R.id.title_txt)
    TextView titleTxt;

    @BindView(R.id.listView)
    ListView listView;

    /**
     * Empty until the first successful load, which keeps early taps from selecting anything. Each
     * reload replaces the array as a whole.
     */
    private JSONArray items = new JSONArray();

    /**
     * Comes from the caller's "data" extra and accompanies items into the adapter on each refresh.
     */
    private JSONObject dataModel;

    private ZhichengJibieAdapter adapter;

    /**
     * True only until a response succeeds and forwarded as the final request argument each time.
     * Reloads after a success therefore pass false.
     */
    private boolean firstLoad = true;

    private void initList() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择职务名称");
        adapter = new ZhichengJibieAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position includes any header views. Subtracting them makes it an items
                // index, and negative or out-of-range results are dropped by the check below.
                int pos = position - listView.getHeaderViewsCount();
                if (items.length() > 0 && pos >= 0 && pos < items.length()) {
                    Intent intent = new Intent();
                    intent.putExtra("data", ModelUtil.getJSONObjectAt(items, pos).toString());
                    // Code 2000 plus the selected object signals a choice, while the return path
                    // uses 2001 without data.
                    setResult(2000, intent);
                    finish();
                }
            }
        });
    }

    private void refreshList() {
        adapter.setData(items, dataModel);
    }

    private void loadData() {
        HttpParamModel params = new HttpParamModel();
        // No parameters are added, unlike the title-level screen, so the request carries only
        // whatever the HTTP layer adds itself.
        httpUtil.requestParams(this, getClass().getName(), Config.URL.roleTitleUrl, params, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int errorNo) {
                // On failure only the dialog is closed, and the list keeps what it last showed.
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject response) {

                firstLoad = false;
                hideLoadingView();

                // The array under "KVModels" becomes the new data set, and refreshList passes it
                // to the adapter.
                items = ModelUtil.getJSONArrayByPath(response, "KVModels");
                refreshList();
            }
        }, firstLoad);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout resources are given as raw ids and are passed through to BaseActivity as they
        // stand.
        setContentLayout(2131296396, 2131296432);
        UIHelper.createDefaultSystemBarTintManager(this);

        dataModel = ModelUtil.parseObject(getIntent().getStringExtra("data"));

        initList();

        loadingDialog.show(null, "加载中...");
        loadData();
    }

    @OnClick({R.id.return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.return_btn:
                setResult(2001);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back reuses the return button's path so the result is always 2001. Handled keys
            // return true.
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are swallowed
        } else
            return super.onKeyDown(keyCode, event);
        return true;
    }

}
