package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.zhensuo.HackyViewPager;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.photoview.PhotoView;
import com.gardetix.yuer.yisheng.view.photoview.PhotoViewAttacher;

import org.json.JSONArray;

public class XiangceViewPagerActivity extends BaseActivity {  
	
    private JSONArray photos = new JSONArray();
    @BindView(R.id.mViewPager)
    HackyViewPager mViewPager;
	@BindView(R.id.returnBtn)
	ImageButton returnBtn;

	@BindView(R.id.ui_title)
	TextView titleTxt;
	@BindView(R.id.title)
	RelativeLayout titleLayout;
	@BindView(R.id.photoPro)
	ProgressBar photoPro;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			
		}else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			
		}
	}
	 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);
		ButterKnife.bind(this);
		UIHelper.createSystemBarTintManager(this, R.color.all_bg_black);
		String strPhotos = getIntent().getStringExtra("datas");
		int index = getIntent().getIntExtra("index", 0);//默认从第0个开始
		JSONArray photoArray = ModelUtil.parseArray(strPhotos);
		if (photoArray != null) {
			this.photos = photoArray;
		}
		returnBtn.setVisibility(View.VISIBLE); 
	    titleTxt.setText(String.format("1 of %s",photos.length()));
	    	
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				titleLayout.setVisibility(View.VISIBLE);
				titleTxt.setText(String.format("%s of %s",arg0+1,photos.length()));
			}
		});
		mViewPager.setAdapter( new SamplePagerAdapter(this,photos, new PhotoViewAttacher.OnPhotoTapListener() {

			@Override
			public void onPhotoTap(View view, float x, float y) {
				if(titleLayout.getVisibility()==View.VISIBLE){
					titleLayout.setVisibility(View.GONE);
				}else{
				    titleLayout.setVisibility(View.VISIBLE);
				}
			}
		}));
		mViewPager.setCurrentItem(index);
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

	@OnClick(R.id.returnBtn)
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
			finish();
			break;
		}
	}

	private class SamplePagerAdapter extends PagerAdapter {
		private JSONArray photos = new JSONArray();
		private PhotoViewAttacher.OnPhotoTapListener tapListener;
		private Context context;

		private SamplePagerAdapter(Context context, JSONArray photos,PhotoViewAttacher.OnPhotoTapListener tapListener) {
			this.photos = photos;
			this.tapListener = tapListener;
			this.context = context;
		}

		public View createPhotoView(ViewGroup container, final int position) {
			String strPath = ModelUtil.getStringAt(photos, position);
			PhotoView photoView = new PhotoView(container.getContext());
			if (strPath.startsWith("http")) {
				photoPro.setVisibility(View.VISIBLE);
				Glide.with(context).load(strPath).placeholder(R.mipmap.defaultpic).fitCenter()
						.into(new GlideDrawableImageViewTarget(photoView) {
							@Override
							public void onResourceReady(GlideDrawable resource,final GlideAnimation<? super GlideDrawable> glideAnimation) {
								super.onResourceReady(resource, glideAnimation);
								if(photoPro != null) {
								    photoPro.setVisibility(View.GONE);
								}
							}
						});
			} else {
				Glide.with(context).load(strPath).asBitmap().placeholder(R.mipmap.defaultpic).fitCenter().into(photoView);
			}
			photoView.setOnPhotoTapListener(tapListener);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}

		// 销毁view 与下面对应
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return photos.length();
		}

		// view显示 与上面对应
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPhotoView(container, position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

}
