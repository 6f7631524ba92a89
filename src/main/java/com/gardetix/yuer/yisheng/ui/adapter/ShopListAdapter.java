/*
 * Binds a JSON array of product objects to shop rows that show an image, a name, and a badge for
 * products whose IsCore field is 1. setProducts supplies the array and an image base URL, then
 * refreshes. getView passes the base URL and each product's SmallImg value to ImageLoad to fill
 * the image view. Rows are recycled through a holder kept in the view tag.
 */
package com.gardetix.yuer.yisheng.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopListAdapter extends BaseAdapter {

    private JSONArray products = new JSONArray();
    /**
     * Passed together with SmallImg to ImageLoad.loadImg; each setProducts call replaces it, so
     * rows bound afterwards use the new value.
     */
    private String imageBaseUrl;
    private LayoutInflater inflater;
    private Context context;

    public ShopListAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Array and base URL are set in one call, so image paths are always resolved against the URL
     * that came with the same products.
     */
    public void setProducts(JSONArray products, String imageBaseUrl) {
        this.products = products;
        this.imageBaseUrl = imageBaseUrl;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return products.length();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHoder {
        ImageView productImage;
        TextView nameText;
        TextView subtitleText;
        TextView priceText;
        ImageView coreBadge;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject product = ModelUtil.getJSONObjectAt(products, position);
        ViewHoder viewHoder;

        // Views are looked up only when a row is first inflated; the holder is tagged at once so
        // that recycled rows skip these lookups.
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_shop_list, parent, false);
            viewHoder.productImage = ButterKnife.findById(convertView, R.id.product_image);
            viewHoder.coreBadge = ButterKnife.findById(convertView, R.id.core_badger_image);
            viewHoder.nameText = ButterKnife.findById(convertView, R.id.product_name_txt);
            viewHoder.subtitleText = ButterKnife.findById(convertView, R.id.product_spec_txt);
            viewHoder.priceText = ButterKnife.findById(convertView, 2131165864);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // Both branches set visibility, since a recycled row may still show the badge from a
        // product bound earlier.
        if (ModelUtil.getIntByPath(product, "IsCore") == 1) {
            viewHoder.coreBadge.setVisibility(View.VISIBLE);
        } else {
            viewHoder.coreBadge.setVisibility(View.GONE);
        }
        // The image is requested on every bind, recycled rows included, so the view always points
        // at the current product's picture.
        ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(product, "SmallImg"), viewHoder.productImage);
        // The name is rebound on each call, replacing any text left from the row's previous
        // product.
        viewHoder.nameText.setText(ModelUtil.getStringByPath(product, "ProductName"));

        return convertView;
    }
}
