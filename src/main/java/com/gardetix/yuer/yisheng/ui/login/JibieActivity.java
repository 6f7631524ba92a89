/*
 * Single-level picker for a hospital level that fetches nothing: the choices arrive as a JSON
 * array string in the "datas" extra, and the current choice arrives in "data". Tapping a row
 * finishes with result 2000 and the chosen object as a string under "data". Back or the title
 * button finishes with 2001.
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

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.JibieAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class JibieActivity extends BaseActivity {
    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.listview)
    ListView listView;

    private JibieAdapter adapter;


    private JSONArray datas = new JSONArray();
    private JSONObject selectModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jibie);
        ButterKnife.bind(this);
        selectModel = ModelUtil.parseObject(getIntent().getStringExtra("data"));
        datas = ModelUtil.parseArray(getIntent().getStringExtra("datas"));
        // initUi must run before initData, which fills the adapter created there.
        initUi();
        initData();
    }

    @OnClick({R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                // 2001 tells the caller that nothing was chosen.
                setResult(2001);
                finish();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择医院级别");

        adapter = new JibieAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are subtracted, so with no headers the position equals the index;
                // taps out of range do nothing.
                int index = position - listView.getHeaderViewsCount();
                if(datas.length() > 0 && index >= 0 && index < datas.length()) {
                    Intent data = new Intent();
                    data.putExtra("data",ModelUtil.getJSONObjectAt(datas,index).toString());
                    setResult(2000,data);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // The adapter receives the full list and the caller's current choice together.
        adapter.notifyDataSetChanged(datas,selectModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Back goes through the title button so it also returns 2001; focus and camera keys are
        // swallowed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
