/*
 * Shows a swipeable, zoomable gallery built from a JSON array passed as the "datas" intent extra,
 * one PhotoView per array item, loaded from that item's "Pic" value. The activity and
 * SamplePagerAdapter share the same parsed array, so the page count and the "n of total" title
 * always agree. Selecting a page updates the title and shows the title bar again, while tapping a
 * photo toggles it. The back key goes through the return button, so both paths end in finish().
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.photoview.PhotoView;
import com.gardetix.yuer.yisheng.view.photoview.PhotoViewAttacher;

import org.json.JSONArray;
import org.json.JSONObject;

public class XiangceViewPagerActivity extends BaseActivity {
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.title)
	RelativeLayout titleLayout;

	@BindView(R.id.view_pager)
	HackyViewPager mViewPager;

	private JSONArray datas = new JSONArray();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xiangce_viewpager);
		ButterKnife.bind(this);
		// Must be parsed before the title text and the adapter read the array's length below.
		datas = ModelUtil.parseArray(getIntent().getStringExtra("datas"));
		returnBtn.setVisibility(View.VISIBLE);
		// The pager opens at position 0, so the counter starts at 1; with five items it reads "1
		// of 5".
		titleTxt.setText(String.format("%s of %s",1,datas.length()));
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// A page change brings back a title bar hidden by a tap; moving to position 2 of
				// five shows "3 of 5".
				titleLayout.setVisibility(View.VISIBLE);
				titleTxt.setText(String.format("%s of %s",position + 1,datas.length()));
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		mViewPager.setAdapter(new SamplePagerAdapter(this,datas, new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				if(titleLayout.getVisibility() == View.VISIBLE){
					titleLayout.setVisibility(View.GONE);
				}else {
					titleLayout.setVisibility(View.VISIBLE);
				}
			}
		}));
	}

	@OnClick({ R.id.title_return_btn})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			finish();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true marks the key event as consumed.
		boolean ret = true;
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// performClick runs the bound onclick handler, which finishes the activity.
			returnBtn.performClick();
			return  ret;
		}
		// Focus and camera keys are swallowed so they do not reach the default key handling.
		if (KeyEvent.KEYCODE_FOCUS == keyCode || KeyEvent.KEYCODE_CAMERA == keyCode) {
			return ret;
		}
		return super.onKeyDown(keyCode, event);
	}



	/**
	 * Static, so it holds no implicit reference to the activity and gets the context explicitly
	 * instead.
	 */
	static class SamplePagerAdapter extends PagerAdapter {
		private JSONArray datas = new JSONArray();
		private PhotoViewAttacher.OnPhotoTapListener tapListener;
		private Context context;

		public SamplePagerAdapter(Context context, JSONArray data,PhotoViewAttacher.OnPhotoTapListener tapListener) {
			this.context = context;
			this.datas = data;
			this.tapListener = tapListener;
		}

		@Override
		public int getCount() {
			return datas.length();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// The page position is used directly as the index into the JSON array.
			JSONObject data = ModelUtil.getJSONObjectAt(datas,position);
			PhotoView photoView = new PhotoView(container.getContext());
			String imgUrl = ModelUtil.getStringByPath(data,"Pic");

			ImageLoad.loadImg(context, imgUrl, R.drawable.default_bj, photoView);

			// Now just add PhotoView to ViewPager and return it
			photoView.setOnPhotoTapListener(tapListener);
			// The PhotoView is both added to the container and returned as the page key, which
			// destroyItem and isViewFromObject rely on.
			container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT,
					ViewPager.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The removed view is not cached, so returning to a page builds a new PhotoView and
			// loads the image again.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// An identity check works because instantiateItem returns the page view itself as its
			// key.
			return view == object;
		}
	}

}
