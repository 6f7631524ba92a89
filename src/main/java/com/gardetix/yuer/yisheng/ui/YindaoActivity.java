/*
 * Shows a paged guide: a ViewPager filled by YindaoPageFragmentAdapter with the intent's content
 * string, with a circle indicator tied to it. On create it asks for storage permission with
 * request code 1, and when that request returns it asks for fine location with code 2, so the two
 * prompts come one after the other. Back finishes the guide, and the focus and camera keys are
 * consumed.
 */
package com.gardetix.yuer.yisheng.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.adapter.YindaoPageFragmentAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseFragmentActivity;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pageindicator.CirclePageIndicator;

public class YindaoActivity extends BaseFragmentActivity {

	@BindView(R.id.mPager)
	ViewPager mPager;

	@BindView(R.id.indicator)
	CirclePageIndicator indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(-1, 2131296416);

		// READ_EXTERNAL_STORAGE is requested only from API 16 on.
		if (Build.VERSION.SDK_INT >= 16) {
			UIHelper.checkAndRequestPermission(YindaoActivity.this,
					Manifest.permission.READ_EXTERNAL_STORAGE,
					"未授权育儿24小时访问您的存储",
					"可能导致无法正确显示图片，请在“设置-应用管理-育儿24小时-权限-存储“打开授权", 1);
		}

		UIHelper.createSystemBarTintManager(this, 2130968614);

		Intent intent = getIntent();
		String content = intent.getStringExtra("content");

		YindaoPageFragmentAdapter adapter = new YindaoPageFragmentAdapter(getSupportFragmentManager(), content);
		mPager.setAdapter(adapter);

		// The indicator must be set after the adapter, since it reads the page count from the
		// pager.
		indicator.setViewPager(mPager);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 拦截对焦键和相机键
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

		// The answer to request 1 triggers the location request; the answer to request 2 falls to
		// the default and ends the chain.
		switch (requestCode) {
		case 1:
			if (Build.VERSION.SDK_INT >= 16) {
				UIHelper.checkAndRequestPermission(YindaoActivity.this,
						Manifest.permission.ACCESS_FINE_LOCATION,
						"未授权育儿24小时访问您的存储",
						"可能导致无法正确显示图片，请在“设置-应用管理-育儿24小时-权限-存储“打开授权", 2);
			}
			break;

		default:
			break;
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

}
