/*
 * Lets the user pick one value per product attribute, shows the matching stock's price, keeps the
 * purchase count within that stock, and returns the choice to the calling screen. onCreate reads
 * the product, the detail and an optional earlier selection from the intent extras. loadData
 * indexes StocksList into stockMap by its "Specifications" string, seeds selectedAttrs and calls
 * refreshAttrViews. refreshAttrViews rebuilds every attribute row, and bindAttrOption styles each
 * value from selectedAttrs and stock, setting an "isClick" flag that its click listener checks
 * before changing selectedAttrs and rebuilding again. Confirm returns the selection as JSON only
 * when at least two attributes are selected.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.DoubleUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopSpecialDetailActivity extends BaseActivity{
    private JSONObject productData = new JSONObject();
    private JSONObject detailData = new JSONObject();
    private JSONArray attrList = new JSONArray();
    /**
     * Starts from the "count" extra (default 1). The reduce button keeps it at 1 or more, the add
     * button keeps it at or below stockNum, and updatePrice lowers it to stockNum.
     */
    private int purchaseCount;
    /**
     * Num of the last stock passed to updatePrice. It stays 0 until a stock matches, so the add
     * button cannot raise the count before then.
     */
    private int stockNum;
    // selected attribute value per AttID
    private Map<Integer,JSONObject> selectedAttrs = new HashMap();
    // stock entries keyed by their "Specifications" string (AID pair joined by a comma)
    private Map<String,JSONObject> stockMap = new HashMap();
    /**
     * Passed to ImageLoad together with the product's SmallImg path.
     */
    private String picDomain = "";

    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.shop_title)
    TextView shopTitle;
    @BindView(R.id.shop_jiage)
    TextView shopJiage;
    @BindView(R.id.attr_layout)
    LinearLayout attrLayout;
    @BindView(R.id.shop_count)
    TextView shopcount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specaial_shop_detail);
        ButterKnife.bind(this);
        UIHelper.createSystemBarTintManager(this, R.color.color_black_50);
        UIHelper.setViewWidth(shopcount, 60, this);
        UIHelper.setTextSize(shopcount, 34, 0, this, 0);

        // All extras are read before loadData runs, because it needs them; if "data" or "detail"
        // parses to null, loadData returns at once and the screen stays empty.
        purchaseCount = getIntent().getIntExtra("count", 1);
        productData = ModelUtil.parseObject(getIntent().getStringExtra("data"));
        detailData = ModelUtil.parseObject(getIntent().getStringExtra("detail"));
        picDomain = getIntent().getStringExtra("picDomain");
        loadData();
    }

    private void loadData(){
        if(productData == null || detailData == null)
            return;

        ImageLoad.loadImg(this,picDomain,ModelUtil.getStringByPath(productData,"SmallImg"),shopImg);
        shopTitle.setText(ModelUtil.getStringByPath(productData, "ProductName"));
        shopcount.setText(String.format("%s",purchaseCount));

        // If two stock entries share the same Specifications string, the later one replaces the
        // earlier one in stockMap.
        JSONArray stocksList = ModelUtil.getJSONArrayByPath(detailData,"StocksList");
        for(int i = 0;i < stocksList.length();i++){
            final JSONObject obj = ModelUtil.getJSONObjectAt(stocksList,i);
            stockMap.put(ModelUtil.getStringByPath(obj, "Specifications"), obj);
        }
        attrList = ModelUtil.getJSONArrayByPath(detailData,"Attrs");
        // The "select" extra is an object keyed by AttID as text, the same shape shop_confirm
        // writes under "selectAttr", so reopening the screen restores an earlier choice.
        JSONObject select = ModelUtil.parseObject(getIntent().getStringExtra("select"));
        if(select == null){
            // preselect the first value of the first attribute, and the second attribute if it has a single value in stock
            if(attrList != null && attrList.length() > 1) {
                JSONObject obj1 = ModelUtil.getJSONObjectAt(attrList, 0);
                JSONArray attrValues1 = ModelUtil.getJSONArrayByPath(obj1,"AttrValues");
                if(attrValues1.length() > 0) {
                    JSONObject obj1Value = ModelUtil.getJSONObjectAt(attrValues1,0);
                    selectedAttrs.put(ModelUtil.getIntByPath(obj1,"AttID"),obj1Value);
                    JSONObject obj2 = ModelUtil.getJSONObjectAt(attrList,1);
                    JSONArray attrValues2 = ModelUtil.getJSONArrayByPath(obj2,"AttrValues");
                    if(attrValues2.length() == 1){
                        JSONObject obj2Value = ModelUtil.getJSONObjectAt(attrValues2,0);
                        JSONObject stock = findStock(ModelUtil.getStringByPath(obj1Value,"AID"),ModelUtil.getStringByPath(obj2Value,"AID"));
                        if(stock != null && ModelUtil.getIntByPath(stock,"Num") > 0)
                            selectedAttrs.put(ModelUtil.getIntByPath(obj2,"AttID"),obj2Value);
                    }
                }
            }
        }
        else{
            // Only AttIDs still listed in Attrs are restored; keys in "select" for any other AttID
            // are ignored.
            for(int i = 0;i < attrList.length();i++){
                JSONObject obj = ModelUtil.getJSONObjectAt(attrList,i);
                int attrId = ModelUtil.getIntByPath(obj,"AttID");
                JSONObject attrValue = ModelUtil.getJSONObjectByPath(select, attrId + "");
                if(attrValue != null)
                    selectedAttrs.put(attrId,attrValue);
            }
        }


        refreshAttrViews();
    }

    private void refreshAttrViews(){
        // Clearing first makes each refresh rebuild all rows from selectedAttrs instead of adding
        // to old rows.
        attrLayout.removeAllViews();
        // With no attributes this returns before the price is set, so shopJiage keeps its layout
        // text.
        if(attrList.length() <= 0)
            return;
        for(int i = 0;i < attrList.length();i++){
            final JSONObject obj = ModelUtil.getJSONObjectAt(attrList,i);
            View view = getLayoutInflater().inflate(R.layout.cell_shop_select, attrLayout, false);
            TextView title = ButterKnife.findById(view,R.id.title);
            title.setText(ModelUtil.getStringByPath(obj, "AName"));

            // values grouped into rows of four (model1..model4)
            JSONArray values = ModelUtil.splitRows(ModelUtil.getJSONArrayByPath(obj,"AttrValues"), 4);
            bindAttrValues(values, (LinearLayout)ButterKnife.findById(view,R.id.layout), ModelUtil.getIntByPath(obj,"AttID"));
            attrLayout.addView(view);
        }
        // A matched stock shows its own price and sets stockNum. Otherwise the lowest price of all
        // stocks is shown, e.g. prices 12.5 and 9.9 show "¥" followed by formatDouble(9.9).
        JSONObject stock = getSelectedStock();
        if(stock != null)
            updatePrice(stock);
        else
            shopJiage.setText(String.format("¥%s", getMinPriceText()));
    }
    /**
     * Reads StocksList from detailData, not stockMap, so entries that share a Specifications
     * string still count toward the minimum.
     */
    private String getMinPriceText(){
        JSONArray stockArr = ModelUtil.getJSONArrayByPath(detailData,"StocksList");
        List<Double> prices = new ArrayList<Double>();
        for(int i = 0;i < stockArr.length();i++){
            prices.add(ModelUtil.getDoubleByPath(ModelUtil.getJSONObjectAt(stockArr,i),"Price"));
        }
        // An empty StocksList gives an empty price text.
        if(prices.isEmpty())
            return "";
        return DoubleUtil.formatDouble(Collections.min(prices));
    }
    /**
     * Stock keys are two AIDs joined by a comma in one order, so both orders are tried: (3,7)
     * finds "7,3". The reversed key is tried only when the first key is absent. Returns null if
     * neither key is found.
     */
    private JSONObject findStock(String aID1,String aID2){


        if(stockMap.containsKey(String.format("%s,%s",aID1,aID2))) {
            JSONObject stock = stockMap.get(String.format("%s,%s",aID1,aID2));
            if(stock != null)
                return stock;
        }
        else if(stockMap.containsKey(String.format("%s,%s",aID2,aID1))){
            JSONObject stock = stockMap.get(String.format("%s,%s",aID2,aID1));
            if(stock != null)
                return stock;
        }
        return null;
    }

    /**
     * Shows the stock's price and records its Num. A lower Num pulls the count down with it; Num 0
     * sets the count to 0.
     */
    private void updatePrice(JSONObject stock){
        String price = DoubleUtil.formatDouble(ModelUtil.getDoubleByPath(stock,"Price"));
        shopJiage.setText(String.format("¥%s", price));
        stockNum = ModelUtil.getIntByPath(stock,"Num");
        if(purchaseCount > stockNum)
        {
            purchaseCount = stockNum;
            shopcount.setText(String.format("%s",purchaseCount));
        }
    }
    /**
     * Same two-order lookup as findStock; used by bindAttrOption and getSelectedStock to check a
     * pair of AIDs.
     */
    private JSONObject findStockForPair(String aID1,String aID2){


        if(stockMap.containsKey(String.format("%s,%s",aID1,aID2))) {
            JSONObject stock = stockMap.get(String.format("%s,%s",aID1,aID2));
            if(stock != null)
                return stock;
        }
        else if(stockMap.containsKey(String.format("%s,%s",aID2,aID1))){
            JSONObject stock = stockMap.get(String.format("%s,%s",aID2,aID1));
            if(stock != null)
                return stock;
        }
        return null;
    }
    /**
     * Each element of values is one row from splitRows holding up to four entries, model1 to
     * model4. Each row inflates one cell with four label and image slots, and any missing model
     * gives a blank slot.
     */
    private void bindAttrValues(JSONArray values,LinearLayout layout,final int attrId){
        layout.removeAllViews();
        for(int i = 0;i < values.length();i++){
            View valueView = getLayoutInflater().inflate(R.layout.cell_shop_attr_value, layout, false);
            TextView value1 = ButterKnife.findById(valueView,R.id.value1);
            TextView value2 = ButterKnife.findById(valueView,R.id.value2);
            TextView value3 = ButterKnife.findById(valueView,R.id.value3);
            TextView value4 = ButterKnife.findById(valueView,R.id.value4);
            ImageView img1 = ButterKnife.findById(valueView,R.id.img1);
            ImageView img2 = ButterKnife.findById(valueView,R.id.img2);
            ImageView img3 = ButterKnife.findById(valueView,R.id.img3);
            ImageView img4 = ButterKnife.findById(valueView,R.id.img4);
            JSONObject cellDict = ModelUtil.getJSONObjectAt(values,i);
            JSONObject model1 = ModelUtil.getJSONObjectByPath(cellDict,"model1");
            JSONObject model2 = ModelUtil.getJSONObjectByPath(cellDict,"model2");
            JSONObject model3 = ModelUtil.getJSONObjectByPath(cellDict,"model3");
            JSONObject model4 = ModelUtil.getJSONObjectByPath(cellDict,"model4");
            bindAttrOption(value1,img1,model1,attrId);
            bindAttrOption(value2,img2,model2,attrId);
            bindAttrOption(value3,img3,model3,attrId);
            bindAttrOption(value4,img4,model4,attrId);

            layout.addView(valueView);

        }

    }

    // styles one attribute value cell as selected, selectable or out of stock and sets its click flag
    private void bindAttrOption(TextView label,ImageView img,JSONObject model,final int attrId){
        // A blank slot at the end of a short row is filled grey, has no text and gets no click
        // listener.
        if(model == null){
            label.setBackgroundColor(UIHelper.getColor2(this, R.color.color_black_50));
            label.setText("");
        }
        else{

            // This value is the one stored for its attribute. It gets the border and the tick
            // image and stays clickable, so tapping it again clears the choice.
            if(ModelUtil.getStringByPath(model,"AID").equals(ModelUtil.getStringByPath(selectedAttrs.get(attrId),"AID"))){
                label.setBackgroundResource(R.drawable.base_blue_border);
                label.setTextColor(UIHelper.getColor2(this,R.color.color_white));
                img.setVisibility(View.VISIBLE);
                ModelUtil.put(model,"isClick",1);
            }
            else{
                // Whether an unselected value can be picked depends on how many attributes are
                // selected and on stock for the pair.
                int attrValueCount = selectedAttrs.size();

                if(attrValueCount == 1){
                    // Index 0 follows HashMap iteration order, not the order of selection. Values
                    // of the attribute that is already selected stay clickable so the user can
                    // switch.
                    if(attrId != (new ArrayList<Integer>(selectedAttrs.keySet()).get(0))){
                        JSONObject selected = new ArrayList<JSONObject>(selectedAttrs.values()).get(0);
                        if(selected == null){
                            label.setBackgroundResource(R.drawable.base_blue_white);
                            label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                            img.setVisibility(View.GONE);
                            ModelUtil.put(model,"isClick",1);
                        }
                        else{
                            JSONObject stock = findStockForPair(ModelUtil.getStringByPath(selected, "AID"), ModelUtil.getStringByPath(model, "AID"));
                            // A pair whose stock Num is not above 0 (e.g. "3,7" with Num 0) is
                            // greyed out and gets isClick 0.
                            if(ModelUtil.getIntByPath(stock,"Num") > 0){
                                label.setBackgroundResource(R.drawable.base_blue_white);
                                label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                                img.setVisibility(View.GONE);
                                ModelUtil.put(model,"isClick",1);
                            }
                            else{
                                label.setBackgroundResource(R.drawable.base_grey_white);
                                label.setTextColor(UIHelper.getColor2(this,R.color.color_black));
                                img.setVisibility(View.GONE);
                                ModelUtil.put(model,"isClick",0);
                            }
                        }

                    }
                    else{
                        label.setBackgroundResource(R.drawable.base_blue_white);
                        label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                        img.setVisibility(View.GONE);
                        ModelUtil.put(model,"isClick",1);
                    }
                }
                else if(attrValueCount == 2){
                    if(attrId != (new ArrayList<Integer>(selectedAttrs.keySet()).get(0))){
                        JSONObject selected = new ArrayList<JSONObject>(selectedAttrs.values()).get(0);
                        if(selected == null){
                            label.setBackgroundResource(R.drawable.base_blue_white);
                            label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                            img.setVisibility(View.GONE);
                            ModelUtil.put(model,"isClick",1);
                        }
                        else{
                            JSONObject stock = findStockForPair(ModelUtil.getStringByPath(selected, "AID"), ModelUtil.getStringByPath(model, "AID"));
                            if(ModelUtil.getIntByPath(stock,"Num") > 0){
                                label.setBackgroundResource(R.drawable.base_blue_white);
                                label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                                img.setVisibility(View.GONE);
                                ModelUtil.put(model,"isClick",1);
                            }
                            else{
                                label.setBackgroundResource(R.drawable.base_grey_white);
                                label.setTextColor(UIHelper.getColor2(this, R.color.color_black));
                                img.setVisibility(View.GONE);
                                ModelUtil.put(model,"isClick",0);
                            }
                        }

                    }
                    if(attrId != (new ArrayList<Integer>(selectedAttrs.keySet()).get(1))){
                        JSONObject selected = new ArrayList<JSONObject>(selectedAttrs.values()).get(1);
                        if(selected == null){
                            label.setBackgroundResource(R.drawable.base_blue_white);
                            label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                            img.setVisibility(View.GONE);
                            ModelUtil.put(model,"isClick",1);
                        }
                        else{
                            JSONObject stock = findStockForPair(ModelUtil.getStringByPath(selected, "AID"), ModelUtil.getStringByPath(model, "AID"));
                            if(ModelUtil.getIntByPath(stock,"Num") > 0){
                                label.setBackgroundResource(R.drawable.base_blue_white);
                                label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                                img.setVisibility(View.GONE);
                                ModelUtil.put(model,"isClick",1);
                            }
                            else{
                                label.setBackgroundResource(R.drawable.base_grey_white);
                                label.setTextColor(UIHelper.getColor2(this,R.color.color_black));
                                img.setVisibility(View.GONE);
                                ModelUtil.put(model,"isClick",0);
                            }
                        }

                    }
                }
                else{
                    label.setBackgroundResource(R.drawable.base_blue_white);
                    label.setTextColor(UIHelper.getColor2(this,R.color.color_blue));
                    img.setVisibility(View.GONE);
                    ModelUtil.put(model,"isClick",1);
                }
            }
            label.setText(ModelUtil.getStringByPath(model,"AValue"));
            // The tag holds the model, so the listener reads the isClick flag set above at the
            // time of the tap.
            label.setTag(model);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONObject cellDict = (JSONObject)v.getTag();

                    // Taps are ignored while isClick is 0. Tapping a different value replaces this
                    // attribute's choice, tapping the chosen value removes it, and both rebuild
                    // every row.
                    if (ModelUtil.getIntByPath(cellDict,"isClick") == 1) {
                        if (!ModelUtil.getStringByPath(cellDict, "AID").equals(ModelUtil.getStringByPath(selectedAttrs.get(attrId), "AID"))) {
                            selectedAttrs.put(attrId, cellDict);
                            refreshAttrViews();
                        } else {
                            selectedAttrs.remove(attrId);
                            refreshAttrViews();
                        }
                    }


                }
            });
        }
    }
    /**
     * Used when confirm has fewer than two selections. It joins the AName of each attribute with
     * no choice into one prompt; a space follows each missing name except one at the last index.
     */
    private void showSelectHint(){
        String alert = "";
        if(attrList != null) {
            for (int i = 0; i < attrList.length(); i++) {
                JSONObject selected = selectedAttrs.get(ModelUtil.getIntByPath(ModelUtil.getJSONObjectAt(attrList, i), "AttID"));
                if (selected == null) {
                    alert += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(attrList, i), "AName");
                    if(i != attrList.length() - 1)
                        alert += " ";
                }
            }
            alertDialogUtil.showMessage(String.format("请选择%s",alert));
        }
    }

    /**
     * With one selection it looks up stockMap by that AID alone, which matches only a
     * Specifications string of a single AID. With two or more it pairs the first two values in
     * HashMap order.
     */
    private JSONObject getSelectedStock(){
        List<JSONObject> selecteds = new ArrayList<JSONObject>(selectedAttrs.values());
        if(selecteds.size() == 1){
            JSONObject stock = stockMap.get(ModelUtil.getStringByPath(selecteds.get(0), "AID"));
            if(stock != null)
                return stock;
        }
        else if(selecteds.size() > 1){
            JSONObject stock = findStockForPair(ModelUtil.getStringByPath(selecteds.get(0), "AID"), ModelUtil.getStringByPath(selecteds.get(1), "AID"));
            if(stock != null)
                return stock;
        }
        return null;
    }




    /**
     * shop_layout and shop_count reach the default or empty cases and do nothing.
     */
    @OnClick({R.id.iv_colose,R.id.shop_layout,R.id.shop_confirm,R.id.shop_count, R.id.shop_reduce, R.id.shop_add})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.iv_colose:
                // Closing sets result code 2001 with no data.
                setResult(2001);
                finish();
                overridePendingTransition(0, R.anim.activity_close_show_top);
                break;
            case R.id.shop_confirm:
                // At least two attributes must be selected to confirm.
                if(selectedAttrs.size() > 1){
                    Intent intent = new Intent();
                    JSONObject shop = new JSONObject();
                    String guige = "";
                    // Builds "AName：AValue" pairs joined by four spaces, e.g. "Color：Red
                    // Size：L".
                    for(int i = 0;i < attrList.length();i++){
                        JSONObject obj = ModelUtil.getJSONObjectAt(attrList,i);
                        if(i == 0)
                            guige += String.format("%s：",ModelUtil.getStringByPath(obj, "AName"));
                        else
                            guige += String.format("    %s：",ModelUtil.getStringByPath(obj, "AName"));
                        guige += ModelUtil.getStringByPath(selectedAttrs.get(ModelUtil.getIntByPath(obj, "AttID")),"AValue");
                    }
                    // Keyed by AttID as text, the same shape loadData reads back from the "select"
                    // extra.
                    JSONObject selectAttr = new JSONObject();
                    for(Integer attrId : selectedAttrs.keySet()){
                        ModelUtil.put(selectAttr,"" + attrId,selectedAttrs.get(attrId));
                    }
                    ModelUtil.put(shop, "guige", guige);
                    ModelUtil.put(shop,"selectAttr",selectAttr);
                    ModelUtil.put(shop,"count",purchaseCount);
                    ModelUtil.put(shop,"shop",productData);
                    ModelUtil.put(shop,"productID",ModelUtil.getStringByPath(productData,"ProductID"));
                    // Result code 2000 carries the JSON under "data" and the product ID again
                    // under "productID".
                    intent.putExtra("data",shop.toString());
                    intent.putExtra("productID", ModelUtil.getStringByPath(productData, "ProductID"));
                    setResult(2000,intent);
                    finish();
                    overridePendingTransition(0, R.anim.activity_close_show_top);
                }
                else{
                    showSelectHint();
                }
                break;
            case R.id.shop_count:
                break;
            case R.id.shop_reduce:
                // The count never goes below 1 through this button.
                if(purchaseCount >= 2){
                    purchaseCount--;
                    shopcount.setText(String.format("%s",purchaseCount));
                }
                break;
            case R.id.shop_add:
                // Capped at stockNum, which stays 0 until a stock has matched.
                if(purchaseCount < stockNum) {
                    purchaseCount++;
                    shopcount.setText(String.format("%s",purchaseCount));
                }
                break;
            default:
                break;


        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back does the same as the close button, result 2001, and then still falls through to
        // super.onKeyDown. Focus and camera keys are consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2001);
            finish();
            overridePendingTransition(0, R.anim.activity_close_show_top);
        }  else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
}
