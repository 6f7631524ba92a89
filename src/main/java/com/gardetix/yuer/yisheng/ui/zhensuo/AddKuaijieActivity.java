/*
 * Lets the user create, edit or delete a quick-reply text; the mode depends on whether the "data"
 * intent extra parses to a JSON object. onCreate sets the title and form once from that object.
 * Saving sends "Content" to the insert URL, or "Content" plus the object's "ID" to the update URL,
 * and delete sends that "ID" after a confirmation dialog. A successful save finishes with result
 * code 2000, a delete with 2003, and the return button or back key with 2001. A failed request
 * only dismisses the loading dialog and leaves the screen open.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.annotation.SuppressLint;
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

/**
 * 添加/修改快捷回复
 *
 */
public class AddKuaijieActivity extends BaseActivity {

	@BindView(R.id.returnBtn)
	ImageButton returnBtn;
	@BindView(R.id.titleTxt)
	TextView titleTxt;
	@BindView(R.id.addressEdit)
	EditText addressEdit;
	/**
	 * Bound by a numeric id; onclick treats the same id as the confirm-delete action.
	 */
	@BindView(2131165608)
	Button delBtn;
	
	/**
	 * The entry being edited, parsed once in onCreate; null means a new entry is being added.
	 */
	private JSONObject quickReply;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2131296396, 2131296332);
		UIHelper.createDefaultSystemBarTintManager(this);
		// No network fetch happens here, because the caller passes the whole entry as a JSON
		// string and the form can be filled at once.
		quickReply = ModelUtil.parseObject(getIntent().getStringExtra("data"));
		updateTitle();
		// Called directly, so the delete button is hidden for a new entry and shown for an
		// existing one before any user input.
		fillForm();
	}

	private void updateTitle() {
		returnBtn.setVisibility(View.VISIBLE);
		if (quickReply == null) {
			titleTxt.setText("添加快捷回复");
		} else {
			titleTxt.setText("修改快捷回复");
		}
	}

	private void fillForm() {
		if (quickReply != null) {
			delBtn.setVisibility(View.VISIBLE);
			addressEdit.setText(ModelUtil.getStringByPath(quickReply, "Content"));
		} else {
			delBtn.setVisibility(View.GONE);
		}
	}
	
	private void saveContent() {
		String content = addressEdit.getText().toString();
		// Only an empty string is rejected; text made only of spaces is still saved.
		if (TextUtils.isEmpty(content)) {
			alertDialogUtil.showMessage("请输入快捷回复文字");
		} else {
			loadingDialog.show(null, "保存中...");
			HttpParamModel p = new HttpParamModel();
			// Content is added before the branch because both insert and update send it.
			p.addParam("Content", content);
			if (quickReply == null) {
				httpUtil.requestParams(this, this.getClass().getName(), Config.URL.insertUrl, p,
						new HttpResponseHandler() {
							@Override
							public void onError(int statusCode) {
								loadingDialog.dismiss();
							}

							@Override
							public void onSuccess(JSONObject response) {
								setResult(2000);
								finish();
							}
						});
			} else {
				// Update adds the ID copied from the passed entry; for example, the entry
				// {"ID":"7","Content":"hi"} edited to "hello" sends Content=hello and ID=7.
				p.addParam("ID", ModelUtil.getStringByPath(quickReply, "ID"));
				httpUtil.requestParams(this, this.getClass().getName(), Config.URL.updateUrl, p,
						new HttpResponseHandler() {
							@Override
							public void onError(int statusCode) {
								loadingDialog.dismiss();
							}

							@Override
							public void onSuccess(JSONObject response) {
								setResult(2000);
								finish();
							}
						});
			}
		}
	}

	@SuppressLint("NewApi")
	private void confirmDelete() {
		alertDialogUtil.showDialog2("删除", "确认删除吗?", "取消", null, "确定", new AlertDialogUtil.AlertDialogCallBack() {

			@Override
			public void onConfirm() {
				// Runs only when the dialog's confirm button is pressed.
				deleteItem();
			}

		});
	}

	private void deleteItem() {
		loadingDialog.show(null, "删除中...");
		HttpParamModel p = new HttpParamModel();
		// quickReply is non-null whenever the delete button can be tapped, because fillForm sets
		// that button to GONE for a new entry.
		p.addParam("ID", ModelUtil.getStringByPath(quickReply, "ID"));
		httpUtil.requestParams(this, this.getClass().getName(), Config.URL.deleteUrl, p,
				new HttpResponseHandler() {
					@Override
					public void onError(int statusCode) {
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject response) {
						setResult(2003);
						finish();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Focus and camera keys are swallowed by returning true without doing anything.
		case KeyEvent.KEYCODE_FOCUS:
			break;
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back is routed through the return button's click, so it gives result code 2001 and
			// finishes, just as a tap does.
			returnBtn.performClick();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@OnClick({R.id.returnBtn, 2131165608, 2131165611})
	public void onclick(View v) {
		switch (v.getId()) {
		// This is the id delBtn is bound to.
		case 2131165608:
			confirmDelete();
			break;
		// This id has no field on the activity; only its click listener is attached by the view
		// binding.
		case 2131165611:
			saveContent();
			break;
		case R.id.returnBtn:
			setResult(2001);
			finish();
			break;
		default:
			break;
		}	
	}
	
}
