/*
 * Edits one text health experience. With an "ArticleID" extra, it first loads that article's title
 * and content into the edit boxes; without one, it starts blank. Submitting needs both boxes
 * filled and posts the id, title and content together to the save endpoint. A reply whose
 * "ResultCode" is above zero returns 2000 and closes the screen. The same articleId field decides
 * whether to load and which article the save targets, so a new article is posted with a null or
 * empty id. Leaving by the return button or the back key returns 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;

import org.json.JSONObject;

/**
 * 写或修改一篇文字健康经验（修改时传入"ArticleID"），提交成功返回2000
 */
public class JingYanTextActivity extends BaseActivity implements View.OnClickListener {

    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * Read once in onCreate and reused by submit; null or empty means a new article is being
     * written.
     */
    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(-1, R.layout.activity_jing_yan_text);
        ((TextView) findViewById(R.id.title_txt)).setText("健康经验");
        titleEdit = (EditText) findViewById(R.id.jingyan_title_edit);
        contentEdit = (EditText) findViewById(R.id.jingyan_content_edit);
        findViewById(R.id.return_btn).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
        articleId = getIntent().getStringExtra("ArticleID");
        // The load and its dialog are skipped for a new article, so the dialog only appears when
        // there is something to wait for.
        if (!TextUtils.isEmpty(articleId)) {
            loadingDialog.show(null, "加载中...");
            loadArticle();
        }
    }

    private void loadArticle() {
        HttpParamModel param = new HttpParamModel();
        param.addParam("ArticleID", articleId);
        httpUtil.requestParams(this, getClass().getName(), Config.URL.articleDetailsUrl, param, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                titleEdit.setText(ModelUtil.getStringByPath(result, "Title"));
                contentEdit.setText(ModelUtil.getStringByPath(result, "Content"));
            }
        });
    }

    private void submit() {
        String title = titleEdit.getText().toString();
        String content = contentEdit.getText().toString();
        // The title is checked first, so with both boxes empty only the title prompt is shown.
        if (TextUtils.isEmpty(title)) {
            toastUtil.showToast("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            toastUtil.showToast("请输入内容");
            return;
        }
        HttpParamModel param = new HttpParamModel();
        // Added even for a new article, where the id is null or empty.
        param.addParam("ArticleID", articleId);
        param.addParam("Title", title);
        param.addParam("Content", content);
        loadingDialog.show(null, "提交中...");
        httpUtil.postParams(this, getClass().getName(), Config.URL.healthExperienceSaveUrl, param, new HttpResponseHandler() {
            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // A ResultCode of 0 or less keeps the screen and its text, so the user can submit
                // again.
                if (ModelUtil.getIntByPath(result, "ResultCode") > 0) {
                    setResult(2000);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                // 2001 marks leaving without saving, so the caller can tell it apart from the 2000
                // of a successful save.
                setResult(2001);
                finish();
                break;
            case R.id.right_btn:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back goes through the return button so it reports 2001 too.
            findViewById(R.id.return_btn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
