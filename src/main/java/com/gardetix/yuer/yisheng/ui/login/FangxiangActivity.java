/*
 * Lets the user pick several service directions from a JSON list passed in the intent and returns
 * the picks. onCreate parses the "datas" and "select" extras; setupViews then builds the adapter
 * and tap handling, and refreshAdapter pushes the current picks to the adapter after each change.
 * Tapping a row adds it to or removes it from the selected list, matched by ServiceOrientationID.
 * The confirm button returns the picks as JSON text with result 2000. The return button and the
 * back key return 2001 with no data.
 */
package com.gardetix.yuer.yisheng.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.FangxiangAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择服务方向
 */
public class FangxiangActivity extends BaseActivity {
    private JSONArray datas = new JSONArray();
    /**
     * Holds the picked row objects. Membership is decided by ID rather than identity, because
     * entries from the "select" extra are separate objects from those in datas.
     */
    private List<JSONObject> selected = new ArrayList<>();
    private FangxiangAdapter adapter;
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.btn_return) ImageButton returnBtn;
    @BindView(R.id.txt_title) TextView titleTxt;
    @BindView(R.id.btn_right) Button titleRightBtn;

    private void setupViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择服务方向");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("确定");
        adapter = new FangxiangAdapter(FangxiangActivity.this);
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions count header views, so those are subtracted. The footer's position
                // then equals datas.length() and fails the range check, so tapping the footer
                // changes nothing.
                position = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && (position >= 0 && position < datas.length())) {
                    JSONObject item = ModelUtil.getJSONObjectAt(datas, position);
                    int index = -1;
                    // The scan runs to the end, so if two picks share an ID the last one's index
                    // is kept and one tap removes only that entry.
                    for (int i = 0; i < selected.size(); i++) {
                        JSONObject temp = selected.get(i);
                        if (ModelUtil.getIntByPath(item,"ServiceOrientationID") == ModelUtil.getIntByPath(temp,"ServiceOrientationID")) {
                            index = i;
                        }
                    }
                    // 已选中则取消，否则加入选中
                    if (index == -1) {
                        selected.add(item);
                    } else {
                        selected.remove(index);
                    }
                    refreshAdapter();
                }
            }
        });
    }

    private View createFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.footer_padding, null);
        return footerView;
    }

    private void refreshAdapter() {
        adapter.setData(datas, selected);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_zicheng, 2131296306);
        // Binding must come after setContentLayout, so that the views exist, and before
        // setupViews, which dereferences them.
        ButterKnife.bind(this);
        UIHelper.createDefaultSystemBarTintManager(this);
        datas = ModelUtil.parseArray(getIntent().getStringExtra("datas"));
        JSONArray jsonArray = ModelUtil.parseArray(getIntent().getStringExtra("select"));
        for (int i = 0;i<jsonArray.length();i++){
            selected.add(ModelUtil.getJSONObjectAt(jsonArray,i));
        }
        setupViews();
        refreshAdapter();
    }

    @OnClick({R.id.btn_return, R.id.btn_right})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                setResult(2001);
                this.finish();
                break;
            case R.id.btn_right:
                JSONArray datas1 = new JSONArray();
                for (int i = 0;i<selected.size();i++){
                    datas1.put(selected.get(i));
                }
                Intent intent = new Intent();
                // The JSON array lists the picks in selection order: the initial "select" entries
                // first, then the rows tapped later.
                intent.putExtra("datas",datas1.toString());
                setResult(2000,intent);
                this.finish();
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is routed through the return button so it yields the same 2001 result;
            // focus and camera keys are swallowed.
            returnBtn.performClick();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
