/*
 * Collects a doctor's certification profile (avatar, name, city, hospital, department, title,
 * certificate photo, service directions and specialty) and posts it to the server. On create it
 * reads the cached user and the intent extras, then getDatas fetches the department, title and
 * direction lists; only after they arrive does initData prefill the form from an optional
 * LoginModel. City, department and direction come back from child activities through
 * onActivityResult with result code 2000, while the title comes from a dialog. Photos go from
 * gallery or camera, through a crop into a temp file, and are uploaded; the `type` field decides
 * throughout whether that chain handles the avatar or the certificate. submitData validates the
 * fields in a fixed order and, when the server accepts, opens ShenheActivity and finishes with
 * result 2000.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.gardetix.yuer.yisheng.bean.yindao.FangxiangModel;
import com.gardetix.yuer.yisheng.bean.yindao.KeshiModel;
import com.gardetix.yuer.yisheng.bean.yindao.LoginModel;
import com.gardetix.yuer.yisheng.bean.yindao.ProvincesModel;
import com.gardetix.yuer.yisheng.bean.yindao.RenzhengViewModel;
import com.gardetix.yuer.yisheng.bean.yindao.ZhichengModel;
import com.gardetix.yuer.yisheng.ui.adapter.SelectZhichengAdapter;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.CitySelectActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.ThreadImageLoader;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.cropimage.Crop;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class RenzhengJibenActivity extends BaseActivity {
	/**
	 * Full department list, refilled in place by getDatas and handed whole to KeshiSelectActivity
	 * so the picker can show every option.
	 */
	private ArrayList<KeshiModel> keshiDatas = new ArrayList<KeshiModel>();
	private ArrayList<FangxiangModel> fangxiangDatas = new ArrayList<FangxiangModel>(); // 所有服务方向
	/**
	 * Unlike the other lists, getDatas replaces this reference instead of refilling it. The title
	 * dialog reads the field when it opens, so it shows an empty list until the data has loaded.
	 */
	private List<ZhichengModel> zhichengDatas = new ArrayList<ZhichengModel>(); // 所有职称数据
	/**
	 * Current service-direction selection; its order fixes both the comma-joined button text and
	 * the comma-joined ID list sent on submit. Request 1015 replaces the whole list.
	 */
	private ArrayList<FangxiangModel> fangxiangModel = new ArrayList<FangxiangModel>(); // 已选服务方向
	/**
	 * Photo-source options; the dialog treats index 0 as the gallery and index 1 as the camera.
	 */
	private String[] paizhaoStr;
	/**
	 * Set either by initData or by the city picker; submitData reads the province and city IDs
	 * from these, not from the button text.
	 */
	private ProvincesModel shengModel, shiModel;
	/**
	 * Current department, passed to the picker as the preselected value; a prefilled one carries
	 * only a name with ID "-1".
	 */
	private KeshiModel keshiModel;
	/**
	 * Title ID sent as "Title" on submit; zhichengBtn's text is only checked for emptiness.
	 */
	private String selectZhicheng = "";
	@BindView(R.id.title_return_btn)
	ImageButton returnBtn;
	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.renzheng_touxiang_user_img)
	ImageView touxiangImg;
	@BindView(R.id.renzheng_jiben_name)
	EditText nameEdit;
	@BindView(R.id.renzheng_jiben_chengshi_btn)
	Button chengshiBtn;
	@BindView(R.id.renzheng_jiben_yiyuan)
	EditText yiyuanEdit;
	@BindView(R.id.renzheng_jiben_keshi_btn)
	Button keshiBtn;
	@BindView(R.id.renzheng_jiben_zhicheng_btn)
	Button zhichengBtn;
	@BindView(R.id.renzheng_zhengshu_img)
	ImageView zhengshuImg;
	@BindView(R.id.renzheng_jiben_fangxiang_btn)
	Button fangxiangBtn;
	@BindView(R.id.renzheng_jiben_shanchang)
	EditText shanchangEdit;
	@BindView(R.id.renzheng_shili_layout)
	LinearLayout shiliLayout;
	private User user;
	private String doctorID;
	/**
	 * Stays empty until an upload succeeds or initData copies the saved URL; submitData refuses to
	 * post while it is empty.
	 */
	private String touxiangUrl = "";
	private String zhengshuUrl = "";
	/**
	 * Set just before the photo dialog opens and read later by the camera, crop, result and upload
	 * steps, which all derive the same temp file name from it; changing it mid-chain would crop or
	 * upload the other image.
	 */
	private int type = 0; // 0：选头像；1：选证书
	/**
	 * Optional prefill data; when it is null, initData leaves the form blank.
	 */
	private LoginModel model = null;
	private BitmapUtil bitmaputil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renzheng_jiben);
		ButterKnife.bind(this);
		user = SPUtils.getUserInfo(RenzhengJibenActivity.this);
		bitmaputil = new BitmapUtil();
		paizhaoStr = getResources().getStringArray(R.array.paizhao);
		// Sent as DoctorID on submit and as ID and DoctorID on uploads.
		doctorID = getIntent().getStringExtra("DoctorID");
		model = (LoginModel) getIntent().getSerializableExtra("model");
		initUi();

		// The progress dialog is hidden by either getDatas callback, so it stays up until the list
		// request ends.
		UIHelper.showProgress(RenzhengJibenActivity.this, null, "努力加载中...");
		getDatas();
	}

	/**
	 * Single click handler for every bound control, dispatched on view ID; each picker uses its
	 * own request code, which onActivityResult matches.
	 */
	@OnClick({ R.id.renzheng_touxiang_user_img, R.id.renzheng_shili_btn,
			R.id.renzheng_jiben_chengshi_btn, R.id.renzheng_jiben_keshi_btn,
			R.id.renzheng_jiben_zhicheng_btn, R.id.renzheng_zhengshu_img,
			R.id.renzheng_jiben_fangxiang_btn, R.id.renzheng_jiben_submit,
			R.id.renzheng_shili_layout, R.id.title_return_btn })
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.title_return_btn:
			// Result 2001 marks leaving without submitting; the back key is routed here too
			// through onKeyDown.
			setResult(2001);
			RenzhengJibenActivity.this.finish();
			break;
		case R.id.renzheng_touxiang_user_img:
			type = 0; // 选头像
			initSelectPhotoDialog();
			break;
		case R.id.renzheng_shili_layout:
			// Tapping the shown example layout hides it again; the example button on the form
			// shows it.
			shiliLayout.setVisibility(View.GONE);
			break;
		case R.id.renzheng_shili_btn:
			shiliLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.renzheng_jiben_chengshi_btn:
			Intent city = new Intent();
			city.setClass(RenzhengJibenActivity.this, CitySelectActivity.class);
			startActivityForResult(city, 1013);
			break;
		case R.id.renzheng_jiben_keshi_btn:
			Intent keshi = new Intent();
			// Passes the full list plus the current selection (possibly null) so the picker can
			// mark it.
			keshi.putParcelableArrayListExtra("datas", keshiDatas);
			keshi.putExtra("model", keshiModel);
			keshi.setClass(RenzhengJibenActivity.this, KeshiSelectActivity.class);
			startActivityForResult(keshi, 1014);
			break;
		case R.id.renzheng_jiben_zhicheng_btn:
			initSelectZhichengDialog();
			break;
		case R.id.renzheng_zhengshu_img:
			type = 1; // 选证书
			initSelectPhotoDialog();
			break;
		case R.id.renzheng_jiben_fangxiang_btn:
			Intent fangxiang = new Intent();
			// Both lists travel as serializable ArrayList extras; the picker returns its choice as
			// a parcelable list under "fangxiangModel".
			fangxiang.putExtra("datas", fangxiangDatas);
			fangxiang.putExtra("model", fangxiangModel);
			fangxiang.setClass(RenzhengJibenActivity.this,
					FangxiangSelectActivity.class);
			startActivityForResult(fangxiang, 1015);
			break;
		case R.id.renzheng_jiben_submit:
			submitData();
			break;
		default:
			break;
		}
	}

	private void initUi() {
		returnBtn.setVisibility(View.VISIBLE);
		titleTxt.setText("认证信息");
	}

	/**
	 * Called only from getDatas success, so the lists already exist when the saved profile is
	 * copied into the form.
	 */
	private void initData() {
		if (model != null) {
			touxiangUrl = model.getHeadPic();
			new ThreadImageLoader(this, touxiangImg, model.getHeadPic())
					.execute();
			nameEdit.setText(model.getName());
			shengModel = model.getShengModel();
			shiModel = model.getShiModel();
			if (shengModel != null && shiModel != null) {
				chengshiBtn.setText(shengModel.getName() + "-"
						+ shiModel.getName());
			}
			yiyuanEdit.setText(model.getInoffice());
			// Only the department name is known here, so a fresh model with ID "-1" stands in as
			// the preselection for the picker.
			keshiModel=new KeshiModel();
			keshiModel.setDepartment(model.getDepartment());
			keshiModel.setDepartmentID("-1");
			keshiBtn.setText(model.getDepartment());
			if (model.getZhichengModel() != null) {
				selectZhicheng = model.getZhichengModel().getTitleID();
				zhichengBtn.setText(model.getZhichengModel().getTitle());
			}
			zhengshuUrl = model.getCertificatePic();
			new ThreadImageLoader(RenzhengJibenActivity.this, zhengshuImg,
					model.getCertificatePic()).execute();
			// Copies into the existing list rather than keeping the model's list, so later edits
			// do not touch the LoginModel.
			fangxiangModel.clear();
			fangxiangModel.addAll(model.getFangxiangModel());
			// Joins names with commas, e.g. ["A","B"] gives "A,B"; an empty list gives "", which
			// later fails the direction check.
			String fangxiangStr = "";
			for (int i = 0; i < fangxiangModel.size(); i++) {
				fangxiangStr += fangxiangModel.get(i).getName();
				if (i != fangxiangModel.size() - 1) {
					fangxiangStr += ",";
				}
			}
			fangxiangBtn.setText(fangxiangStr);
			shanchangEdit.setText(model.getGoodField());
		}
	}

	/**
	 * Reads most values from view text, so a selection counts as made once its button shows
	 * non-empty text.
	 */
	private void submitData() {
		String name = nameEdit.getText().toString();
		String city = chengshiBtn.getText().toString();
		String yiyuan = yiyuanEdit.getText().toString();
		String keshi = keshiBtn.getText().toString();
		String zhicheng = zhichengBtn.getText().toString();
		String shanchang = shanchangEdit.getText().toString();
		String fangxiang = fangxiangBtn.getText().toString();
		// Checks stop at the first failure, show a toast and send nothing; e.g. with the avatar
		// uploaded but the name blank, only "请输入真实姓名" appears.
		if (TextUtils.isEmpty(touxiangUrl)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请上传头像");
		} else if (TextUtils.isEmpty(name)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请输入真实姓名");
		} else if (TextUtils.isEmpty(city)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请选择常驻城市");
		} else if (TextUtils.isEmpty(yiyuan)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请输入所属医院");
		} else if (TextUtils.isEmpty(keshi)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请选择所在科室");
		} else if (TextUtils.isEmpty(zhicheng)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请选择职务名称");
		} else if (TextUtils.isEmpty(zhengshuUrl)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请上传执业证书");
		} else if (TextUtils.isEmpty(fangxiang)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请选择服务方向");
		} else if (TextUtils.isEmpty(shanchang)) {
			UIHelper.showToast(RenzhengJibenActivity.this, "请输入擅长领域");
		} else {
			RequestParams params = new RequestParams();
			params.put("DoctorID", doctorID);
			params.put("Name", name);
			params.put("Inoffice", yiyuan);
			// Province and city are sent as IDs from the selected models, while Department sends
			// the button's name text.
			params.put("PID", shengModel.getProviceID());
			params.put("CID", shiModel.getCityID());
			params.put("Department", keshi);
			params.put("Title", selectZhicheng);
			params.put("GoodField", shanchang);
			params.put("CertificatePic", zhengshuUrl);
			// Same join as the names but over service IDs, e.g. IDs 3 and 7 give "3,7".
			String fangxiangStr = "";
			for (int i = 0; i < fangxiangModel.size(); i++) {
				fangxiangStr += fangxiangModel.get(i).getServiceOrientationID();
				if (i != fangxiangModel.size() - 1) {
					fangxiangStr += ",";
				}
			}
			params.put("ServiceOrienta", fangxiangStr);
			// Auth trio: the cached user's token, token type "2" and the user's ID (uploads send
			// doctorID as ID instead).
			params.put("Token", user.getToken());
			params.put("TokenType", "2");
			params.put("ID", user.getUserId());
			LogUtil.i("params", "url=https://www.app.example/api/DReady/PostRegAuthInfo");
			UIHelper.showProgress(RenzhengJibenActivity.this, null, "努力提交中...");
			httpUtil.post("https://www.app.example/api/DReady/PostRegAuthInfo", params,
					new TextHttpResponseHandler() {

						@Override
						public void onSuccess(int arg0, Header[] arg1,
								String result) {
							LogUtil.i("result", "result=" + result);
							UIHelper.hideProgress();
							boolean isVaild = GsonUtil.isValidJson(result);
							if (isVaild) {
								try {
									ResultModel parserData = GsonUtil
											.getParserData(result,
													ResultModel.class);
									if (parserData != null) {
										// Code 1 means the server accepted: the review screen
										// opens with "shenhe" true, and this screen returns 2000
										// and closes; any other code shows the server message and
										// keeps the form.
										if (parserData.getCode() == 1) {
											Intent shenhezhong = new Intent();
											shenhezhong
													.setClass(
															RenzhengJibenActivity.this,
															ShenheActivity.class);
											shenhezhong.putExtra("shenhe", true);
											startActivity(shenhezhong);
											setResult(2000);
											RenzhengJibenActivity.this.finish();
										} else {
											UIHelper.showToast(
													RenzhengJibenActivity.this,
													parserData.getMessage());
										}

									} else {
										UIHelper.showToast(
												getApplicationContext(), "服务器异常,请稍后再试");
									}
								} catch (Exception e) {
									e.printStackTrace();
									UIHelper.showToast(getApplicationContext(),
											"数据异常");
								}

							} else {
								UIHelper.showToast(getApplicationContext(),
										"服务器异常,请稍后再试");
							}
						}

						@Override
						public void onFailure(int arg0, Header[] arg1,
								String result, Throwable arg3) {
							arg3.printStackTrace();
							UIHelper.hideProgress();
							UIHelper.showToast(getApplicationContext(),
									"网络异常,请稍后再试");
						}
					});
		}
	}

	// 获取科室、职称和服务方向数据
	private void getDatas() {
		// The request carries no parameters; the response body alone supplies all three lists.
		RequestParams params = new RequestParams();
		LogUtil.i("params", "data=" + params.toString());
		LogUtil.i("params", "url=https://www.app.example/api/Dready/PostRegMess");
		httpUtil.post("https://www.app.example/api/Dready/PostRegMess", params,
				new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1,
							String result) {
						LogUtil.i("result", "result=" + result);
						UIHelper.hideProgress();
						boolean isVaild = GsonUtil.isValidJson(result);
						if (isVaild) {
							try {
								RenzhengViewModel parserData = GsonUtil
										.getParserData(result,
												RenzhengViewModel.class);
								if (parserData != null) {
									keshiDatas.clear();
									keshiDatas.addAll(parserData
											.getKeshiDatas());
									// Reference assignment: the dialog built later reads this new
									// list.
									zhichengDatas = parserData
											.getZhichengDatas();
									fangxiangDatas.clear();
									fangxiangDatas.addAll(parserData
											.getFangxiangDatas());
									// Prefill runs only after a successful parse, so a failed list
									// load also leaves the saved profile unshown.
									initData();
								} else {
									UIHelper.showToast(getApplicationContext(),
											"服务器异常,请稍后再试");
								}

							} catch (Exception e) {
								e.printStackTrace();
								UIHelper.showToast(getApplicationContext(),
										"数据异常");
							}

						} else {
							UIHelper.showToast(getApplicationContext(),
									"服务器异常,请稍后再试");
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1,
							String result, Throwable arg3) {
						arg3.printStackTrace();
						UIHelper.hideProgress();
						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});
	}

	// 选择职称对话框
	public void initSelectZhichengDialog() {
		AlertDialog.Builder builder;
		// The themed builder constructor exists only from API 11, so older devices get the default
		// style.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		builder.setTitle("选择职称")
				.setAdapter(
						new SelectZhichengAdapter(RenzhengJibenActivity.this,
								zhichengDatas),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// `which` indexes zhichengDatas directly, which lines up because
								// the adapter was built on the same list; both the ID and the
								// display title are taken from that entry.
								selectZhicheng = zhichengDatas.get(which)
										.getTitleID();
								zhichengBtn.setText(zhichengDatas.get(which)
										.getTitle());
							}
						}).create().show();
	}

	// 选择照片来源对话框
	public void initSelectPhotoDialog() {
		AlertDialog.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		// Used for both avatar and certificate; `type`, set by the caller, decides which temp file
		// the chain writes.
		builder.setTitle("修改头像")
				.setItems(paizhaoStr, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Indices other than 0 and 1 do nothing and leave the dialog to close by
						// itself.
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

	// 相册
	public void initFromXiangCe() {
		// ACTION_PICK on external images returns a content Uri in the result data under request
		// 3000.
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				"image/*");
		startActivityForResult(intent, 3000);
	}

	// 相机
	public void initFromXiangJi() {
		Intent intent_xiangji = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the full image to the temp file for the current type; request 3001
		// rebuilds the same path because the result intent is not read.
		if (type == 0) {
			intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(bitmaputil
									.getUserFileUrl("user_temp")
							+ ".jpg")));
		} else {
			intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT, Uri
					.fromFile(new File(bitmaputil
									.getUserFileUrl("zhengshu_temp")
							+ ".jpg")));
		}
		startActivityForResult(intent_xiangji, 3001);
	}

	/**
	 * 裁剪图片方法实现
	 */
	public void startPhotoZoom(Uri uri) {

		// Avatar crops square at most 260x260; certificate crops 3:2 at most 390x260 (390/260 =
		// 1.5). The output is the type's temp file, so after a camera shot the crop overwrites its
		// own source.
		if (type == 0) {
			new Crop(uri)
					.output(Uri.fromFile(new File(bitmaputil
							.getUserFileUrl("user_temp")
							+ ".jpg"))).withAspect(1, 1)
					.withMaxSize(260, 260).start(this);
		} else {
			new Crop(uri)
					.output(Uri.fromFile(new File(bitmaputil
							.getUserFileUrl("zhengshu_temp")
							+ ".jpg"))).withAspect(3, 2)
					.withMaxSize(390, 260).start(this);
		}
	}

	/**
	 * 上传裁剪之后的图片
	 */
	public void setPicToView(Intent picdata) {
		// The intent is ignored; the upload reads the temp file path derived from `type`.
		uploadFile();
	}

	/**
	 * params.put with a File throws FileNotFoundException when the temp file is missing, which
	 * skips the request and shows "文件不存在"; both branches post to the same endpoint with folder
	 * "Doctor".
	 */
	private void uploadFile() {
		try {
			if (type == 0) {
				RequestParams params = new RequestParams();
				params.put("DoctorID", doctorID);
				params.put("folderName", "Doctor");
				params.put("Token", user.getToken());
				params.put("TokenType", "2");
				params.put("ID", doctorID);
				params.put(
						"uploadfile",
						new File(bitmaputil.getUserFileUrl("user_temp")
								+ ".jpg"));
				LogUtil.i("params", "url=https://www.app.example/Helper/UpLoadFile.ashx");
				UIHelper.showProgress(RenzhengJibenActivity.this, null, "图片上传中...");
				httpUtil.post("https://www.app.example/Helper/UpLoadFile.ashx", params, new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String result) {
						LogUtil.i("result", "result=" + result);
						UIHelper.hideProgress();
						boolean isVaild = GsonUtil.isValidJson(result);
						if (isVaild) {
							try {
								WodeFileUploadModel parserData = GsonUtil
										.getParserData(result, WodeFileUploadModel.class);
								if (parserData != null) {
									if (parserData.getCode() == 1) {
										UIHelper.showToast(getApplicationContext(), "头像上传成功");
										// The returned URL becomes the value submitted later and
										// is also loaded into the avatar view.
										touxiangUrl = parserData.getFileurl();
										new ThreadImageLoader(RenzhengJibenActivity.this,
												touxiangImg, touxiangUrl).execute();

									} else {
										UIHelper.showToast(getApplicationContext(),
												parserData.getMessage());
									}

								} else {
									UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
								}
							} catch (Exception e) {
								e.printStackTrace();
								UIHelper.showToast(
										getApplicationContext(),
										"数据异常");

							}
						} else {
							UIHelper.showToast(
									getApplicationContext(),
									"服务器异常,请稍后再试");
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String result,
										  Throwable arg3) {
						arg3.printStackTrace();
						UIHelper.hideProgress();
						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});
			} else {
				RequestParams params = new RequestParams();
				params.put("folderName", "Doctor");
				params.put("Token", user.getToken());
				params.put("TokenType", "2");
				params.put("ID", doctorID);
				params.put(
						"uploadfile",
						new File(bitmaputil.getUserFileUrl("zhengshu_temp")
								+ ".jpg"));
				LogUtil.i("params", "url=https://www.app.example/Helper/UpLoadFile.ashx");
				UIHelper.showProgress(RenzhengJibenActivity.this, null, "图片上传中...");
				httpUtil.post("https://www.app.example/Helper/UpLoadFile.ashx", params, new TextHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, String result) {
						LogUtil.i("result", "result=" + result);
						UIHelper.hideProgress();
						boolean isVaild = GsonUtil.isValidJson(result);
						if (isVaild) {
							try {
								WodeFileUploadModel parserData = GsonUtil
										.getParserData(result, WodeFileUploadModel.class);
								if (parserData != null) {
									if (parserData.getCode() == 1) {
										new ThreadImageLoader(RenzhengJibenActivity.this,
												zhengshuImg, parserData.getFileurl())
												.execute();
										// Only the certificate branch stays silent on success; the
										// stored URL is what submitData sends as CertificatePic.
										zhengshuUrl = parserData.getFileurl();
									} else {
										UIHelper.showToast(getApplicationContext(),
												parserData.getMessage());
									}

								} else {
									UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
								}
							} catch (Exception e) {
								e.printStackTrace();
								UIHelper.showToast(
										getApplicationContext(),
										"数据异常");

							}
						} else {
							UIHelper.showToast(
									getApplicationContext(),
									"服务器异常,请稍后再试");
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, String result,
										  Throwable arg3) {
						arg3.printStackTrace();
						UIHelper.hideProgress();
						UIHelper.showToast(getApplicationContext(), "网络异常,请稍后再试");
					}
				});
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			UIHelper.showToast(getApplicationContext(), "文件不存在");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back behaves like the title return button, so the activity still finishes with result
		// 2001; focus and camera keys are consumed and do nothing.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnBtn.performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 回调
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each request code acts only on its expected result code (2000 from the pickers,
		// RESULT_OK from the photo steps); other results, such as a cancel, leave state unchanged.
		switch (requestCode) {
		case 1013:
			switch (resultCode) {
			case 2000:
				// With result 2000 the picker's data intent is read without a null check, and both
				// models are then dereferenced for the button text.
				shengModel = (ProvincesModel) data
						.getSerializableExtra("shengModel");
				shiModel = (ProvincesModel) data
						.getSerializableExtra("shiModel");
				chengshiBtn.setText(shengModel.getName() + "-"
						+ shiModel.getName());
				break;
			}
			break;
		case 1014:
			switch (resultCode) {
			case 2000:
				keshiModel = data.getParcelableExtra("keshiModel");
				if (keshiModel != null) {
					keshiBtn.setText(keshiModel.getDepartment());
				}
				break;
			}
			break;
		case 1015:
			switch (resultCode) {
			case 2000:
				// Replaces the list object, so the submitted ID order follows the picker's
				// returned order.
				fangxiangModel = data
						.getParcelableArrayListExtra("fangxiangModel");
				String fangxiangStr = "";
				for (int i = 0; i < fangxiangModel.size(); i++) {
					fangxiangStr += fangxiangModel.get(i).getName();
					if (i != fangxiangModel.size() - 1) {
						fangxiangStr += ",";
					}
				}
				fangxiangBtn.setText(fangxiangStr);
				break;
			}
			break;
		case 3000:
			switch (resultCode) {
			case RESULT_OK:
				// 获取图片路径
				Uri selectedImage = data.getData();
				// The gallery Uri is cropped into the temp file for the current type; the picked
				// image itself is left as it is.
				startPhotoZoom(selectedImage);

				break;
			}
			break;
		case 3001:
			switch (resultCode) {
			case RESULT_OK:
				// The path is rebuilt from `type`, matching the file the camera intent was told to
				// write.
				File temp = null;
				if (type == 0) {
					temp = new File(bitmaputil
							.getUserFileUrl("user_temp") + ".jpg");
				} else {
					temp = new File(bitmaputil
							.getUserFileUrl("zhengshu_temp") + ".jpg");
				}
				startPhotoZoom(Uri.fromFile(temp));
				break;
			}
			break;
		case 6709:
			switch (resultCode) {
			case RESULT_OK:
				// A RESULT_OK with null data is ignored, so nothing is uploaded.
				if (data != null) {
					setPicToView(data);
				}
				break;
			}
			break;

		}
		// Runs for every request code after local handling, including ones this switch does not
		// match.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
