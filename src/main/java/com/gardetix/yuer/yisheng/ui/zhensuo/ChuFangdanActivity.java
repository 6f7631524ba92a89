/*
 * Lets the doctor review, edit and send a set of selected products, passed in as a JSON object
 * keyed by product id. onCreate copies that object into selectedProducts, with selectedKeys
 * holding the display order, and the adapter renders both; in edit mode, a click listener given to
 * the adapter removes a product from both collections. The return button sends the current
 * selection back with result 2000. Submit builds a message describing the products and finishes
 * with result 2002, after a server upload in mode 1 or with the upload body attached in other
 * modes. Tapping a row outside edit mode fetches product attributes and opens a detail screen,
 * whose result can replace that product's entry.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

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
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.ChufangDanAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChuFangdanActivity extends BaseActivity {

	@BindView(R.id.return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView title;
	@BindView(R.id.right_btn)
	Button rightBtn;
	@BindView(R.id.pull_listview)
	ListView listView;
	@BindView(R.id.count_txt)
	TextView countTxt;
	private ChufangDanAdapter adapter;
	private boolean editMode = false;

	private String orderId;
	private String imUserId;

	/**
	 * Product data keyed by product id. selectedKeys must list the same ids in display order,
	 * because row positions index selectedKeys and then look up this map.
	 */
	private Map<String, JSONObject> selectedProducts = new HashMap<>();
	private List<String> selectedKeys = new ArrayList<>();
	private String picDomain;
	/**
	 * Type 1 uploads first and returns 2002 with the message; other types return the request body and
	 * message without uploading.
	 */
	private int type = 1; // 1 先上传处方再返回, 其他 直接返回处方数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.title_left_image_btn_right_txt_btn,
				R.layout.activity_chu_fangdan);
		UIHelper.createDefaultSystemBarTintManager(this);
		orderId = getIntent().getStringExtra("orderId");
		imUserId = getIntent().getStringExtra("userid");
		type = getIntent().getIntExtra("Type", 1);
		JSONObject products = ModelUtil.parseObject(getIntent().getStringExtra(
				"data"));
		// Keys come out in the JSON object's iteration order, which becomes the list order.
		Iterator<String> ids = products.keys();
		while (ids.hasNext()) {
			String productId = ids.next();
			selectedKeys.add(productId);
			selectedProducts.put(productId,
					ModelUtil.getJSONObjectByPath(products, productId));
		}
		picDomain = getIntent().getStringExtra("picDomain");
		setupViews();
		refreshCountAndList();
	}

	private void setupViews() {
		returnBtn.setVisibility(View.VISIBLE);
		rightBtn.setVisibility(View.VISIBLE);
		title.setText("健康优选");
		rightBtn.setText("编辑");

		adapter = new ChufangDanAdapter(this, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The tag must hold the row position as an Integer, or the cast throws.
				int position = (int) view.getTag();
				position -= listView.getHeaderViewsCount();
				if (selectedKeys.size() > 0 && position >= 0
						&& position < selectedKeys.size()) {
					String key = selectedKeys.get(position);
					// Removes the product from both collections so they stay in step; for example,
					// with keys [a, b, c] and a tap on row 1, b is dropped from both and the count
					// shows 2.
					selectedKeys.remove(position);
					selectedProducts.remove(key);
					countTxt.setText(String.format("总计：%s件",
							selectedProducts.size()));
					adapter.setData(selectedProducts, selectedKeys, picDomain,
							editMode);
				}
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
									long id) {
				// Row taps open details only outside edit mode; in edit mode, taps are left to the
				// adapter's listener.
				if (!editMode) {
					int index = pos - listView.getHeaderViewsCount();
					if (selectedKeys.size() > 0 && index >= 0
							&& index < selectedKeys.size()) {
						JSONObject product = selectedProducts
								.get(selectedKeys.get(pos));
						JSONObject shop = ModelUtil.getJSONObjectByPath(
								product, "shop");
						loadingDialog.show(null, "加载中...");
						openProductDetail(shop);
					}
				}
			}
		});
		listView.setAdapter(adapter);
	}

	private void refreshCountAndList() {
		countTxt.setText(String.format("总计：%s件", selectedProducts.size()));
		adapter.setData(selectedProducts, selectedKeys, picDomain, editMode);
	}

	@OnClick({R.id.return_btn, R.id.right_btn, R.id.submit_btn})
	public void onclick(View view) {
		switch (view.getId()) {
			// Rebuilds a JSON object keyed by product id from the current map, so removals and
			// edits made here reach the caller under "data" with result 2000.
			case R.id.return_btn: {
				Intent data = new Intent();
				JSONObject obj = new JSONObject();
				for (String key : selectedProducts.keySet()) {
					ModelUtil.put(obj, key, selectedProducts.get(key));
				}
				data.putExtra("data", obj.toString());
				setResult(2000, data);
				finish();
			}
			break;
			case R.id.right_btn:
				// Toggling edit mode only flips the flag and the button label and redraws the
				// adapter; the selection itself is unchanged.
				if (editMode) {
					editMode = false;
					rightBtn.setText("编辑");
					adapter.setData(selectedProducts, selectedKeys, picDomain,
							editMode);
				} else {
					editMode = true;
					rightBtn.setText("完成");
					adapter.setData(selectedProducts, selectedKeys, picDomain,
							editMode);
				}
				break;
			case R.id.submit_btn:
				// Mode 1 uploads first and passes the server's response on; other modes build the
				// message with fixed strings and return the request body instead.
				if (type == 1) {
					uploadPrescription();
				} else {
					submitPrescription(null);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// 屏蔽对焦键和拍照键
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * Builds the request body from the stored user's DoctorID, the order and IM user ids, and one
	 * entry per selected product, then posts it; with no products it only shows a toast.
	 */
	private void uploadPrescription() {
		HttpParamModel model = new HttpParamModel();
		JSONObject data = new JSONObject();
		JSONObject user = SPUtils.getUserInfoJson(this);
		ModelUtil.put(data, "DoctorID", ModelUtil.getStringByPath(user, "DoctorID"));
		ModelUtil.put(data, "OrderID", orderId);
		ModelUtil.put(data, "IMUserID", imUserId);
		JSONArray productlist = new JSONArray();
		Set<String> productIds = selectedProducts.keySet();
		if (productIds.size() > 0) {
			Iterator<String> it = productIds.iterator();
			while (it.hasNext()) {
				JSONObject item = new JSONObject();
				JSONObject product = selectedProducts.get(it.next());
				ModelUtil.put(item, "ProductID",
						ModelUtil.getStringByPath(product, "productID"));
				ModelUtil.put(item, "PCount",
						ModelUtil.getStringByPath(product, "count"));
				// AIDs joins each selected attribute's AID with commas and drops the trailing
				// comma; for example, attributes with AIDs 5 and 9 give "5,9", and no attributes
				// give an empty string.
				String aIDs = "";
				JSONObject selectAttr = ModelUtil.getJSONObjectByPath(product,
						"selectAttr");
				Iterator<String> ids = selectAttr.keys();
				while (ids.hasNext()) {
					JSONObject attr = ModelUtil.getJSONObjectByPath(selectAttr,
							ids.next());
					String id = ModelUtil.getStringByPath(attr, "AID");
					aIDs += id;
					aIDs += ",";
				}
				if (aIDs.endsWith(",")) {
					aIDs = aIDs.substring(0, aIDs.length() - 1);
				}
				ModelUtil.put(item, "AIDs", aIDs);
				productlist.put(item);
			}
			ModelUtil.put(data, "productlist", productlist);
			model.addParam("data", data.toString());
			loadingDialog.show("加载中...", null);
			httpUtil.postParams(this, getClass().getName(), Config.URL.addPrescriptionUrl,
					model, new HttpResponseHandler() {
						@Override
						public void onError(int errorCode) {
							loadingDialog.dismiss();
						}

						@Override
						public void onSuccess(JSONObject response) {
							// The server's response supplies the DoctorName and ID that
							// submitPrescription puts in the message.
							if (response != null) {
								submitPrescription(response);
							}
						}
					});
		} else {
			toastUtil.showToast("请选择健康优选产品");
		}

	}

	/**
	 * Looks up the product's attributes by ProductID and opens the detail screen with the shop
	 * data and the response. If the product is already selected, it also passes the current count
	 * and chosen attributes.
	 */
	private void openProductDetail(final JSONObject product) {
		HttpParamModel model = new HttpParamModel();
		model.addParam("ProductID",
				ModelUtil.getStringByPath(product, "ProductID"));
		httpUtil.postParams(this, getClass().getName(), Config.URL.productAttrUrl,
				model, new HttpResponseHandler() {
					@Override
					public void onError(int errorCode) {
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject response) {
						if (response != null) {
							Intent intent = new Intent();
							intent.putExtra("data", product.toString());
							intent.putExtra("detail", response.toString());
							intent.putExtra("picDomain", picDomain);
							JSONObject cart = selectedProducts.get(ModelUtil.getStringByPath(product, "ProductID"));
							if (cart != null) {
								intent.putExtra("count", ModelUtil.getIntByPath(cart, "count"));
								intent.putExtra("select", ModelUtil.getJSONObjectByPath(cart, "selectAttr").toString());
							}
							intent.setClass(
									ChuFangdanActivity.this,
									ShopSpecialDetailActivity.class);
							startActivityForResult(intent, 1039);
						}
					}
				});
	}

	/**
	 * 提交发消息
	 */
	private void submitPrescription(JSONObject dictor) {
		// Builds a type "3" message listing each product's name (from shop.ProductName), count and
		// guige. Without a server response, doctorname and prescriptionid hold the literal strings
		// "$DoctorName$" and "$ID$".
		JSONObject message = new JSONObject();
		Set<String> productIds = selectedProducts.keySet();
		if (dictor != null) {
			ModelUtil.put(message, "doctorname",
					ModelUtil.getStringByPath(dictor, "DoctorName"));
			ModelUtil.put(message, "prescriptionid",
					ModelUtil.getStringByPath(dictor, "ID"));
		} else {
			ModelUtil.put(message, "doctorname", "$DoctorName$");
			ModelUtil.put(message, "prescriptionid", "$ID$");
		}
		ModelUtil.put(message, "type", "3");
		JSONArray products = new JSONArray();
		Iterator<String> it = productIds.iterator();
		while (it.hasNext()) {
			JSONObject selectProduct = selectedProducts.get(it.next());
			JSONObject product = new JSONObject();
			ModelUtil.put(
					product,
					"productname",
					ModelUtil.getStringByPath(
							selectProduct, "shop",
							"ProductName"));
			ModelUtil.put(product, "count",
					ModelUtil.getStringByPath(selectProduct, "count"));
			ModelUtil.put(product, "attr",
					ModelUtil.getStringByPath(selectProduct, "guige"));
			products.put(product);
		}
		ModelUtil.put(message, "products", products);
		// Mode 1 returns only the message; other modes also rebuild the same request body as
		// uploadPrescription under "obj". In those modes, if nothing is selected, the activity
		// neither sets a result nor finishes.
		if (type == 1) {
			setResult(2002, new Intent().putExtra("data", message.toString()));
			finish();
		} else {
			Intent intent = new Intent();
			JSONObject obj = new JSONObject();
			JSONObject user = SPUtils.getUserInfoJson(this);
			ModelUtil.put(obj, "DoctorID",
					ModelUtil.getStringByPath(user, "DoctorID"));
			ModelUtil.put(obj, "OrderID", orderId);
			ModelUtil.put(obj, "IMUserID", imUserId);
			JSONArray productlist = new JSONArray();
			Set<String> productIds2 = selectedProducts.keySet();
			if (productIds2.size() > 0) {
				Iterator<String> it2 = productIds2.iterator();
				while (it2.hasNext()) {
					JSONObject item = new JSONObject();
					JSONObject product2 = selectedProducts.get(it2.next());
					ModelUtil
							.put(item, "ProductID", ModelUtil
									.getStringByPath(product2, "productID"));
					ModelUtil.put(item, "PCount",
							ModelUtil.getStringByPath(product2, "count"));
					String aIDs = "";
					JSONObject selectAttr = ModelUtil.getJSONObjectByPath(
							product2, "selectAttr");
					Iterator<String> ids = selectAttr.keys();
					while (ids.hasNext()) {
						JSONObject attr = ModelUtil.getJSONObjectByPath(
								selectAttr, ids.next());
						String id = ModelUtil.getStringByPath(attr, "AID");
						aIDs += id;
						aIDs += ",";
					}
					if (aIDs.endsWith(",")) {
						aIDs = aIDs.substring(0, aIDs.length() - 1);
					}
					ModelUtil.put(item, "AIDs", aIDs);
					productlist.put(item);
				}
				ModelUtil.put(obj, "productlist", productlist);
				intent.putExtra("obj", obj.toString());
				intent.putExtra("data", message.toString());
				setResult(2002, intent);
				finish();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// A 2000 result from the detail screen stores the returned product under the returned
			// productID and redraws; other results are ignored.
			case 1039:
				switch (resultCode) {
					case 2000:
						if (data != null) {
							JSONObject product = ModelUtil
									.parseObject(data.getStringExtra("data"));
							if (product != null) {
								String productId = data
										.getStringExtra("productID");
								selectedProducts.put(productId, product);
								adapter.setData(selectedProducts, selectedKeys,
										picDomain, editMode);
							}
						}
						break;
				}
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
