/*
 * Lets the user pick up to three departments from a JSON list passed in the intent and returns
 * them. onCreate parses the "datas" and "select" extras before setupViews builds the adapter and
 * tap handling, and refreshAdapter sends the current picks to the adapter after each change. A tap
 * adds or removes a row, matched by DepartmentID. Confirm returns the picks as JSON text with
 * result 2000. The return button or the back key ends the screen with 2001 and no data.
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
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.KeshiAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择科室
 */
public class KeshiActivity extends BaseActivity {
    private JSONArray datas = new JSONArray();
    /**
     * Entries from the "select" extra are distinct objects from those in datas, so matching uses
     * DepartmentID rather than identity.
     */
    private List<JSONObject> selected = new ArrayList<>();
    private KeshiAdapter adapter;
    @BindView(R.id.listview) ListView listView;
    @BindView(R.id.btn_return) ImageButton returnBtn;
    @BindView(R.id.txt_title) TextView titleTxt;
    @BindView(R.id.btn_right) Button titleRightBtn;

    private void setupViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("选择科室");
        titleRightBtn.setVisibility(View.VISIBLE);
        titleRightBtn.setText("确定");
        adapter = new KeshiAdapter(KeshiActivity.this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Header views are counted in the position and subtracted; any position past the
                // last data row is ignored by the range check.
                position = position - listView.getHeaderViewsCount();
                if (datas.length() > 0 && (position >= 0 && position < datas.length())) {
                    JSONObject item = ModelUtil.getJSONObjectAt(datas, position);
                    int index = -1;
                    // The whole list is scanned, so with duplicate IDs the last match's index wins
                    // and only that entry is removed.
                    for (int i = 0; i < selected.size(); i++) {
                        JSONObject temp = selected.get(i);
                        if (ModelUtil.getIntByPath(item,"DepartmentID") == ModelUtil.getIntByPath(temp,"DepartmentID")) {
                            index = i;
                        }
                    }
                    // 已选中则取消，否则在未满三项时加入选中
                    if (index == -1) {
                        // For example, with three picks, tapping a fourth unpicked row only shows
                        // the toast and leaves the list unchanged, while tapping a picked row
                        // still removes it.
                        if(selected.size()>=3){
                            toastUtil.showToast("科室最多只能选择三项");
                        }else {
                            selected.add(item);
                        }

                    } else {
                        selected.remove(index);
                    }
                    refreshAdapter();
                }

            }
        });
    }

    private void refreshAdapter() {
        adapter.setData(datas, selected);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_zicheng,R.layout.activity_fuwufangxiang);
        UIHelper.createDefaultSystemBarTintManager(this);
        // Both extras are parsed before setupViews and refreshAdapter run, since those methods
        // read datas and selected.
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
                // The initial "select" extra is not capped, so more than three picks can arrive
                // that way. Confirm then refuses and the screen stays open.
                if(selected.size()>3){
                    toastUtil.showToast("科室最多只能选择三项");
                    return;
                }
                JSONArray datas1 = new JSONArray();
                for (int i = 0;i<selected.size();i++){
                    datas1.put(selected.get(i));
                }
                Intent intent = new Intent();
                intent.putExtra("datas",datas1.toString());
                setResult(2000,intent);
                this.finish();
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key reuses the return button's handler so it ends with the same 2001
            // result; focus and camera keys are consumed.
            returnBtn.performClick();
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_FOCUS||keyCode==KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
