/*
 * The bank list shown here is built locally from the parallel YinhangDatas arrays rather than
 * loaded, and each entry becomes a JSON object with an id, a name and an android.resource icon
 * URI. onCreate fills banks first, then wires the return button and the list, and only then hands
 * the adapter both the full list and the bank parsed from the incoming extra. List positions index
 * straight into banks, so the adapter and banks must keep the same order. The back key is routed
 * through the return button so both exits share one result path.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.YinhangDatas;
import com.gardetix.yuer.yisheng.ui.adapter.YinhangkaSelectAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择开户银行：传入已选的银行"selectModel"，选中后返回2000和"yinhangModel"
 * （CardTypeID、CardTypeName、CardPic），返回键返回2001
 */
public class YinhangSelectActivity extends BaseActivity {

    /**
     * Bank objects in display order; list position i is read back as banks[i] when a row is
     * tapped.
     */
    private JSONArray banks = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_yinhang_select);

        // types, names and iconIds are read at the same index, so they must have equal length and
        // matching order; a shorter names or iconIds array throws ArrayIndexOutOfBoundsException
        // here.
        for (int i = 0; i < YinhangDatas.types.length; i++) {
            JSONObject bank = new JSONObject();
            ModelUtil.put(bank, "CardTypeID", YinhangDatas.types[i]);
            ModelUtil.put(bank, "CardTypeName", YinhangDatas.names[i]);
            ModelUtil.put(bank, "CardPic", "android.resource://" + getPackageName() + "/" + YinhangDatas.iconIds[i]);
            banks.put(bank);
        }

        ((TextView) findViewById(R.id.title_txt)).setText("选择银行");
        findViewById(R.id.return_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(2001);
                finish();
            }
        });
        YinhangkaSelectAdapter adapter = new YinhangkaSelectAdapter(this);
        ListView listView = (ListView) findViewById(R.id.listview);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The tapped position is used directly as an index into banks, which holds only
                // while the adapter shows banks unchanged, with no header rows or reordering.
                data.putExtra("yinhangModel", ModelUtil.getJSONObjectAt(banks, position).toString());
                setResult(2000, data);
                finish();
            }
        });
        // The earlier choice arrives as a JSON string in the "selectModel" extra and is parsed
        // before being passed to the adapter together with the full list.
        adapter.setCards(banks, ModelUtil.parseObject(getIntent().getStringExtra("selectModel")));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Redirecting the back key to the return button makes both exits finish with 2001;
        // returning true stops the default handling, which would finish with RESULT_CANCELED
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            findViewById(R.id.return_btn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
