package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.UIHelper;

public class XiaoxiActivity extends BaseActivity {
	@BindView(R.id.returnBtn)
	ImageButton returnBtn;
	@BindView(R.id.ui_title)
	TextView titleTxt;

	@BindView(R.id.tongzhiDian)
	View tongzhiDian;
	@BindView(R.id.sixinDian)
	View sixinDian;
	@BindView(R.id.fankuiDian)
	View fankuiDian;

	private int systemState;
	private int privateState;
	private int feedbackState;

	private void initTitle() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("消息中心");
	}

	private void updateDots() {
		if(systemState == 1) {
			tongzhiDian.setVisibility(View.VISIBLE);
		} else {
			tongzhiDian.setVisibility(View.GONE);
		}
		if(privateState == 1) {
			sixinDian.setVisibility(View.VISIBLE);
		} else {
			sixinDian.setVisibility(View.GONE);
		}
		if(feedbackState == 1) {
			fankuiDian.setVisibility(View.VISIBLE);
		} else {
			fankuiDian.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1021:
				switch (resultCode) {
				  case 2000:
				  	systemState = 2;
					tongzhiDian.setVisibility(View.GONE);
					break;
				}
				break;
			case 1022:
				switch (resultCode) {
					case 2000:
						if(data != null) {
							int state = data.getIntExtra("State", 2);
							if(state != 1) {
								privateState = 2;
								sixinDian.setVisibility(View.GONE);
							}
						}
						break;
				}
				break;
			case 1023:
				switch (resultCode) {
					case 2000:
						feedbackState = 2;
						fankuiDian.setVisibility(View.GONE);
						break;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.fragment_base, R.layout.activity_xiaoxi);
		UIHelper.createDefaultSystemBarTintManager(this);
		systemState = getIntent().getIntExtra("systemState", 2);
		privateState = getIntent().getIntExtra("privateState", 2);
		feedbackState = getIntent().getIntExtra("feedbackState", 2);

		initTitle();
		updateDots();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@OnClick({R.id.returnBtn, R.id.tongzhibtn, R.id.sixinbtn, R.id.fankuibtn})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			Intent intent = new Intent();
			intent.putExtra("systemState", systemState);
			intent.putExtra("privateState", privateState);
			intent.putExtra("feedbackState", feedbackState);
			setResult(2000, intent);
			finish();
			break;
		case R.id.tongzhibtn:
			Intent intent11 = new Intent();
			intent11.setClass(XiaoxiActivity.this, TongzhiActivity.class);
			startActivityForResult(intent11, 1021);
			break;
		 case R.id.fankuibtn:
			Intent intent2 = new Intent();
			intent2.setClass(XiaoxiActivity.this, YijianFankuiActivity.class);
			startActivityForResult(intent2, 1023);
			break;
		 case R.id.sixinbtn:
			Intent intent3 = new Intent();
			intent3.setClass(XiaoxiActivity.this, SixinDetail2Activity.class);
			intent3.putExtra("title", "示例小助手");
			startActivityForResult(intent3, 1022);
			break;
		}
	}

}
