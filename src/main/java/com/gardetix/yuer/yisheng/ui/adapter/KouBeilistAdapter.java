/*
 * Shows reviews from a JSON array: reviewer name, content, an Attr line, a one-to-five star rating
 * and up to five thumbnails parsed from a comma-separated Imgs string. Thumbnails are loaded as
 * base address plus name plus suffix, all set together by setData. Tapping a thumbnail reads the
 * row position from that image's tag, re-reads the row's Imgs from the current data and opens
 * XiangceViewPagerActivity at the tapped index with the full image list. Rows are recycled through
 * a holder kept in the view tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class KouBeilistAdapter extends BaseAdapter {
	private LayoutInflater inflater;

	private JSONArray data = new JSONArray();

	/**
	 * Prefix joined to each image name, both for thumbnails and for the viewer list.
	 */
	private String imageBaseUrl;

	/**
	 * Appended after the name for thumbnails only; openImageViewer builds its addresses without
	 * it.
	 */
	private String imageSuffix;

	private Context context;

	public KouBeilistAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);

		this.context = context;
	}

	/**
	 * Splits images on commas and joins each name to imageBaseUrl; for example, base "B/" with
	 * "a.jpg,b.jpg" gives ["B/a.jpg","B/b.jpg"]. It sends that list as a JSON string under "datas"
	 * and the start slot under "index". Empty or null input opens nothing.
	 */
	private void openImageViewer(int index, String images) {

		if (!TextUtils.isEmpty(images)) {
			// The escaped comma is matched literally, and Java's split drops trailing empty
			// pieces.
			String[] dataList = images.split("\\,");

			JSONArray imageArr = new JSONArray();

			for (String image : dataList) {
				imageArr.put(String.format("%s%s", imageBaseUrl, image));
			}

			Intent intent = new Intent();
			intent.setClass(context, XiangceViewPagerActivity.class);
			intent.putExtra("datas", imageArr.toString());
			// Selects which image the viewer shows first: the tapped thumbnail's slot, 0 to 4.
			intent.putExtra("index", index);

			context.startActivity(intent);
		}

	}

	/**
	 * Stores all three values, then redraws, so thumbnails and the viewer use the same base for
	 * the same data.
	 */
	public void setData(JSONArray data, String imageBaseUrl, String imageSuffix) {
		this.data = data;
		this.imageBaseUrl = imageBaseUrl;
		this.imageSuffix = imageSuffix;

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.data.length();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		JSONObject item = ModelUtil.getJSONObjectAt(data, position);

		ViewHoder holder = null;

		if (convertView == null) {
			holder = new ViewHoder();
			convertView = inflater.inflate(R.layout.listitem_koubei_item,
					parent, false);
			holder.userNameText = ButterKnife.findById(convertView,
					R.id.koubei_item_jiaoyirenName);
			holder.star5 = ButterKnife.findById(convertView,
					R.id.koubei_item_star5);
			holder.star4 = ButterKnife.findById(convertView,
					R.id.koubei_item_star4);
			holder.star3 = ButterKnife.findById(convertView,
					R.id.koubei_item_star3);
			holder.star2 = ButterKnife.findById(convertView,
					R.id.koubei_item_star2);
			holder.star1 = ButterKnife.findById(convertView,
					R.id.koubei_item_star1);
			holder.imageLayout = ButterKnife.findById(convertView,
					R.id.koubei_item_image_layout);
			holder.image1 = ButterKnife.findById(convertView,
					R.id.koubei_item_image_1);
			holder.image2 = ButterKnife.findById(convertView,
					R.id.koubei_item_image_2);
			holder.image3 = ButterKnife.findById(convertView,
					R.id.koubei_item_image_3);
			holder.image4 = ButterKnife.findById(convertView,
					R.id.koubei_item_image_4);
			holder.image5 = ButterKnife.findById(convertView,
					R.id.koubei_item_image_5);
			holder.contentText = ButterKnife.findById(convertView,
					R.id.koubei_item_content);
			holder.attrText = ButterKnife.findById(convertView,
					R.id.koubei_item_attr);
			convertView.setTag(holder);

		} else {
			holder = (ViewHoder) convertView.getTag();
		}

		// Comma-separated image names for this review; an empty value hides the whole image row.
		String images = ModelUtil.getStringByPath(item, "Imgs");

		if (TextUtils.isEmpty(images)) {
			holder.imageLayout.setVisibility(View.GONE);
		} else {
			String[] dataList = images.split("\\,");
			// A string of only commas, such as ",,", splits to an empty array and so falls to the
			// else branch, which hides the image row.
			if (dataList.length > 0) {
				holder.imageLayout.setVisibility(View.VISIBLE);
				// All five are hidden first, so a recycled row that showed more images than this
				// item has keeps none of the old ones visible.
				holder.image1.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);
				holder.image3.setVisibility(View.GONE);
				holder.image4.setVisibility(View.GONE);
				holder.image5.setVisibility(View.GONE);
				// Only indexes 0 to 4 have a case, so names after the fifth are skipped. For
				// example, seven names show five thumbnails, though the viewer still receives all
				// seven.
				for (int i = 0; i < dataList.length; i++) {
					String item_imagae = dataList[i];
					switch (i) {
					case 0:
						holder.image1.setVisibility(View.VISIBLE);
						// The position is stored in the tag, so the click handler finds its row
						// from the clicked view itself.
						holder.image1.setTag(position);
						// The thumbnail name is the image name followed by the suffix ("a.jpg"
						// with suffix "S" becomes "a.jpgS") before ImageLoad adds the base.
						ImageLoad.loadImg(context, imageBaseUrl,
								String.format("%s%s", item_imagae, imageSuffix),
								holder.image1);
						holder.image1.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Reads the item and its Imgs at click time from whatever data is
								// current, so a setData between bind and click is seen. Slot 0
								// opens the viewer at index 0.
								int position = (Integer) v.getTag();
								JSONObject item = ModelUtil.getJSONObjectAt(
										data, position);

								String images = ModelUtil.getStringByPath(item,
										"Imgs");
								openImageViewer(0, images);
							}
						});
						break;
					// Same steps as slot 0 for the second name, opening the viewer at index 1; the
					// cases below repeat this for slots 2 to 4.
					case 1:
						holder.image2.setVisibility(View.VISIBLE);
						holder.image2.setTag(position);
						ImageLoad.loadImg(context, imageBaseUrl,
								String.format("%s%s", item_imagae, imageSuffix),
								holder.image2);
						holder.image2.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								int position = (Integer) v.getTag();

								JSONObject item = ModelUtil.getJSONObjectAt(
										data, position);

								String images = ModelUtil.getStringByPath(item,
										"Imgs");

								openImageViewer(1, images);
							}
						});
						break;
					case 2:
						holder.image3.setVisibility(View.VISIBLE);
						holder.image3.setTag(position);
						ImageLoad.loadImg(context, imageBaseUrl,
								String.format("%s%s", item_imagae, imageSuffix),
								holder.image3);
						holder.image3.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								int position = (Integer) v.getTag();
								JSONObject item = ModelUtil.getJSONObjectAt(
										data, position);

								String images = ModelUtil.getStringByPath(item,
										"Imgs");

								openImageViewer(2, images);
							}
						});
						break;
					case 3:
						holder.image4.setVisibility(View.VISIBLE);
						holder.image4.setTag(position);
						ImageLoad.loadImg(context, imageBaseUrl,
								String.format("%s%s", item_imagae, imageSuffix),
								holder.image4);
						holder.image4.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								int position = (Integer) v.getTag();
								JSONObject item = ModelUtil.getJSONObjectAt(
										data, position);

								String images = ModelUtil.getStringByPath(item,
										"Imgs");

								openImageViewer(3, images);
							}
						});
						break;
					case 4:
						holder.image5.setVisibility(View.VISIBLE);
						holder.image5.setTag(position);
						ImageLoad.loadImg(context, imageBaseUrl,
								String.format("%s%s", item_imagae, imageSuffix),
								holder.image5);
						holder.image5.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								int position = (Integer) v.getTag();
								JSONObject item = ModelUtil.getJSONObjectAt(
										data, position);

								String images = ModelUtil.getStringByPath(item,
										"Imgs");

								openImageViewer(4, images);
							}
						});
						break;
					}
				}
			}else{
				holder.imageLayout.setVisibility(View.GONE);
			}
		}

		// Texts are set on every bind regardless of images, overwriting recycled values.
		holder.userNameText.setText(ModelUtil.getStringByPath(item, "UName"));

		holder.contentText.setText(ModelUtil.getStringByPath(item,
				"EvaluationContent"));

		holder.attrText.setText(ModelUtil.getStringByPath(item, "Attr"));

		// Rating that selects how many of the five star icons are filled below.
		int level = ModelUtil.getIntByPath(item, "EvalLevel");

		// Stars fill from star5 downward: level 3 sets star5, star4 and star3 to the filled icon
		// and star2 and star1 to gray.
		switch (level) {
		case 1:
			holder.star5.setImageResource(R.drawable.pingjia_star);
			holder.star4.setImageResource(R.drawable.pingjia_star_gray);
			holder.star3.setImageResource(R.drawable.pingjia_star_gray);
			holder.star2.setImageResource(R.drawable.pingjia_star_gray);
			holder.star1.setImageResource(R.drawable.pingjia_star_gray);
			break;
		case 2:
			holder.star5.setImageResource(R.drawable.pingjia_star);
			holder.star4.setImageResource(R.drawable.pingjia_star);
			holder.star3.setImageResource(R.drawable.pingjia_star_gray);
			holder.star2.setImageResource(R.drawable.pingjia_star_gray);
			holder.star1.setImageResource(R.drawable.pingjia_star_gray);
			break;
		case 3:
			holder.star5.setImageResource(R.drawable.pingjia_star);
			holder.star4.setImageResource(R.drawable.pingjia_star);
			holder.star3.setImageResource(R.drawable.pingjia_star);
			holder.star2.setImageResource(R.drawable.pingjia_star_gray);
			holder.star1.setImageResource(R.drawable.pingjia_star_gray);
			break;
		case 4:
			holder.star5.setImageResource(R.drawable.pingjia_star);
			holder.star4.setImageResource(R.drawable.pingjia_star);
			holder.star3.setImageResource(R.drawable.pingjia_star);
			holder.star2.setImageResource(R.drawable.pingjia_star);
			holder.star1.setImageResource(R.drawable.pingjia_star_gray);
			break;
		case 5:
			holder.star5.setImageResource(R.drawable.pingjia_star);
			holder.star4.setImageResource(R.drawable.pingjia_star);
			holder.star3.setImageResource(R.drawable.pingjia_star);
			holder.star2.setImageResource(R.drawable.pingjia_star);
			holder.star1.setImageResource(R.drawable.pingjia_star);
			break;
		}

		return convertView;
	}

	/**
	 * Holds the fourteen views, which are looked up once for each inflated row.
	 */
	class ViewHoder {
		TextView userNameText;
		ImageView star5;
		ImageView star4;
		ImageView star3;
		ImageView star2;
		ImageView star1;
		LinearLayout imageLayout;
		ImageView image1;
		ImageView image2;
		ImageView image3;
		ImageView image4;
		ImageView image5;
		TextView contentText;
		TextView attrText;
	}

}
