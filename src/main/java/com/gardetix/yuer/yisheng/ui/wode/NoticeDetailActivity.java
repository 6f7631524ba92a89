/*
 * Edits a single bulletin notice. onCreate parses the notice passed under "data", and a null
 * notice turns the screen into a new-notice editor with the delete button hidden. Saving posts the
 * text, plus BulletinID when editing; deleting posts only the id, after a confirm dialog. On
 * success, either request finishes with result 2000 and the server's ResultMessage under "msg",
 * which the list screen uses to refresh; on error only the loading dialog is closed, so the user
 * can retry.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

public class NoticeDetailActivity extends BaseActivity {
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.add_btn)
    Button delBtn;
    @BindView(R.id.edit)
    EditText edit;

    /**
     * Replaced in onCreate by the parsed intent extra; null there means a new notice, which every
     * later null check relies on.
     */
    JSONObject notice = new JSONObject();

    private void fillContent() {
        if(notice != null) {
            edit.setText(ModelUtil.getStringByPath(notice, "Content"));
        }
    }

    private void saveNotice() {
        // Empty text shows a prompt and sends nothing; text made only of spaces is not empty and
        // is sent.
        if(TextUtils.isEmpty(edit.getText().toString())) {
            alertDialogUtil.showMessage("请详细填写公告信息");
        } else {
            loadingDialog.show(null, "保存中...");
            HttpParamModel params = new HttpParamModel();
            // The same save URL is used in both cases, and only the presence of BulletinID
            // differs.
            if(notice != null) {
                params.addParam("Content", edit.getText().toString());
                params.addParam("BulletinID", ModelUtil.getStringByPath(notice, "BulletinID"));
            } else {
                params.addParam("Content", edit.getText().toString());
            }
            httpUtil.postParams(NoticeDetailActivity.this, this.getClass().getName(), Config.URL.saveDoctorBulletUrl, params, new HttpResponseHandler() {
                @Override
                public void onError(int status) {
                    loadingDialog.dismiss();
                }
                @Override
                public void onSuccess(JSONObject response) {
                    Intent data = new Intent();
                    data.putExtra("msg", ModelUtil.getStringByPath(response, "ResultMessage"));
                    NoticeDetailActivity.this.setResult(2000, data);
                    NoticeDetailActivity.this.finish();
                }
            });
        }
    }

    /**
     * Reached only when notice is non-null, since the delete button is hidden otherwise; sends
     * just the BulletinID.
     */
    private void deleteNotice() {
        loadingDialog.show(null, "删除中...");
        HttpParamModel params = new HttpParamModel();
        params.addParam("BulletinID", ModelUtil.getStringByPath(notice, "BulletinID"));
        httpUtil.postParams(NoticeDetailActivity.this, this.getClass().getName(), Config.URL.deleteDoctorBulletUrl, params, new HttpResponseHandler() {
            @Override
            public void onError(int status) {
                loadingDialog.dismiss();
            }
            @Override
            public void onSuccess(JSONObject response) {
                Intent data = new Intent();
                data.putExtra("msg", ModelUtil.getStringByPath(response, "ResultMessage"));
                NoticeDetailActivity.this.setResult(2000, data);
                NoticeDetailActivity.this.finish();
            }
        });
    }

    private void setupViews() {
        titleTxt.setText("公告栏");
        returnBtn.setVisibility(View.VISIBLE);
        // The add_btn slot in the title bar serves as the delete button here and is shown only for
        // an existing notice.
        if(notice != null) {
            delBtn.setVisibility(View.VISIBLE);
            delBtn.setText("删除");
        } else {
            delBtn.setVisibility(View.GONE);
            delBtn.setText("");
        }
        edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // For the four listed editor action ids the notice is saved and the soft keyboard
                // hidden; returning false leaves the editor's default handling in place.
                if (actionId == 3 || actionId == 4 || actionId == 2 || actionId == 6) {
                    saveNotice();
                    UIHelper.hideSoftInput(NoticeDetailActivity.this, edit.getApplicationWindowToken());
                }
                return false;
            }
        });
    }

    /**
     * Only the confirm button runs deleteNotice; the cancel button has no callback.
     */
    private void confirmDelete() {
        alertDialogUtil.showDialog2("提示", "是否确认删除此公告？", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {
            @Override
            public void onConfirm() {
                deleteNotice();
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
        setContentLayout(R.layout.main, R.layout.notice_detail_activity);
        UIHelper.createDefaultSystemBarTintManager(this);

        // No "data" extra is set when the list screen's add button opened this screen.
        notice = ModelUtil.parseObject(getIntent().getStringExtra("data"));

        setupViews();
        fillContent();
    }

    @OnClick({R.id.return_btn, R.id.add_btn, R.id.save_btn})
    public void onclick(View v) {
        switch(v.getId()) {
            case R.id.return_btn: {
                // 2001 is not a code the list screen refreshes on, so backing out leaves the list
                // unchanged.
                this.setResult(2001);
                this.finish();
                break;
            }
            case R.id.add_btn: {
                confirmDelete();
                break;
            }
            case R.id.save_btn: {
                saveNotice();
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
            ret = true;
        } else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
