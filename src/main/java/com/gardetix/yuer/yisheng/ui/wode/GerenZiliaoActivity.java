/*
 * Lets a doctor view and edit a profile: loadProfile fetches it and fillProfile copies it into the
 * widgets and the JSON fields behind them. Hospital, departments, role title and title come back
 * from picker activities as JSON strings on result code 2000, and photos come from a
 * camera-or-gallery chooser, with the avatar cropped square first. The shared uploadTarget flag,
 * set when a photo row is tapped, decides every later branch through capture, crop, upload and
 * which URL and key get updated. Submitting validates the labels, asks for confirmation, posts the
 * stored keys and IDs, then reports result 2000 and finishes.
 */
package com.gardetix.yuer.yisheng.ui.wode;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.login.KeshiActivity;
import com.gardetix.yuer.yisheng.ui.login.YiyuanActivity;
import com.gardetix.yuer.yisheng.ui.login.ZhichengActivity;
import com.gardetix.yuer.yisheng.ui.login.ZhichengJibieActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;
import com.gardetix.yuer.yisheng.utils.FileUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.utils.UploadPicUtil;
import com.gardetix.yuer.yisheng.view.cropimage.Crop;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class GerenZiliaoActivity extends BaseActivity {
    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.touxiang_img)
    ImageView touxiangImg;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.yiyuan_btn)
    TextView yiyuanBtn;
    @BindView(R.id.keshi_btn)
    TextView keshiBtn;
    @BindView(R.id.zhiwu_btn)
    TextView zhiwuBtn;
    @BindView(R.id.zhicheng_btn)
    TextView zhichengBtn;
    @BindView(R.id.zhengshu_img)
    ImageView zhengshuImg;
    @BindView(R.id.shili_btn)
    TextView shiliBtn;
    @BindView(R.id.shili_layout)
    LinearLayout shiliLayout;
    @BindView(R.id.name_clear_btn)
    ImageButton nameClearBtn;

    /**
     * Chosen departments as objects with Department and DepartmentID; the picker result replaces
     * the whole array, which feeds both the label and the submitted ID list.
     */
    private JSONArray selectedDepartments = new JSONArray();
    /**
     * Full department list from the profile's DepR field, handed to the department picker.
     */
    private JSONArray allDepartments = new JSONArray();

    /**
     * Last loadProfile response; null until the first success, so fillProfile does nothing before
     * then.
     */
    private JSONObject profile;
    /**
     * Its TitleID is sent as RoleTitleID and must be non-empty before the title picker opens.
     */
    private JSONObject roleTitleInfo;

    private JSONObject titleInfo;
    private JSONObject hospitalInfo;
    private BitmapUtil bitmapUtil;
    /**
     * Taken from the profile; prefixed to an uploaded key to build the display URL.
     */
    private String picDomain;

    /**
     * The URLs are shown and checked by validation, while only the keys are submitted; both pairs
     * are filled by fillProfile or by a finished upload.
     */
    private String headPicUrl = "";
    private String certificatePicUrl = "";
    private String headPicKey = "";
    private String certificatePicKey = "";

    /**
     * 0 means avatar and 1 means certificate; any other value still uploads but updates nothing.
     */
    private int uploadTarget = 0;
    /**
     * Passed to every profile request and cleared after the first successful load.
     */
    private boolean firstLoad = true;

    /**
     * Works in two requests: it fetches an upload token from the server, then hands the file and
     * token to UploadPicUtil with a null key, and the completion handler stores the key the upload
     * response returns.
     */
    private void uploadImage(final File file) {
        HttpParamModel pm = new HttpParamModel();
        loadingDialog.show(null, "上传中...");

        httpUtil.requestParams(this, this.getClass().getName(), Config.getBaseUrl() + "/webapi/API/get_uptoken.ashx?bucket=BUCKET_NAME", pm, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                // The token is read from the response's uptoken field.
                String uptoken = ModelUtil.getStringByPath(result, "uptoken");
                UploadPicUtil.getInstance().uploadFile(
                        file,
                        null,
                        uptoken,
                        new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    alertDialogUtil.showMessage("上传成功");
                                    // uploadTarget is read when the upload completes, not when it
                                    // starts, so changing it meanwhile redirects the result.
                                    switch (uploadTarget) {
                                        case 0:
                                            // With domain D and returned key k, the URL becomes
                                            // D+k for display and k alone is kept for submission.
                                            headPicUrl = picDomain + ModelUtil.getStringByPath(response, "key");
                                            headPicKey = ModelUtil.getStringByPath(response, "key");
                                            ImageLoad.loadImg(GerenZiliaoActivity.this, headPicUrl, 2131099962, touxiangImg);
                                            break;
                                        case 1:
                                            certificatePicUrl = picDomain + ModelUtil.getStringByPath(response, "key");
                                            certificatePicKey = ModelUtil.getStringByPath(response, "key");
                                            ImageLoad.loadImg(GerenZiliaoActivity.this, certificatePicUrl, 2131099962, zhengshuImg);
                                            break;
                                        default:
                                            break;
                                    }
                                } else {
                                    alertDialogUtil.showMessage("上传失败");
                                }
                            }
                        });
            }

            @Override
            public void onError(int statusCode) {
                // A failed token request only dismisses the loading dialog; no upload is
                // attempted.
                loadingDialog.dismiss();
            }
        });
    }

    private void initViews() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("个人资料");

        // Keeps the clear button visible only while the name field holds text.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    nameClearBtn.setVisibility(View.GONE);
                } else {
                    nameClearBtn.setVisibility(View.VISIBLE);
                }
            }
        });

        // The text is 13 characters, a newline and 8 more, so characters 0 to 21 are grey and the
        // last 4 characters, 22 to 25, are teal.
        SpannableStringBuilder style = new SpannableStringBuilder(
                "请上传您本人图像清晰的彩色\n免冠正面像照片。查看示例");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec3ba")), 22, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        shiliBtn.setText(style);
    }

    /**
     * Copies profile fields into widgets and into the JSON fields that submitProfile later reads
     * IDs from.
     */
    private void fillProfile() {
        if (profile != null) {
            headPicUrl = ModelUtil.getStringByPath(profile, "HeadPic");
            headPicKey = ModelUtil.getStringByPath(profile, "HeadPicNoHttp");
            ImageLoad.loadImg(GerenZiliaoActivity.this, headPicUrl, 2131099962, touxiangImg);

            nameEdit.setText(ModelUtil.getStringByPath(profile, "Name"));

            hospitalInfo = ModelUtil.getJSONObjectByPath(profile, "Hospital");
            yiyuanBtn.setText(ModelUtil.getStringByPath(hospitalInfo, "HospitalName"));
            selectedDepartments = ModelUtil.getJSONArrayByPath(profile, "Department");

            // Joins department names with commas and no trailing comma: two departments A and B
            // give "A,B", and an empty array gives "", which validation rejects.
            String deps = "";
            for (int i = 0; i < selectedDepartments.length(); i++) {
                deps += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(selectedDepartments, i), "Department");
                if (i != selectedDepartments.length() - 1) {
                    deps += ",";
                }
            }
            keshiBtn.setText(deps);

            titleInfo = ModelUtil.getJSONObjectByPath(profile, "TitleR");
            zhichengBtn.setText(ModelUtil.getStringByPath(titleInfo, "Title"));

            roleTitleInfo = ModelUtil.getJSONObjectByPath(profile, "RoleTitle");
            zhiwuBtn.setText(ModelUtil.getStringByPath(roleTitleInfo, "Title"));

            certificatePicUrl = ModelUtil.getStringByPath(profile, "CertificatePic");
            certificatePicKey = ModelUtil.getStringByPath(profile, "CertificatePicNoHttp");
            ImageLoad.loadImg(GerenZiliaoActivity.this, certificatePicUrl, 2131099902, zhengshuImg);

        }
    }

    /**
     * Checks fields in a fixed order and shows only the first missing item's message; it reads the
     * visible labels, plus the URL fields for the two images.
     */
    private void validateAndSubmit() {
        String name = nameEdit.getText().toString();
        String yiyuan = yiyuanBtn.getText().toString();
        String keshi = keshiBtn.getText().toString();
        String zhicheng = zhichengBtn.getText().toString();
        String zhiwu = zhiwuBtn.getText().toString();

        if (TextUtils.isEmpty(headPicUrl)) {
            alertDialogUtil.showMessage("请上传头像");
        } else if (TextUtils.isEmpty(name)) {
            alertDialogUtil.showMessage("请输入真实姓名");
        } else if (TextUtils.isEmpty(yiyuan)) {
            alertDialogUtil.showMessage("请选择所属医院");
        } else if (TextUtils.isEmpty(keshi)) {
            alertDialogUtil.showMessage("请选择所在科室");
        } else if (TextUtils.isEmpty(zhiwu)) {
            alertDialogUtil.showMessage("请选择职务名称");
        } else if (TextUtils.isEmpty(zhicheng)) {
            alertDialogUtil.showMessage("请选择职称级别");
        } else if (TextUtils.isEmpty(certificatePicUrl)) {
            alertDialogUtil.showMessage("请上传执业证书");
        } else {
            confirmSubmit();
        }
    }

    /**
     * Submission runs only on confirm; the cancel button has a null callback.
     */
    private void confirmSubmit() {
        alertDialogUtil.showDialog2("提示", 
                "您好，资料修改后将重新进行审核，您的诊所将暂停营业。", 
                "取消", null, "确定", 
                new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        submitProfile();
                    }});
    }

    /**
     * Sends keys rather than URLs, and IDs from the held JSON objects rather than the labels.
     */
    private void submitProfile() {
        String name = nameEdit.getText().toString();

        HttpParamModel pm = new HttpParamModel();

        pm.addParam("HeadPic", headPicKey);
        pm.addParam("Name", name);
        pm.addParam("HospitalID", ModelUtil.getStringByPath(hospitalInfo, "HospitalID"));
        // Builds the ID list the same way as the name list: IDs 3 and 7 give "3,7".
        String departmentIds = "";
        for (int i = 0; i < selectedDepartments.length(); i++) {
            departmentIds += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(selectedDepartments, i), "DepartmentID");
            if (i != selectedDepartments.length() - 1) {
                departmentIds += ",";
            }
        }
        pm.addParam("DepartmentID", departmentIds);
        pm.addParam("TitleID", ModelUtil.getStringByPath(titleInfo, "TitleID"));
        pm.addParam("RoleTitleID", ModelUtil.getStringByPath(roleTitleInfo, "TitleID"));
        pm.addParam("CertificatePic", certificatePicKey);

        loadingDialog.show(null, "提交中...");

        httpUtil.postParams(this, this.getClass().getName(), Config.URL.DOCTOR_INFO_EDIT, pm, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject result) {
                alertDialogUtil.showDialog4("资料提交成功，我们尽快进行审核。", "确定", new AlertDialogUtil.AlertDialogCallBack() {
                    @Override
                    public void onConfirm() {
                        // Result 2000 tells the caller the profile changed; the return button
                        // reports 2001 instead.
                        setResult(2000);
                        finish();
                    }
                });
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * On success it stores the profile, the full department list and the picture domain before
     * fillProfile runs, so later pickers and uploads have them.
     */
    private void loadProfile() {
        HttpParamModel pm = new HttpParamModel();
        httpUtil.postParams(this, this.getClass().getName(), Config.URL.DOCTOR_INFO, pm, new HttpResponseHandler() {
            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject result) {
                firstLoad = false;
                hideLoadingView();
                profile = result;
                allDepartments = ModelUtil.getJSONArrayByPath(profile, "DepR");
                picDomain = ModelUtil.getStringByPath(profile, "PicDomain");
                fillProfile();
            }

            @Override
            public void onError(int statusCode) {
                loadingDialog.dismiss();
            }
        }, firstLoad);
    }

    /**
     * Shows a loading dialog and fetches the profile again.
     */
    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadProfile();
    }

    /**
     * Resolves the picked content Uri to a file path through bitmapUtil, then uploads that file.
     */
    public void uploadFromUri(Uri uri) {
        File imageFile = new File(bitmapUtil.getPathFromUri(GerenZiliaoActivity.this, uri));
        uploadImage(imageFile);
    }

    /**
     * Acts only for the avatar: it crops to a 1:1 square of at most 200 by 200 into the
     * user_temp.jpg file that uploadAvatarCapture later reads.
     */
    public void startCrop(Uri uri) {
        if (uploadTarget == 0) {
            Crop.of(uri, Uri.fromFile(new File(bitmapUtil.getUserFileUrl("user_temp") + ".jpg"))).asSquare().withAspect(1, 1).withMaxSize(200, 200).start(GerenZiliaoActivity.this);
        }
    }

    /**
     * Opens the camera-or-gallery chooser rather than the camera; its result code on request 1046
     * picks the next step.
     */
    public void openCamera() {
        Intent intent = new Intent();
        intent.setClass(GerenZiliaoActivity.this, CameraorPhotoActivity.class);
        startActivityForResult(intent, 1046);
        overridePendingTransition(2130771978, 0);
    }

    /**
     * Picks an image from external media with request 3000.
     */
    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 3000);
    }

    /**
     * The capture target file depends on uploadTarget, and the same name is read back after
     * request 3001 returns.
     */
    public void startCameraCapture() {
        String imageName;
        if (uploadTarget == 0) {
            imageName = bitmapUtil.getUserFileUrl("user_temp") + ".jpg";
        } else {
            imageName = bitmapUtil.getUserFileUrl("zhengshu_temp") + ".jpg";
        }
        Intent imageCaptureIntent = FileUtil.getImageCaptureIntent(this, imageName);
        startActivityForResult(imageCaptureIntent, 3001);
    }

    /**
     * Uploads the certificate photo from its fixed capture path.
     */
    public void uploadCertificateCapture() {
        File imageFile = new File(bitmapUtil.getUserFileUrl("zhengshu_temp") + ".jpg");
        uploadImage(imageFile);
    }

    /**
     * Uploads the avatar from user_temp.jpg, which is both the camera target and the crop output.
     */
    public void uploadAvatarCapture() {
        File imageFile = new File(bitmapUtil.getUserFileUrl("user_temp") + ".jpg");
        uploadImage(imageFile);
    }

    /**
     * Dispatches on request code, and each case acts only on its expected result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        switch (requestCode) {
            case 3000:
                switch (resultCode) {
                    case RESULT_OK:
                        // A gallery image is cropped first for the avatar and uploaded as it is
                        // for the certificate.
                        if (uploadTarget == 0) {
                            startCrop(result.getData());
                        } else {
                            uploadFromUri(result.getData());
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1046:
                switch (resultCode) {
                    case 2000:
                        // The camera opens only when checkAndRequestPermission returns true.
                        if (UIHelper.checkAndRequestPermission(this, Manifest.permission.CAMERA, "未授权健康助手访问您的相机", "可能导致无法正确显示图片，请在“设置-应用管理-健康助手-权限-相机“打开授权", 1)) {
                            startCameraCapture();
                        }
                        break;
                    case 2003:
                        // The storage permission is checked only on API 16 and above, where
                        // READ_EXTERNAL_STORAGE was added.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            if (UIHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, "未授权健康助手访问您的相机", "可能导致无法正确显示图片，请在“设置-应用管理-健康助手-权限-相机“打开授权", 1)) {
                                openGallery();
                            }
                        } else {
                            openGallery();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        if (uploadTarget == 0) {
                            // The camera photo is cropped from the same file it was saved to.
                            Uri imageUri = Uri.fromFile(new File(bitmapUtil.getUserFileUrl("user_temp") + ".jpg"));
                            startCrop(imageUri);
                        } else {
                            uploadCertificateCapture();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 6709:
                switch (resultCode) {
                    case RESULT_OK:
                        // A non-null result on request 6709 uploads user_temp.jpg, the crop output
                        // path.
                        if (result != null) {
                            uploadAvatarCapture();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1002:
                switch (resultCode) {
                    case 2000:
                        // The hospital picker returns its choice as JSON in the data extra.
                        hospitalInfo = ModelUtil.parseObject(result.getStringExtra("data"));
                        yiyuanBtn.setText(ModelUtil.getStringByPath(hospitalInfo, "HospitalName"));
                        break;
                    default:
                        break;
                }
                break;
            case 1003:
                switch (resultCode) {
                    case 2000:
                        // The parsed array replaces the selection only when it is not null.
                        selectedDepartments = ModelUtil.parseArray(result.getStringExtra("datas"));
                        if (selectedDepartments != null) {
                            String deps = "";
                            for (int i = 0; i < selectedDepartments.length(); i++) {
                                deps += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(selectedDepartments, i), "Department");
                                if (i != selectedDepartments.length() - 1) {
                                    deps += ",";
                                }
                            }
                            keshiBtn.setText(deps);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1011:
                switch (resultCode) {
                    case 2000:
                        JSONObject selectedRoletitle = ModelUtil.parseObject(result.getStringExtra("data"));
                        // Acts only when the role's TitleID changes; the title label is cleared
                        // because titles are chosen per role, and validation reads that emptied
                        // label, so a new title must be picked.
                        if (ModelUtil.getIntByPath(roleTitleInfo, "TitleID") != ModelUtil
                                .getIntByPath(selectedRoletitle, "TitleID")) {
                            roleTitleInfo = selectedRoletitle;
                            zhichengBtn.setText("");
                            zhiwuBtn.setText(ModelUtil.getStringByPath(roleTitleInfo, "Title"));
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1004:
                switch (resultCode) {
                    case 2000:
                        // The title picker returns its choice as JSON in the data extra.
                        titleInfo = ModelUtil.parseObject(result.getStringExtra("data"));
                        zhichengBtn.setText(ModelUtil.getStringByPath(titleInfo, "Title"));
                        break;
                    default:
                        break;
                }
                break;
        }
        // Passed on to the base class after handling, so it sees every result too.
        super.onActivityResult(requestCode, resultCode, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews touches the bound views, and bitmapUtil must
        // exist before any photo step.
        setContentLayout(2131296396, 2131296329);
        UIHelper.createDefaultSystemBarTintManager(this);
        bitmapUtil = new BitmapUtil();
        initViews();
        loadingDialog.show(null, "加载中...");
        loadProfile();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through the return button's click handling instead of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == KeyEvent.KEYCODE_FOCUS
                || keyCode == KeyEvent.KEYCODE_CAMERA) {
            // focus and camera keys are consumed without action
        } else {
            return super.onKeyDown(keyCode, event);
        }

        // Returning true consumes back, focus and camera keys.
        return true;
    }

    @OnClick({R.id.return_btn, R.id.head_layout, R.id.name_clear_btn,
            R.id.shili_layout, R.id.hospital_layout, R.id.keshi_layout,
            R.id.zhiwu_layout, R.id.zhicheng_layout, R.id.zhengshu_layout,
            R.id.close_btn, R.id.btn_submit, R.id.view_example})
    public void onclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.returnBtn:
                setResult(2001);
                finish();
                break;
            case R.id.changeTouxiangBtn:
                uploadTarget = 0;
                openCamera();
                break;
            case R.id.nameClearBtn:
                nameEdit.setText("");
                break;
            case R.id.shiliLayout:
                shiliLayout.setVisibility(View.GONE);
                break;
            case R.id.yisheng_yiyuanRl:
                intent = new Intent();
                intent.setClass(GerenZiliaoActivity.this, YiyuanActivity.class);
                // Passes the current hospital JSON as selectModel, or an empty string when none is
                // held.
                intent.putExtra("selectModel", hospitalInfo == null ? "" : hospitalInfo.toString());
                startActivityForResult(intent, 1002);
                break;
            case R.id.yisheng_keshiRl:
                intent = new Intent();
                intent.putExtra("datas", allDepartments.toString());
                intent.putExtra("select", selectedDepartments.toString());
                intent.setClass(GerenZiliaoActivity.this, KeshiActivity.class);
                startActivityForResult(intent, 1003);
                break;
            case R.id.zhiwuLayout:
                intent = new Intent();
                intent.putExtra("data", roleTitleInfo == null ? "" : roleTitleInfo.toString());
                intent.setClass(GerenZiliaoActivity.this, ZhichengJibieActivity.class);
                startActivityForResult(intent, 1011);
                break;
            case R.id.zhiwuLayoutNew:
                // The role's TitleID must be present because it is passed to the title picker.
                String roleId = ModelUtil.getStringByPath(roleTitleInfo, "TitleID");
                if (!TextUtils.isEmpty(roleId)) {
                    intent = new Intent();
                    intent.putExtra("data", titleInfo == null ? "" : titleInfo.toString());
                    intent.putExtra("TitleID", roleId);
                    intent.setClass(GerenZiliaoActivity.this, ZhichengActivity.class);
                    startActivityForResult(intent, 1004);
                } else {
                    alertDialogUtil.showMessage("请先选择职务名称");
                }
                break;
            case R.id.zhengshuRl:
                uploadTarget = 1;
                openCamera();
                break;
            case R.id.close_btn:
                shiliLayout.setVisibility(View.GONE);
                break;
            case R.id.shehuiBtnLayout:
                validateAndSubmit();
                break;
            case R.id.shiliBtn:
                shiliLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
