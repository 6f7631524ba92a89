/*
 * Lets the user search a paged product list, choose products on a detail screen, and return the
 * choices to the calling screen. Searches, pull-to-refresh and scrolling to the last row all call
 * loadProducts with the shared keyword and pageIndex. Each response either replaces or extends
 * products, and also refreshes picDomain and doctorChannel. Tapping a row fetches that product's
 * attributes and opens ShopSpecialDetailActivity (request 1039). Its result is stored in
 * selectedProducts, which the adapter, the count text and the list screen opened from btnlayout
 * (request 1040) all read. Submitting either posts the selection and then finishes, or finishes at
 * once, both through finishWithResult.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.adapter.ShopTuijianAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshBase;
import com.gardetix.yuer.yisheng.view.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopTuijianActivity extends BaseActivity {
    @BindView(R.id.btnlayout)
    LinearLayout btnlayout;
    @BindView(R.id.counttxt)
    TextView counttxt;
    @BindView(R.id.findEdit)
    TextView findEdit;
    @BindView(R.id.findEditClearBtn)
    ImageButton findEditClearBtn;
    @BindView(R.id.pullListview)
    PullToRefreshListView pullListview;
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.title)
    LinearLayout titlelayout;
    /**
     * Search text sent as PName. It is set only when a search runs from the keyboard action or
     * searchBtn, so typing alone does not change what a refresh or a later page asks for.
     */
    private String keyword;
    /**
     * Zero-based page that loadProducts requests, with 20 rows per page. Page 0 replaces the list
     * and any higher page appends to it.
     */
    private int pageIndex = 0;
    /**
     * Set once a page comes back with fewer than 20 rows and cleared only when page 0 loads again.
     * While it is set, reaching the last row hides the footer instead of requesting more.
     */
    private boolean noMoreData = false;
    private ShopTuijianAdapter adapter;
    /**
     * All rows loaded so far across pages, in server order. A list position minus the header count
     * is an index into this array.
     */
    private JSONArray products = new JSONArray();
    private String picDomain;
    /**
     * Read from each product response. The value 2 limits the selection to one product, and any
     * other value limits it to 18.
     */
    private int doctorChannel;
    /**
     * Chosen products, keyed by the productID extra that the detail screen returns. The values are
     * read for count, selectAttr, guige, shop.ProductName and productID. Putting the same ID again
     * replaces the earlier entry, so the size is the number of distinct products.
     */
    private Map<String, JSONObject> selectedProducts = new HashMap<String, JSONObject>();
    private TextView emptyView;
    private View footerView;
    private ListView listView;
    /**
     * Taken from the launching intent's orderId extra. It is sent as OrderID and passed on to the
     * list screen.
     */
    private String orderId;
    // 1: the selection is submitted to the server before returning; otherwise it is returned directly
    private int type = 1;
    /**
     * Passed as the last argument of requestParams and cleared after the first successful load.
     */
    private boolean firstLoad = true;

    /**
     * Builds a message JSON of type "3" holding the doctor name, the prescription ID and one entry
     * per selected product (productname, count, and attr taken from guige). A server response
     * fills doctorname and prescriptionid from its DoctorName and ID fields. With null, the
     * literal strings "$DoctorName$" and "$ID$" are put instead. Type 1 returns the message as
     * msgContent with result 2000.
     */
    private void finishWithResult(JSONObject res) {
        JSONObject dataJson = new JSONObject();

        Set<String> keys = selectedProducts.keySet();
        if (res != null) {
            ModelUtil.put(dataJson, "doctorname", ModelUtil.getStringByPath(res, "DoctorName"));
            ModelUtil.put(dataJson, "prescriptionid", ModelUtil.getStringByPath(res, "ID"));
        } else {
            ModelUtil.put(dataJson, "doctorname", "$DoctorName$");
            ModelUtil.put(dataJson, "prescriptionid", "$ID$");
        }
        ModelUtil.put(dataJson, "type", "3");
        JSONArray array = new JSONArray();
        Iterator<String> it = keys.iterator();
        while (it.hasNext()) {
            JSONObject product = selectedProducts.get(it.next());
            JSONObject json = new JSONObject();
            ModelUtil.put(json, "productname", ModelUtil.getStringByPath(product, "shop", "ProductName"));
            ModelUtil.put(json, "count", ModelUtil.getStringByPath(product, "count"));
            ModelUtil.put(json, "attr", ModelUtil.getStringByPath(product, "guige"));
            array.put(json);
        }
        ModelUtil.put(dataJson, "products", array);

        if (type == 1) {

            Intent intent = new Intent();
            intent.putExtra("msgContent", dataJson.toString());
            setResult(2000, intent);
            this.finish();
        } else {
            Intent intent = new Intent();
            JSONObject params = new JSONObject();
            ModelUtil.put(params, "DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
            ModelUtil.put(params, "OrderID", orderId);
            JSONArray productlist = new JSONArray();
            Set<String> sk = selectedProducts.keySet();
            // With no product selected, no result is set and finish is not called, so the activity
            // stays open.
            if (sk.size() > 0) {
                Iterator<String> iterator = sk.iterator();
                while (iterator.hasNext()) {
                    JSONObject p = new JSONObject();
                    JSONObject prodcut = selectedProducts.get(iterator.next());
                    ModelUtil.put(p, "ProductID", ModelUtil.getStringByPath(prodcut, "productID"));
                    ModelUtil.put(p, "PCount", ModelUtil.getStringByPath(prodcut, "count"));
                    // Joins the AID of every entry in selectAttr with commas and then trims the
                    // trailing comma. For example, entries with AIDs 5 and 9 give "5,9".
                    String AIDs = "";
                    JSONObject attr = ModelUtil.getJSONObjectByPath(prodcut, "selectAttr");
                    Iterator<String> keyit = attr.keys();
                    while (keyit.hasNext()) {
                        AIDs += ModelUtil.getStringByPath(ModelUtil.getJSONObjectByPath(attr, keyit.next()), "AID");
                        AIDs += ",";
                    }
                    if (AIDs.endsWith(","))
                        AIDs = AIDs.substring(0, AIDs.length() - 1);
                    ModelUtil.put(p, "AIDs", AIDs);
                    productlist.put(p);
                }
                ModelUtil.put(params, "productlist", productlist);

                // For types other than 1, the server-side product list goes back as obj and the
                // chat message as data.
                intent.putExtra("obj", params.toString());
                intent.putExtra("data", dataJson.toString());
                setResult(2000, intent);
                this.finish();
            }
        }
    }

    /**
     * Posts the selection to addPrescriptionUrl as one JSON string under the data parameter. The
     * payload carries DoctorID from the stored user info, the order ID, and for each product its
     * ProductID, PCount and AIDs. A non-null response goes to finishWithResult, which reads the
     * doctor name and prescription ID from it. An empty selection only shows a toast and sends
     * nothing.
     */
    private void submitSelected() {
        HttpParamModel model = new HttpParamModel();

        JSONObject params = new JSONObject();
        ModelUtil.put(params, "DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(this), "DoctorID"));
        ModelUtil.put(params, "OrderID", orderId);
        JSONArray array = new JSONArray();
        Set<String> keys = selectedProducts.keySet();
        if (keys.size() > 0) {
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                JSONObject product = new JSONObject();
                JSONObject prodcut = selectedProducts.get(iterator.next());
                ModelUtil.put(product, "ProductID", ModelUtil.getStringByPath(prodcut, "productID"));
                ModelUtil.put(product, "PCount", ModelUtil.getStringByPath(prodcut, "count"));
                // Built the same way as the AID list in finishWithResult.
                String AIDs = "";
                JSONObject attr = ModelUtil.getJSONObjectByPath(prodcut, "selectAttr");
                Iterator<String> keyit = attr.keys();
                while (keyit.hasNext()) {
                    AIDs += ModelUtil.getStringByPath(ModelUtil.getJSONObjectByPath(attr, keyit.next()), "AID");
                    AIDs += ",";
                }
                if (AIDs.endsWith(","))
                    AIDs = AIDs.substring(0, AIDs.length() - 1);
                ModelUtil.put(product, "AIDs", AIDs);
                array.put(product);
            }
            ModelUtil.put(params, "productlist", array);
            model.addParam("data", params.toString());
            loadingDialog.show("加载中...", null);

            LogUtil.i("params", "url=" + Config.URL.addPrescriptionUrl);
            httpUtil.postParams(this, getClass().getName(), Config.URL.addPrescriptionUrl, model, new HttpResponseHandler() {

                @Override
                public void onError(int errorCode) {
                    // Only the error path dismisses the dialog here; on success the activity
                    // finishes through finishWithResult.
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject result) {
                    if (result != null) {

                        finishWithResult(result);

                    }
                }
            });
        } else {
            toastUtil.showToast("请选择健康优选产品");
        }
    }

    /**
     * Fetches the product's attributes from productAttrUrl. On a non-null response it opens the
     * detail screen with the product row, the attribute response and picDomain. Request code 1039
     * routes that screen's result to onActivityResult. The caller shows the loading dialog before
     * calling this.
     */
    private void loadProductDetail(final JSONObject product) {
        HttpParamModel model = new HttpParamModel();

        model.addParam("ProductID", ModelUtil.getStringByPath(product, "ProductID"));
        LogUtil.i("params", "url=" + Config.URL.productAttrUrl);
        httpUtil.postParams(this, getClass().getName(), Config.URL.productAttrUrl, model, new HttpResponseHandler() {

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {

                    Intent intent = new Intent();
                    intent.putExtra("data", product.toString());
                    intent.putExtra("detail", result.toString());
                    intent.putExtra("picDomain", picDomain);
                    // If this product is already selected, its stored count and selectAttr are
                    // passed along as the count and select extras.
                    JSONObject p = selectedProducts.get(ModelUtil.getStringByPath(product, "ProductID"));
                    if (p != null) {
                        intent.putExtra("count", ModelUtil.getIntByPath(p, "count"));
                        intent.putExtra("select", ModelUtil.getJSONObjectByPath(p, "selectAttr").toString());
                    }
                    intent.setClass(ShopTuijianActivity.this, ShopSpecialDetailActivity.class);
                    startActivityForResult(intent, 1039);
                }
            }
        });
    }

    /**
     * Wires the search, list, paging and refresh listeners. The title and button bars start
     * hidden, and loadProducts shows them after a successful load.
     */
    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titlelayout.setVisibility(View.GONE);
        btnlayout.setVisibility(View.GONE);

        findEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(findEdit.getText().toString())) {
                    findEditClearBtn.setVisibility(View.VISIBLE);
                } else {
                    findEditClearBtn.setVisibility(View.GONE);
                }
            }
        });
        findEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Any of these four IME actions starts a fresh search from page 0. Returning false
                // leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                    keyword = findEdit.getText().toString();
                    pageIndex = 0;
                    loadingDialog.show(null, "加载中...");
                    loadProducts();
                    UIHelper.hideSoftInput(ShopTuijianActivity.this, findEdit.getApplicationWindowToken());
                }
                return false;
            }
        });

        listView = pullListview.getRefreshableView();
        adapter = new ShopTuijianAdapter(this);

        // Header and footer are added before setAdapter, which older Android versions require. The
        // header holds the empty-state text and the footer holds the loading indicator.
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Click positions count the header row, so subtracting the header count gives the
                // products index. For example, position 1 with one header maps to products[0].
                // Clicks on the header or footer fall outside the range and are ignored.
                position = position - listView.getHeaderViewsCount();
                if (products.length() > 0 && position >= 0 && position < products.length()) {
                    // The limit check counts all selected products. Once the limit is reached,
                    // tapping any row, including an already chosen one, shows the toast instead of
                    // opening the detail screen.
                    if (doctorChannel == 2) {
                        if (selectedProducts.keySet().size() >= 1) {
                            toastUtil.showToast("健康优选最多1件商品");
                        } else {
                            JSONObject product = ModelUtil.getJSONObjectAt(products, position);
                            loadingDialog.show(null, "加载中...");
                            loadProductDetail(product);
                        }
                    } else {
                        if (selectedProducts.keySet().size() >= 18) {
                            toastUtil.showToast("健康优选最多18件商品");
                        } else {
                            JSONObject product = ModelUtil.getJSONObjectAt(products, position);
                            loadingDialog.show(null, "加载中...");
                            loadProductDetail(product);
                        }
                    }
                }
            }
        });

        pullListview.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {

            @Override
            public void onLastItemVisible() {
                // Reaching the last row asks for the next page unless a short page has already
                // been seen. The footer is shown while that request runs.
                if (noMoreData) {
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                    pageIndex++;
                    loadProducts();
                }
            }
        });
        pullListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-to-refresh reloads page 0 with the current keyword, which replaces the
                // list.
                pageIndex = 0;
                loadProducts();
            }
        });

        counttxt.setText("健康优选：共0件");
    }

    /**
     * Inflates the header and keeps its empty-state TextView. loadProducts shows that view when
     * page 0 comes back empty.
     */
    private View createHeaderView() {
        View view = getLayoutInflater().inflate(R.layout.headview_suggestion, null);
        emptyView = ButterKnife.findById(view, R.id.empty);
        emptyView.setText("( >﹏<。) \n没有找到相关内容");
        emptyView.setVisibility(View.GONE);
        return view;
    }

    /**
     * Keeps the loading view that onLastItemVisible shows and hides.
     */
    private View createFooterView() {
        View view = getLayoutInflater().inflate(R.layout.footerview_loading_data, null);
        footerView = ButterKnife.findById(view, R.id.loading);
        return view;
    }

    /**
     * Requests page pageIndex, 20 products matching keyword, from productScreenNameUrl. Every
     * response also updates picDomain and doctorChannel. Page 0 replaces products and toggles the
     * empty view, while later pages are appended only when they contain rows. The adapter always
     * receives the current selection along with the rows.
     */
    private void loadProducts() {
        HttpParamModel model = new HttpParamModel();

        model.addParam("PName", keyword);
        model.addParam("PageIndex", String.format("%s", pageIndex));
        model.addParam("PageSize", String.format("%s", 20));

        LogUtil.i("params", "url=" + Config.URL.productScreenNameUrl);
        httpUtil.requestParams(this, getClass().getName(), Config.URL.productScreenNameUrl, model, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
                // Ends any pull-to-refresh that is in progress, as well as the dialog.
                pullListview.onRefreshComplete();

            }

            @Override
            public void onSuccess(Object data, int msgId) {
                // the requested page was not loaded, so step back to the previous one
                if (pageIndex != 0)
                    pageIndex--;
            }

            @Override
            public void onSuccess(JSONObject result) {
                JSONArray array = ModelUtil.getJSONArrayByPath(result, "ProductScreens");
                picDomain = ModelUtil.getStringByPath(result, "PicDomain");
                doctorChannel = ModelUtil.getIntByPath(result, "DoctorChannel");
                firstLoad = false;
                hideLoadingView();
                // Loading page 0 again resets noMoreData, so paging can resume after a new search
                // or refresh.
                if (pageIndex == 0) {
                    noMoreData = false;
                    products = array;
                    adapter.setProducts(products, picDomain, selectedProducts);
                    if (array.length() > 0) {
                        emptyView.setVisibility(View.GONE);
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            products.put(ModelUtil.getJSONObjectAt(array, i));
                        }
                        adapter.setProducts(products, picDomain, selectedProducts);
                    }
                }
                // A short page ends paging. For example, pages of 20, 20 and 7 rows stop after the
                // third, and a first page of 0 rows stops at once.
                if (array.length() < 20) {
                    noMoreData = true;
                }
                // These bars were hidden in initViews and become visible after the first
                // successful load.
                titlelayout.setVisibility(View.VISIBLE);
                btnlayout.setVisibility(View.VISIBLE);
            }
        }, firstLoad);
    }


    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadProducts();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1039:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            JSONObject json = ModelUtil.parseObject(data.getStringExtra("data"));
                            if (json != null) {
                                // The productID extra is the key, so choosing the same product
                                // again overwrites its entry. The count text is refreshed even
                                // when the data extra fails to parse.
                                selectedProducts.put(data.getStringExtra("productID"), json);
                                adapter.setProducts(products, picDomain, selectedProducts);
                            }
                            counttxt.setText(String.format("健康优选：共%s件", selectedProducts.size()));
                        }
                        break;

                    default:
                        break;
                }
                break;
            case 1040:
                switch (resultCode) {
                    case 2000:
                        if (data != null) {
                            JSONObject json = ModelUtil.parseObject(data.getStringExtra("data"));
                            if (json != null) {
                                // The list screen returns the whole selection as one object keyed
                                // by product ID. Clearing and rebuilding the map drops any product
                                // removed there.
                                selectedProducts.clear();
                                Iterator<String> it = json.keys();
                                while (it.hasNext()) {
                                    String key = it.next();
                                    selectedProducts.put(key, ModelUtil.getJSONObjectByPath(json, key));
                                }

                                adapter.setProducts(products, picDomain, selectedProducts);
                                counttxt.setText(String.format("健康优选：共%s件", selectedProducts.size()));
                            }
                        }
                        break;
                    case 2002:
                        // Forwards the list screen's "obj" and "data" extras unchanged as this
                        // activity's own result, the message also as "msgContent" for the chat.
                        Intent intent = new Intent();
                        intent.putExtra("obj", data.getStringExtra("obj"));
                        intent.putExtra("data", data.getStringExtra("data"));
                        intent.putExtra("msgContent", data.getStringExtra("data"));
                        setResult(2000, intent);
                        this.finish();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.actionbar_view, R.layout.activity_shop_tuijian);
        UIHelper.createDefaultSystemBarTintManager(this);
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getIntExtra("Type", 1);
        initViews();
        loadingDialog.show(null, "加载中...");
        loadProducts();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handle = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // consumed without action
        } else {
            handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    /**
     * btnlayout copies the selection into one JSON object keyed by product ID and opens
     * ChuFangdanActivity with request 1040. The 1040 result is read back in that same shape.
     */
    @OnClick({R.id.findEditClearBtn, R.id.returnBtn, R.id.btnlayout, R.id.submitBtn, R.id.searchBtn})
    public void onclick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.findEditClearBtn:
                findEdit.setText("");

                break;
            case R.id.returnBtn:
                // Result 2000 with no intent, unlike the submit paths, which attach extras.
                setResult(2000);
                this.finish();
                break;
            case R.id.btnlayout:
                intent = new Intent();
                JSONObject json = new JSONObject();
                for (String key : selectedProducts.keySet()) {
                    ModelUtil.put(json, key, selectedProducts.get(key));
                }
                intent.putExtra("data", json.toString());
                intent.putExtra("picDomain", picDomain);
                intent.putExtra("orderId", orderId);
                intent.putExtra("Type", type);
                intent.setClass(this, ChuFangdanActivity.class);
                startActivityForResult(intent, 1040);
                break;
            case R.id.submitBtn:
                // Type 1 goes through the server, so finishWithResult receives the response.
                // Otherwise it is called with null.
                if (type == 1) {
                    submitSelected();
                } else {
                    finishWithResult(null);
                }
                break;
            case R.id.searchBtn:
                // Same search as the keyboard action, except that it does not hide the soft
                // keyboard.
                keyword = findEdit.getText().toString();
                pageIndex = 0;
                loadingDialog.show(null, "加载中...");
                loadProducts();
                break;
            default:
                break;
        }
    }
}
