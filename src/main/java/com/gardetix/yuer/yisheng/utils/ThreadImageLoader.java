/*
 * Loads a bitmap for an ImageView off the main thread, trying BitmapUtil's file cache first and
 * then the network, and saves a downloaded image back to file. The three-argument constructor sets
 * a placeholder and tags the view with the URL. onPreExecute records that tag, and onPostExecute
 * sets the bitmap only if the tag still matches, so a view reused for another URL does not get
 * this image.
 */
package com.gardetix.yuer.yisheng.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.gardetix.yuer.yisheng.R;

import java.lang.ref.SoftReference;

/**
 * 多线程Imageloading
 *
 */
public class ThreadImageLoader extends AsyncTask<String, String, Bitmap> {
	private ImageView view = null;
	private Context context;
	private BitmapUtil bitmaputil = new BitmapUtil();
	private String verifyString;
	private String imgurl;

	/**
	 * With this constructor, view and imgurl stay null, so no network load happens and no image is
	 * set.
	 */
	public ThreadImageLoader(Context context) {
		view = null;
		this.context = context;
	}
	public ThreadImageLoader(Context context,ImageView view, String imgurl) {
		this.view = view;
		this.context = context;
		this.view.setImageResource(R.drawable.default_bj);
		this.imgurl = imgurl;
		this.view.setTag(imgurl);
	}
	/** 加载网络图片 */
	public Bitmap loadImageFromUrl(String url) {// 加载网络图片
		Bitmap temp = new BitmapUtil().getURLMyBitmap(context,url);
		return temp;
	}
	@Override
	protected void onPreExecute() {
		if (view != null && view.getTag() != null) {
			verifyString = view.getTag().toString();
		}
		super.onPreExecute();
	}
	@Override
	protected void onPostExecute(Bitmap result) {
		if (result != null && view != null) {
			if (view.getTag() == null || view.getTag().toString().equals(verifyString)) {
				view.setImageBitmap(result);
			}
		}
	}
	@Override
	protected Bitmap doInBackground(String... params) {
		// The execute arguments are ignored; the URL always comes from the constructor.
		SoftReference<Bitmap> bitmap=new SoftReference<Bitmap>(bitmaputil.getFileImage(imgurl));	
		if(bitmap==null || bitmap.get()==null){
			if (imgurl != null && !imgurl.equals("")) {
				bitmap =new SoftReference<Bitmap>( loadImageFromUrl(imgurl));
			}	
			if(bitmap!=null && bitmap.get()!=null){
				// Only a newly downloaded bitmap is written to file; a cache hit is not saved
				// again.
				bitmaputil.saveBitmapToFile(bitmap.get(), imgurl);
			}
		}	
		return bitmap==null?null:bitmap.get();
	}
	
}
