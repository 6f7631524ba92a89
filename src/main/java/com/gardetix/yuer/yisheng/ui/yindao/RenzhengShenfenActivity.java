/*
 * Lets a doctor fill three image slots (ID card, practising licence, title certificate), each
 * chosen from the gallery or the camera, cropped to 3:2 and uploaded, then submits the returned
 * server URLs for verification. The `type` field records which slot is being edited. The click
 * handler sets it, and the camera, crop, upload and upload-callback steps read it later, so it
 * must keep the same value from choosing a source until the upload response arrives. Control runs
 * from the dialog to gallery (3000) or camera (3001), through onActivityResult to the cropper
 * (6709), then to uploadFile, whose success stores the URL that commitData later posts.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import com.gardetix.yuer.yisheng.app.Config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.ResultModel;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.WodeFileUploadModel;
import com.gardetix.yuer.yisheng.bean.yindao.LoginModel;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.ThreadImageLoader;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.cropimage.Crop;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;

public class RenzhengShenfenActivity extends BaseActivity {

	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;

	@BindView(R.id.title_txt)
	TextView titleTxt;

	@BindView(R.id.shenfenzheng_img)
	ImageView shenfenzhengImg;

	@BindView(R.id.zhiyezheng_img)
	ImageView zhiyezhengImg;

	@BindView(R.id.zhichengzhengshu_img)
	ImageView zhichengzhengshuImg;

	/**
	 * Builds the per-slot temp file paths that the camera, the cropper and the upload all share.
	 */
	private BitmapUtil bitmaputil;
	/**
	 * Dialog item labels; the dialog handler treats index 0 as gallery and index 1 as camera.
	 */
	private String[] paizhaoStr;
	/**
	 * Read from SPUtils in onCreate; both requests take the token and user ID from it, so it must
	 * be non-null.
	 */
	private User user;

	/**
	 * May be null, in which case every slot starts empty.
	 */
	private LoginModel model;

	private String doctorID;

	/**
	 * Start as "" so commitData's isEmpty check treats a slot that was never filled as missing; a
	 * null from the model is treated as missing too.
	 */
	private String shenfenUrl = "";
	private String zhiyeUrl = "";
	private String zhichengUrl = "";

	/**
	 * Holds 1, 2 or 3 to select a slot; any other value falls back to the "user_temp" file and
	 * changes no slot after upload.
	 */
	private int type = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renzhengshenfen);
		// Binding must come before initUi and initData, because both touch the bound views.
		ButterKnife.bind(this);
		user = SPUtils.getUserInfo(this);

		doctorID = getIntent().getStringExtra("DoctorID");
		model = (LoginModel) getIntent().getSerializableExtra("model");

		bitmaputil = new BitmapUtil();
		paizhaoStr = getResources().getStringArray(R.array.paizhao);
		initUi();
		initData();
	}

	@OnClick({ R.id.shenfenrenzheng_shenfenzheng_layout, R.id.shenfenrenzheng_zhiyezhneg_layout,
		R.id.shenfenrenzheng_zhichengzhengshu_layout, R.id.shenfenrenzheng_submit_btn, R.id.title_return_btn })
	public void onclick(View v) {
		switch (v.getId()) {
		// 第一步，身份证认证
			case R.id.shenfenrenzheng_shenfenzheng_layout: {
				// Set before the dialog opens, because every later step reads it to pick the temp
				// file and the target view.
				type = 1;
				initSelectPhotoDialog();
				break;
			}
			// 执业证
			case R.id.shenfenrenzheng_zhiyezhneg_layout: {
				type = 2;
				initSelectPhotoDialog();
				break;
			}
			// 职称证书
			case R.id.shenfenrenzheng_zhichengzhengshu_layout: {
				type = 3;
				initSelectPhotoDialog();
				break;
			}
			// 提交
			case R.id.shenfenrenzheng_submit_btn: {
				commitData();
				break;
			}
			case R.id.title_return_btn: {
				// Result 2001 means the user left without submitting; a successful submit uses
				// 2000 instead.
				this.setResult(2001);
				this.finish();
				break;
			}
			default:
				break;
		}
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("更新我的身份");
	}

	/**
	 * 初始化图片
	 */
	private void initData() {
		// Seeding the URL fields from the model lets a user who already uploaded images resubmit
		// without uploading them again.
		if (model != null) {
			shenfenUrl = model.getCardIDPic();
			ThreadImageLoader loader = new ThreadImageLoader(this, shenfenzhengImg, model.getCardIDPic());
			loader.execute();

			zhiyeUrl = model.getCertificatePic();
			ThreadImageLoader loader2 = new ThreadImageLoader(this, zhiyezhengImg, model.getCertificatePic());
			loader2.execute();

			zhichengUrl = model.getTitlePic();
			ThreadImageLoader loader3 = new ThreadImageLoader(this, zhichengzhengshuImg, model.getTitlePic());
			loader3.execute();
		}
	}

	/**
	 * 选择图片来源（相册或相机）
	 */
	public void initSelectPhotoDialog() {
		AlertDialog.Builder b = null;
		// The themed Builder constructor needs API 11, so older devices use the plain one.
		if (Build.VERSION.SDK_INT >= 11) {
			b = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
		} else {
			b = new AlertDialog.Builder(this);
		}
		b.setTitle("修改头像").setItems(paizhaoStr, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Choosing a gallery or camera item dismisses the dialog after starting the
				// picker.
				if (which == 0) {
					initFromXiangCe();
					dialog.dismiss();
				} else if (which == 1) {
					initFromXiangJi();
					dialog.dismiss();
				}
			}
		}).create().show();
	}

	/**
	 * 从相册获取图片
	 */
	public void initFromXiangCe() {
		Intent i = new Intent(Intent.ACTION_PICK, null);
		i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		// Request code 3000 is handled in onActivityResult, which sends the picked URI to the
		// cropper.
		startActivityForResult(i, 3000);
	}

	/**
	 * 从相机获取图片
	 */
	public void initFromXiangJi() {
		String temp = "user_temp";
		switch (type) {
			case 1:
				temp = "shenfenzheng_temp";
				break;
			case 2:
				temp = "zhiyezheng_temp";
				break;
			case 3:
				temp = "zhichengzhengshu_temp";
				break;
			default:
				break;
		}
		Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full photo to the slot's temp file, for example
		// zhiyezheng_temp.jpg for type 2. onActivityResult 3001 rebuilds this same path from type
		// rather than reading the returned intent.
		Uri uri = Uri.fromFile(new File(bitmaputil.getUserFileUrl(temp) + ".jpg"));
		openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		startActivityForResult(openCameraIntent, 3001);
	}

	/**
	 * 裁剪照片
	 *
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		String temp = "user_temp";
		switch (type) {
			case 1:
				temp = "shenfenzheng_temp";
				break;
			case 2:
				temp = "zhiyezheng_temp";
				break;
			case 3:
				temp = "zhichengzhengshu_temp";
				break;
			default:
				break;
		}
		// The crop output overwrites the same temp file as the camera source, and uploadFile later
		// reads it by the same name.
		Uri dintaUri = Uri.fromFile(new File(bitmaputil.getUserFileUrl(temp) + ".jpg"));
		// 390 by 260 is exactly 3:2, so the size cap matches the aspect ratio. The crop result
		// comes back with request code 6709.
		new Crop(uri).output(dintaUri).withAspect(3, 2).withMaxSize(390, 260).start(RenzhengShenfenActivity.this);
	}

	/**
	 * 上传裁剪后的图片
	 *
	 * @param picdata
	 */
	public void setPicToView(Intent picdata) {
		// The intent is not read; the cropped image is taken from the slot's temp file by path.
		uploadFile();
	}

	private void commitData() {

		// Only the first two slots are required; the title image URL is sent even when it is
		// empty.
		if (TextUtils.isEmpty(shenfenUrl)) {
			UIHelper.showToast(this, "请上传身份证");
		} else if (TextUtils.isEmpty(zhiyeUrl)) {
			UIHelper.showToast(this, "请上传医师执业证");
		} else {
			UIHelper.showProgress(RenzhengShenfenActivity.this, null, "努力提交中...");
			RequestParams params = new RequestParams();
			params.put("DoctorID", doctorID);
			params.put("CardIDPic", shenfenUrl);
			params.put("CertificatePic", zhiyeUrl);
			params.put("TitlePic", zhichengUrl);
			params.put("Token", user.getToken());
			params.put("TokenType", "2");
			params.put("ID", user.getUserId());
			LogUtil.i("params", "url=http://www.host.example/api/DReady/PostAuthTwo");
			// The request is async; the progress dialog shown above is hidden first in both
			// callbacks.
			httpUtil.post(Config.getBaseUrl() + "/api/DReady/PostAuthTwo", params, new TextHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					LogUtil.i("result", "result=" + response);
					UIHelper.hideProgress();
					// Invalid JSON, a null parse result and a parse exception each end in a toast,
					// and the activity stays open.
					boolean isVaild = GsonUtil.isValidJson(response);
					if (isVaild) {
						ResultModel result = null;
						try {
							result = GsonUtil.getParserData(response, ResultModel.class);
							if (result != null) {
								// Only code 1 counts as success; it sets result 2000 and closes
								// the activity. Any other code shows the server's message.
								if (result.getCode() == 1) {

									UIHelper.showToast(RenzhengShenfenActivity.this, "认证信息提交完成");
									setResult(2000);
									finish();
								} else {
									UIHelper.showToast(RenzhengShenfenActivity.this, result.getMessage());
								}
							} else {
								UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
							}
						} catch (Exception e) {
							e.printStackTrace();
							UIHelper.showToast(getApplicationContext(), "数据异常");
						}
					} else {
						UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
					}
				}

				// 当访问网络失败时调用该方法
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
					error.printStackTrace();
					UIHelper.hideProgress();
					UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
				}
			});
		}

	}

	/**
	 * 上传图片到服务器
	 */
	private void uploadFile() {
		// The try exists for FileNotFoundException from putting a File param whose temp file is
		// missing. In that case no request is sent.
		try {
			RequestParams params = new RequestParams();
			params.put("folderName", "Doctor");
			String temp = "user_temp";
			switch (type) {
				case 1:
					temp = "shenfenzheng_temp";
					break;
				case 2:
					temp = "zhiyezheng_temp";
					break;
				case 3:
					temp = "zhichengzhengshu_temp";
					break;
				default:
					break;
			}
			params.put("Token", user.getToken());
			params.put("TokenType", "2");
			params.put("ID", user.getUserId());
			// The cropped image for the current slot, for example shenfenzheng_temp.jpg when type
			// is 1.
			params.put("uploadfile", new File(bitmaputil.getUserFileUrl(temp) + ".jpg"));
			LogUtil.i("params", "url=http://www.host.example/Helper/UpLoadFile.ashx");

			// 弹出进度条
			UIHelper.showProgress(this, null, "图片上传中...");
			// The progress dialog is shown only after the params are built, so a missing file
			// never leaves it open.
			httpUtil.post(Config.getBaseUrl() + "/Helper/UpLoadFile.ashx", params, new TextHttpResponseHandler() {

				/**
				 * onSuccess Method: 当访问网络成功后调用该方法
				 *
				 */
				@Override
				public void onSuccess(int statusCode, Header[] headers, String response) {
					LogUtil.i("result", "result=" + response);
					// 隐藏进度条
					UIHelper.hideProgress();
					boolean isVaild = GsonUtil.isValidJson(response);
					if (isVaild) {
						WodeFileUploadModel result = null;
						try {
							result = GsonUtil.getParserData(response, WodeFileUploadModel.class);
							if (result != null) {
								if (result.getCode() == 1) {
									// type is read when the response arrives, so it must still
									// name the slot that started this upload.
									switch (type) {
										case 1: {
											ThreadImageLoader mLoader = new ThreadImageLoader(
												RenzhengShenfenActivity.this,
												shenfenzhengImg,
												result.getFileurl());
											mLoader.execute();
											// The returned URL replaces the slot's earlier value,
											// and commitData sends it.
											shenfenUrl = result.getFileurl();
											break;
										}
										case 2: {
											ThreadImageLoader mLoader2 = new ThreadImageLoader(
												RenzhengShenfenActivity.this,
												zhiyezhengImg,
												result.getFileurl());
											mLoader2.execute();
											zhiyeUrl = result.getFileurl();
											break;
										}
										case 3: {
											ThreadImageLoader mLoader3 = new ThreadImageLoader(
												RenzhengShenfenActivity.this,
												zhichengzhengshuImg,
												result.getFileurl());
											mLoader3.execute();
											zhichengUrl = result.getFileurl();
											break;
										}
										default:
											break;
									}

								} else {
									// 提示后台返回的错误信息
									UIHelper.showToast(getApplicationContext(), result.getMessage());
								}
							} else {
								UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
							}
						} catch (Exception e) {
							e.printStackTrace();
							UIHelper.showToast(getApplicationContext(), "数据异常");
						}
					} else {
						UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
					}
				}

				// 当访问网络失败时调用该方法
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
					error.printStackTrace();
					// 隐藏进度条
					UIHelper.hideProgress();
					UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
				}
			});
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			UIHelper.showToast(getApplicationContext(), "文件不存在");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through the title button, so it gives the same result code 2001 and
		// finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA) {
			// The focus and camera keys are consumed and do nothing here.
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// 选择图片，相册
			case 3000: {
				switch (resultCode) {
					case Activity.RESULT_OK: {
						// A gallery pick returns its image URI in data, and that URI goes straight
						// to the cropper.
						startPhotoZoom(data.getData());
						break;
					}
					default:
						break;
				}
				break;
			}

			// 选择图片，相机
			case 3001: {
				switch (resultCode) {
					case Activity.RESULT_OK: {
						// 相机照片保存在与当前证件类型对应的临时文件中
						String name = type == 1 ? "shenfenzheng_temp" : type == 2 ? "zhiyezheng_temp"
							: type == 3 ? "zhichengzhengshu_temp" : "user_temp";
						File temp = new File(bitmaputil.getUserFileUrl(name) + ".jpg");
						// The camera photo is cropped from the file it was written to, chosen by
						// type in the same way as in initFromXiangJi.
						startPhotoZoom(Uri.fromFile(temp));
						break;
					}
					default:
						break;
				}
				break;
			}
			// 返回裁剪过的图片
			case 6709: {
				switch (resultCode) {
					case Activity.RESULT_OK: {
						// The upload runs only when the cropper returned an intent, even though
						// setPicToView does not read it.
						if (data != null)
							setPicToView(data);
						break;
					}
					default:
						break;
				}
				break;
			}
			default:
				break;
		}
		// super is called for every request code, after this activity's own handling.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
