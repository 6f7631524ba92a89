/*
 * Lets the user switch several consultation directions on or off in a list and returns the chosen
 * set to the caller. The caller passes the full option list as "datas" and the current selection
 * as "model". Each tap flips one option in model and redraws the adapter. Leaving through the
 * return button or the back key returns model under "fangxiangModel" with result code 2000.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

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
import com.gardetix.yuer.yisheng.bean.yindao.FangxiangModel;
import com.gardetix.yuer.yisheng.ui.adapter.FangxiangSelectAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;

import java.util.ArrayList;

public class FangxiangSelectActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.listview)
	ListView listview;
	private FangxiangSelectAdapter adapter;

	private ArrayList<FangxiangModel> datas = new ArrayList<FangxiangModel>();
	/**
	 * The current selection. onCreate replaces it with the list read from the intent, so taps edit
	 * that list rather than this empty one.
	 */
	private ArrayList<FangxiangModel> model = new ArrayList<FangxiangModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_keshi_select);
		ButterKnife.bind(this);
		// initUi runs before datas and model are read. This works because the click listener reads
		// those fields only when a tap happens, and by then onCreate has assigned them.
		initUi();
		datas = getIntent().getParcelableArrayListExtra("datas");
		model = getIntent().getParcelableArrayListExtra("model");
		initData();
	}

	@OnClick({ R.id.title_return_btn })
	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.title_return_btn:
			Intent data = new Intent();
			data.putExtra("fangxiangModel", model);
			// The whole selection list is returned even when it is empty.
			setResult(2000, data);
			finish();
			break;
		}
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("咨询服务方向");
		adapter = new FangxiangSelectAdapter(this);
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Header rows shift list positions, so subtracting their count turns a tap into an
				// index in datas. A tap on a header gives a negative index and is ignored.
				position = position - listview.getHeaderViewsCount();
				if (position >= 0) {
					// Membership uses contains and remove, so a selected option is deselected and
					// any other is appended. For example, tapping index 2 twice leaves model as it
					// was.
					if (model.contains(datas.get(position))) {
						model.remove(datas.get(position));
					} else {
						model.add(datas.get(position));
					}
					adapter.notifyDataSetChanged(datas, model);
				}
			}
		});
	}

	private void initData() {
		adapter.notifyDataSetChanged(datas, model);
	}

	/**
	 * 返回、对焦、拍照键响应
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the return button so the selection is still returned. Focus and camera
		// keys are consumed, and every other key keeps its default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
