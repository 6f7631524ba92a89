/*
 * Lets the user add, edit or delete one frequently used doctor's order text; the "Id" intent extra
 * chooses the mode. With no id, the screen starts empty and a save posts the text to the insert
 * URL. With an id, it fetches the entry and fills the edit box from its "Detail" value; a save
 * then posts Id plus text to the update URL, and delete asks for confirmation before calling the
 * delete URL. A successful save finishes with result code 2000, a delete with 2003, and leaving
 * through the return button or back key with 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.annotation.SuppressLint;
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

/**
 * 添加常用医嘱
 *
 */
public class AddChargeActivity extends BaseActivity {

	@BindView(R.id.returnBtn)
	ImageButton returnBtn;
	@BindView(R.id.titleTxt)
	TextView titleTxt;
	@BindView(R.id.chargeEdit)
	EditText chargeEdit;
	/**
	 * Bound by a numeric id; onclick treats the same id as the confirm-delete action.
	 */
	@BindView(2131165277)
	Button delBtn;

	/**
	 * Holds the server's response for an existing entry; it stays null until loadDetail succeeds,
	 * and fillForm uses it to decide whether the delete button is shown.
	 */
	private JSONObject chargeDetail;
	private String chargeId;

	/**
	 * Starts true, turns false after the first successful detail load, and is passed as the last
	 * argument of that request.
	 */
	private boolean isNewCharge = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2131296396, 2131296294);
		UIHelper.createDefaultSystemBarTintManager(this);
		chargeId = getIntent().getStringExtra("Id");
		updateTitle();
		// A null id and an empty "Id" extra both count as a new entry, so nothing is fetched and
		// the title reads as adding.
		if (!TextUtils.isEmpty(chargeId)) {
			loadingDialog.show(null, "加载中...");
			loadDetail();
		}
	}

	private void updateTitle() {
		returnBtn.setVisibility(View.VISIBLE);
		if (TextUtils.isEmpty(chargeId)) {
			titleTxt.setText("添加常用医嘱");
		} else {
			titleTxt.setText("修改常用医嘱");
		}
	}

	private void loadDetail() {
		HttpParamModel p = new HttpParamModel();
		p.addParam("Id", chargeId);
		httpUtil.requestParams(this, this.getClass().getName(), Config.URL.doctorChargeDetailUrl, p, new HttpResponseHandler() {
			@Override
			public void onStart() {
				showLoadingView();
			}

			@Override
			public void onError(int statusCode) {
				// On failure the dialog is dismissed and the form stays empty, with delBtn's
				// visibility left unchanged.
				loadingDialog.dismiss();
			}

			@Override
			public void onSuccess(JSONObject response) {
				isNewCharge = false;
				hideLoadingView();
				chargeDetail = response;
				// fillForm is called only from here, so the edit box is filled only after the
				// response arrives.
				fillForm();
			}
		}, isNewCharge);
	}

	private void fillForm() {
		if (chargeDetail != null) {
			delBtn.setVisibility(View.VISIBLE);
			chargeEdit.setText(ModelUtil.getStringByPath(chargeDetail, "Detail"));
		} else {
			delBtn.setVisibility(View.GONE);
		}
	}

	private void saveCharge() {
		String content = chargeEdit.getText().toString();
		// Only an empty string is rejected; text made only of spaces passes this check and is
		// sent.
		if (TextUtils.isEmpty(content)) {
			alertDialogUtil.showMessage("请输入您常用的医嘱内容");
		} else {
			loadingDialog.show(null, "保存中...");
			HttpParamModel p = new HttpParamModel();
			// For example, with no id the request carries only Detail=content; with an id of "12"
			// it carries Id=12 and Detail=content.
			if (TextUtils.isEmpty(chargeId)) {
				p.addParam("Detail", content);
				httpUtil.requestParams(this, this.getClass().getName(), Config.URL.insertDoctorChargeUrl, p,
						new HttpResponseHandler() {
							@Override
							public void onError(int statusCode) {
								loadingDialog.dismiss();
							}

							@Override
							public void onSuccess(JSONObject response) {
								Intent i = new Intent();
								// The caller gets the Detail text read from the server's response,
								// not the text typed into the edit box.
								i.putExtra("Detail", ModelUtil.getStringByPath(response, "Detail"));
								setResult(2000, i);
								finish();
							}
						});
			} else {
				p.addParam("Id", chargeId);
				p.addParam("Detail", content);
				httpUtil.requestParams(this, this.getClass().getName(), Config.URL.updateDoctorChargeUrl, p,
						new HttpResponseHandler() {
							@Override
							public void onError(int statusCode) {
								loadingDialog.dismiss();
							}

							@Override
							public void onSuccess(JSONObject response) {
								// Unlike the insert path, the update result carries no extras.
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
                // Deletion runs only from the dialog's confirm button; the cancel button has no
                // callback.
                deleteCharge();
            }
		});
	}

	private void deleteCharge() {
		loadingDialog.show(null, "删除中...");
		HttpParamModel p = new HttpParamModel();
		// Sends the id that came in the intent; the entry itself is not re-read before deleting.
		p.addParam("Id", chargeId);
		httpUtil.requestParams(this, this.getClass().getName(), Config.URL.deleteDoctorChargeListUrl, p,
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
		// Focus and camera keys are consumed with no action, and the method returns true so the
		// system does not handle them either.
		case KeyEvent.KEYCODE_FOCUS:
			break;
		case KeyEvent.KEYCODE_CAMERA:
			break;
		case KeyEvent.KEYCODE_BACK:
			// Back is routed through the return button's click, so it gives the same result code
			// 2001 and finish as tapping that button.
			returnBtn.performClick();
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}

		return true;
	}

	@OnClick({R.id.returnBtn, 2131165277, 2131165280})
	public void onclick(View v) {
		switch (v.getId()) {
		// This is the id delBtn is bound to.
		case 2131165277:
			confirmDelete();
			break;
		// This id has no field on the activity; only its click listener is attached by the view
		// binding.
		case 2131165280:
			saveCharge();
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
