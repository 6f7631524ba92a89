/*
 * Binds a JSON array of product objects to rows that show an image, a name and a core badge, and
 * adds the spec and quantity chosen for each product from a map. setProducts takes the array, the
 * image base URL and a map keyed by ProductID, then refreshes. getView looks up the product's
 * entry in that map. When an entry exists, it fills the spec text from the entry's guige field and
 * the count text from its count field.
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

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopTuijianAdapter extends BaseAdapter {

    private JSONArray products = new JSONArray();
    private String imageBaseUrl;
    private LayoutInflater inflater;
    /**
     * Keyed by a product's ProductID string, with each value holding guige and count fields. It
     * may be null, in which case no row shows a selection.
     */
    private Map<String, JSONObject> selectedCounts;
    private Context context;

    public ShopTuijianAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * The map is held by reference, so later changes to it show only in rows bound after the next
     * refresh, such as another setProducts call.
     */
    public void setProducts(JSONArray products, String imageBaseUrl, Map<String, JSONObject> selectedCounts) {
        this.products = products;
        this.selectedCounts = selectedCounts;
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
        TextView specText;
        TextView countText;
        ImageView coreBadge;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        JSONObject product = ModelUtil.getJSONObjectAt(products, position);
        ViewHoder viewHoder;

        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.item_shop_tuijian, parent, false);
            viewHoder.productImage = ButterKnife.findById(convertView, R.id.product_image);
            viewHoder.coreBadge = ButterKnife.findById(convertView, R.id.core_badger_image);
            viewHoder.nameText = ButterKnife.findById(convertView, R.id.product_name_txt);
            viewHoder.specText = ButterKnife.findById(convertView, R.id.product_spec_txt);
            viewHoder.countText = ButterKnife.findById(convertView, 2131165864);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // The image is requested on every bind, recycled rows included.
        ImageLoad.loadImg(context, imageBaseUrl, ModelUtil.getStringByPath(product, "SmallImg"), viewHoder.productImage);
        viewHoder.nameText.setText(ModelUtil.getStringByPath(product, "ProductName"));

        // Both branches set visibility so a recycled row does not keep the previous product's
        // badge.
        if (ModelUtil.getIntByPath(product, "IsCore") == 1) {
            viewHoder.coreBadge.setVisibility(View.VISIBLE);
        } else {
            viewHoder.coreBadge.setVisibility(View.GONE);
        }
        // Clearing both texts first is required because rows are recycled; without it, a product
        // with no map entry would keep the spec and count of the row's previous product.
        viewHoder.specText.setText("");
        viewHoder.countText.setText("");
        if (selectedCounts != null) {
            // A product with no entry in the map leaves both texts empty, as set just above.
            JSONObject selectedCount = selectedCounts.get(ModelUtil.getStringByPath(product, "ProductID"));
            if (selectedCount != null) {
                viewHoder.specText.setText(ModelUtil.getStringByPath(selectedCount, "guige"));
                // For a count of "3", the text is the fixed prefix, then 3, then the fixed suffix
                // from the format string.
                viewHoder.countText.setText(String.format("已选：%s件", ModelUtil.getStringByPath(selectedCount, "count")));
            }
        }

        return convertView;
    }
}
