/*
 * A wheel picker opened for a result. The caller passes a title, a JSON array of strings under
 * data and a starting index; onCreate parses the array into items before initViews hands them to
 * the wheel. Confirming with ok_btn returns result 2000 with the chosen index under data. Tapping
 * either outside view or pressing back returns 2001 with no data. Every exit plays the slide-down
 * animation.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class SystemSelectActivity extends BaseActivity {
	private WheelView wheelView;
	/**
	 * Comes from the index extra and defaults to 0, so the wheel opens on the first item.
	 */
	private int selectedIndex;
    @BindView(R.id.wheeltitle)
    TextView wheeltitle;
    private List<String> items = new ArrayList<>();

	private void initViews() {
		wheeltitle.setText(getIntent().getStringExtra("title"));
		wheelView = (WheelView) findViewById(R.id.wheelview);
		wheelView.setOffset(2);
		wheelView.setItems(items);
		wheelView.setSeletion(selectedIndex);
		findViewById(R.id.wheel_tmpview).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemSelectActivity.this.setResult(2001);
				SystemSelectActivity.this.finish();
                SystemSelectActivity.this.overridePendingTransition(0, R.anim.sliding_down_out_anim);
			}
		});
		findViewById(R.id.wheel_tmpview2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SystemSelectActivity.this.setResult(2001);
				SystemSelectActivity.this.finish();
                SystemSelectActivity.this.overridePendingTransition(0, R.anim.sliding_down_out_anim);
			}
		});

		findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The picker closes only when the wheel reports a non-negative index; otherwise
				// the tap does nothing.
				if (wheelView.getSeletedIndex() > -1) {
					Intent i = new Intent();
					// The index refers to items, which keep the order of the data array the caller
					// sent.
					i.putExtra("data", wheelView.getSeletedIndex());
					SystemSelectActivity.this.setResult(2000, i);
					SystemSelectActivity.this.finish();
                    SystemSelectActivity.this.overridePendingTransition(0, R.anim.sliding_down_out_anim);
				}
			}
		});
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_select);
        UIHelper.createSystemBarTintManager(this, R.color.black_transparent);
        ButterKnife.bind(this);

        selectedIndex = getIntent().getIntExtra("index", 0);

        // A missing or unparseable data extra gives a null array, which leaves items empty rather
        // than failing.
        JSONArray array = ModelUtil.parseArray(getIntent().getStringExtra("data"));
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                items.add(ModelUtil.getStringAt(array, i));
            }
        }
        initViews();
    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back does the same as tapping outside: result 2001 and the slide-down animation.
			this.setResult(2001);
			this.finish();
            this.overridePendingTransition(0, R.anim.sliding_down_out_anim);
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// consumed without action
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
