/*
 * Collects a doctor's certification details (head photo, name, hospital, departments, role, title,
 * certificate photo and service orientations) and posts them to the registration endpoint. On
 * create it reads a doctor id and a prefilled JSON record from the intent, then fetches the option
 * lists and picture domain, and only then fills the form from that record. Each field except the
 * name is edited by starting a picker screen with its own request code and merging the result back
 * in onActivityResult, where result code 2000 marks a confirmed choice. Photos go from a chooser
 * screen to the camera or gallery, through a square crop for the head photo only, and then into a
 * token-then-upload sequence that stores both a display URL and a storage key. pictureType, set
 * before the chooser opens, decides which slot receives each result.
 */
package com.gardetix.yuer.yisheng.ui.login;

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
import com.gardetix.yuer.yisheng.ui.yindao.ShenheActivity;
import com.gardetix.yuer.yisheng.ui.wode.CameraorPhotoActivity;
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

public class RenzhengJibenActivity extends BaseActivity {

    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.yiyuanBtn)
    TextView yiyuanBtn;
    @BindView(R.id.keshiBtn)
    TextView keshiBtn;
    @BindView(R.id.zhichengBtn)
    TextView zhichengBtn;
    @BindView(R.id.fangxiangBtn)
    TextView fangxiangBtn;
    @BindView(R.id.shiliBtn)
    TextView shiliBtn;
    @BindView(R.id.shiliLayout)
    LinearLayout shiliLayout;

    @BindView(R.id.zhiwuBtn)
    TextView zhiwuBtn;

    /**
     * Currently selected departments. Each element's Department text is shown on the button,
     * joined by commas, and its DepartmentID is what submit sends.
     */
    private JSONArray departments = new JSONArray();
    private JSONArray serviceOrientations = new JSONArray();
    /**
     * Full option lists taken from the DepR and ServiceOrientation fields of the load response.
     * They are handed to the pickers as the choices, while the two arrays above go along as the
     * current selection.
     */
    private JSONArray departmentOptions = new JSONArray();
    private JSONArray serviceOrientationOptions = new JSONArray();

    @BindView(R.id.touxiangImg)
    ImageView touxiangImg;

    @BindView(R.id.nameClearBtn)
    ImageButton nameClearBtn;
    @BindView(R.id.nameEdit)
    EditText nameEdit;

    /**
     * Prefilled record parsed from the intent's data extra. Only showDoctorInfo reads it.
     */
    private JSONObject doctorInfo;
    private JSONObject hospital;
    /**
     * Selected role. Its TitleID gates and parameterises the title picker, and titleInfo below
     * holds the title chosen under that role.
     */
    private JSONObject roleTitleInfo;

    private JSONObject titleInfo;
    /**
     * Each picture is kept in two forms: the display URL, which is also what submit checks for
     * emptiness, and the bare storage key, which is what submit actually sends.
     */
    private String headPicUrl = "";
    private String certificatePicUrl = "";
    private String headPicKey = "";
    private String certificatePicKey = "";

    @BindView(R.id.zhengshuImg)
    ImageView zhengshuImg;
    /**
     * 0 means head photo and 1 means certificate. The two picture buttons set it before the
     * chooser opens, and it is read again when the camera, gallery, crop and upload results
     * arrive, so its value at upload completion decides which slot is filled.
     */
    private int pictureType = 0;

    private BitmapUtil bitmapUtil;
    private boolean isFirstLoad = true;
    /**
     * Taken from the DoctorID intent extra and sent unchanged as DoctorID on submit.
     */
    private String doctorId;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through returnBtn so it sets result 2001 and finishes exactly like the
        // on-screen button. Focus and camera keys fall through to return true with no action, and
        // every other key gets the default handling.
        if (keyCode == event.KEYCODE_BACK) {
            returnBtn.performClick();
        } else if (keyCode == event.KEYCODE_FOCUS || keyCode == event.KEYCODE_CAMERA) {
            // 对焦键和相机键直接消费，不做处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
    /**
     * Prefix from the PicDomain field of the load response, put in front of each uploaded key to
     * build a display URL. It is assigned only when the load succeeds.
     */
    private String picDomain;

    /**
     * One handler serves every bound button. The picker buttons pass the current selection as a
     * JSON string (an empty string when nothing is chosen yet), and the department and orientation
     * pickers also receive the full option list.
     */
    @OnClick({R.id.returnBtn, R.id.touxiangBtn, R.id.nameClearBtn, R.id.yiyuanBtn, R.id.keshiBtn, R.id.zhichengBtn, R.id.fangxiangBtn, R.id.shiliBtn, R.id.submitBtn, R.id.shiliBackBtn, R.id.touxiang2Bnt, R.id.zhengshuBtn, R.id.zhiwuBtn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                // 2001 marks leaving without submitting, as distinct from the 2000 that a
                // successful submit sets.
                setResult(2001);
                finish();
                break;
            case R.id.touxiangBtn:
                // Mark the coming picture as the head photo before the chooser opens, since every
                // later photo callback branches on this value.
                pictureType = 0;
                openPhotoChooser();
                break;
            case R.id.nameClearBtn:
                nameEdit.setText("");
                break;
            case R.id.yiyuanBtn:
                Intent yiyuanIntent = new Intent();
                yiyuanIntent.setClass(this, YiyuanActivity.class);
                yiyuanIntent.putExtra("selectModel", hospital == null ? "" : hospital.toString());
                startActivityForResult(yiyuanIntent, 1002);
                break;
            case R.id.keshiBtn:
                Intent keshiIntent = new Intent();
                keshiIntent.putExtra("datas", departmentOptions.toString());
                keshiIntent.putExtra("select", departments.toString());
                keshiIntent.setClass(this, KeshiActivity.class);
                startActivityForResult(keshiIntent, 1003);
                break;
            case R.id.zhichengBtn:
                // The title picker is given the role's TitleID, so a title can't be picked before
                // a role. With no role selected, a toast asks for one and no screen starts.
                String roleTitleId = ModelUtil.getStringByPath(roleTitleInfo, "TitleID");
                if (TextUtils.isEmpty(roleTitleId)) {
                    toastUtil.showToast("请先选择职务名称");
                    return;
                }
                Intent zhichengIntent = new Intent();
                zhichengIntent.putExtra("data", titleInfo == null ? "" : titleInfo.toString());
                zhichengIntent.putExtra("TitleID", roleTitleId);
                zhichengIntent.setClass(this, ZhichengActivity.class);
                startActivityForResult(zhichengIntent, 1004);
                break;
            case R.id.fangxiangBtn:
                Intent fangxiangIntent = new Intent();
                fangxiangIntent.putExtra("datas", serviceOrientationOptions.toString());
                fangxiangIntent.putExtra("select", serviceOrientations.toString());
                fangxiangIntent.setClass(this, FangxiangActivity.class);
                startActivityForResult(fangxiangIntent, 1005);
                break;
            case R.id.shiliBtn:
                // Shows the sample-photo overlay. Both shiliBackBtn and touxiang2Bnt only hide it
                // again.
                shiliLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.shiliBackBtn:
                shiliLayout.setVisibility(View.GONE);
                break;
            case R.id.touxiang2Bnt:
                shiliLayout.setVisibility(View.GONE);
                break;
            case R.id.zhengshuBtn:
                pictureType = 1;
                openPhotoChooser();
                break;
            case R.id.zhiwuBtn:
                Intent zhiwuIntent = new Intent();
                zhiwuIntent.putExtra("data",roleTitleInfo == null ? "" : roleTitleInfo.toString());
                zhiwuIntent.setClass(this, ZhichengJibieActivity.class);
                startActivityForResult(zhiwuIntent, 1011);
                break;
            case R.id.submitBtn:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(2131296396, 2131296374);
        UIHelper.createDefaultSystemBarTintManager(this);
        bitmapUtil = new BitmapUtil();
        doctorId = getIntent().getStringExtra("DoctorID");
        doctorInfo = ModelUtil.parseObject(getIntent().getStringExtra("data"));
        // initView runs before the load so the name watcher is already attached when
        // showDoctorInfo sets a prefilled name, which makes the clear button appear for it.
        initView();
        loadingDialog.show(null, "加载中...");
        loadDoctorInfo();
    }

    //初始化标题、姓名输入框和示例提示
    private void initView() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("认证信息");
        nameEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the name is non-empty. The clear button's
                // own setText("") comes back through here and hides it.
                if (TextUtils.isEmpty(nameEdit.getText().toString())) {
                    nameClearBtn.setVisibility(View.GONE);
                    return;
                }
                nameClearBtn.setVisibility(View.VISIBLE);
            }
        });
        // The text has 26 characters. Indices 0 to 22 cover the instruction up to and including
        // its full stop and are drawn grey, and 22 to the end covers the last four characters,
        // drawn in the accent colour as the link-like part.
        SpannableStringBuilder style = new SpannableStringBuilder("请上传您本人图像清晰的彩色\n免冠正面像照片。查看示例");
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec3ba")), 22, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        shiliBtn.setText(style);
    }

    // 显示医生基本信息
    private void showDoctorInfo() {
        // Called only from a successful load, so the option lists and picDomain are already set.
        // With no prefilled record every field keeps its empty default.
        if (doctorInfo != null) {
            headPicUrl = ModelUtil.getStringByPath(doctorInfo, "HeadPic");
            // The NoHttp fields hold the bare keys that submit sends, while the plain fields are
            // full URLs used for display.
            headPicKey = ModelUtil.getStringByPath(doctorInfo, "HeadPicNoHttp");
            ImageLoad.loadImg(this, headPicUrl, 2131099962, touxiangImg);
            nameEdit.setText(ModelUtil.getStringByPath(doctorInfo, "Name"));

            hospital = ModelUtil.getJSONObjectByPath(doctorInfo, "Hospital");
            yiyuanBtn.setText(ModelUtil.getStringByPath(hospital, "HospitalName"));

            departments = ModelUtil.getJSONArrayByPath(doctorInfo, "Department");
            String departmentsTxt = "";
            // Example: two entries named 儿科 and 内科 produce 儿科,内科, and an empty array produces
            // empty text, which submit later rejects.
            for (int i = 0; i < departments.length(); i++) {
                departmentsTxt += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(departments, i), "Department");
                if (i != departments.length() - 1) {
                    departmentsTxt += ",";
                }
            }
            keshiBtn.setText(departmentsTxt);

            titleInfo = ModelUtil.getJSONObjectByPath(doctorInfo, "TitleR");
            zhichengBtn.setText(ModelUtil.getStringByPath(titleInfo, "Title"));

            roleTitleInfo = ModelUtil.getJSONObjectByPath(doctorInfo, "RoleTitle");
            zhiwuBtn.setText(ModelUtil.getStringByPath(roleTitleInfo, "Title"));

            certificatePicUrl = ModelUtil.getStringByPath(doctorInfo, "CertificatePic");
            certificatePicKey = ModelUtil.getStringByPath(doctorInfo, "CertificatePicNoHttp");
            ImageLoad.loadImg(this, certificatePicUrl, 2131099902, zhengshuImg);

            // Same comma-join as departments, using each element's ServiceOrientation text.
            serviceOrientations = ModelUtil.getJSONArrayByPath(doctorInfo, "ServiceOrientation");
            String serviceOrientationsTxt = "";
            for (int i = 0; i < serviceOrientations.length(); i++) {
                serviceOrientationsTxt += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(serviceOrientations, i), "ServiceOrientation");
                if (i != serviceOrientations.length() - 1) {
                    serviceOrientationsTxt += ",";
                }
            }
            fangxiangBtn.setText(serviceOrientationsTxt);
        }
    }

    //提交信息
    private void submit() {
        // Validation reads the visible button texts rather than the JSON selections. It checks
        // them in the order below and stops at the first empty one with that field's toast.
        String name = nameEdit.getText().toString();
        String yiyuanTxt = yiyuanBtn.getText().toString();
        String keshiTxt = keshiBtn.getText().toString();
        String zhichengTxt = zhichengBtn.getText().toString();
        String fangxiangTxt = fangxiangBtn.getText().toString();
        String zhiwuTxt = zhiwuBtn.getText().toString();

        // The head photo counts as present when its display URL is non-empty, whether it came from
        // the prefilled record or from an upload.
        if (TextUtils.isEmpty(headPicUrl)) {
            toastUtil.showToast("请上传头像");
            return;
        } else if (TextUtils.isEmpty(name)) {
            toastUtil.showToast("请输入真实姓名");
            return;
        } else if (TextUtils.isEmpty(yiyuanTxt)) {
            toastUtil.showToast("请选择所属医院");
            return;
        } else if (TextUtils.isEmpty(keshiTxt)) {
            toastUtil.showToast("请选择所在科室");
            return;
        } else if (TextUtils.isEmpty(zhiwuTxt)) {
            toastUtil.showToast("请选择职务名称");
            return;
        } else if (TextUtils.isEmpty(zhichengTxt)) {
            toastUtil.showToast("请选择职称级别");
            return;
        } else if (TextUtils.isEmpty(certificatePicUrl)) {
            toastUtil.showToast("请上传执业证书");
            return;
        } else if (TextUtils.isEmpty(fangxiangTxt)) {
            toastUtil.showToast("请选择服务方向");
            return;
        } else {

            HttpParamModel paramModel = new HttpParamModel();
            paramModel.addParam("DoctorID",doctorId);
            paramModel.addParam("HeadPic", headPicKey);
            paramModel.addParam("Name", name);
            paramModel.addParam("HospitalID", ModelUtil.getStringByPath(hospital, "HospitalID"));
            // Sends the IDs as one comma-separated string. Example: DepartmentIDs 3 and 7 produce
            // 3,7.
            String ids = "";
            for (int i = 0; i < departments.length(); i++) {
                ids += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(departments, i), "DepartmentID");
                if (i != departments.length() - 1) {
                    ids += ",";
                }
            }
            paramModel.addParam("DepartmentID", ids);
            // The title goes out under the Title parameter, while the role's TitleID goes under
            // RoleTitleID.
            paramModel.addParam("Title", ModelUtil.getStringByPath(titleInfo, "TitleID"));
            paramModel.addParam("RoleTitleID", ModelUtil.getStringByPath(roleTitleInfo, "TitleID"));
            paramModel.addParam("CertificatePic", certificatePicKey);
            String serviceIds = "";
            // Same comma-join for service orientations, using each element's ServiceOrientationID.
            for (int j = 0; j < serviceOrientations.length(); j++) {
                serviceIds += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(serviceOrientations, j), "ServiceOrientationID");
                if (j != serviceOrientations.length() - 1) {
                    serviceIds += ",";
                }
            }
            paramModel.addParam("ServiceOrienta", serviceIds);

            loadingDialog.show(null, "提交中...");
            // On success the audit screen opens with shenhe set to true, result 2000 goes back to
            // the caller and this screen closes. On error only the dialog is dismissed, so the
            // form stays filled and can be submitted again.
            httpUtil.postParams(this, getClass().getName(), Config.URL.regTwoUrl, paramModel, new HttpResponseHandler() {

                @Override
                public void onError(int errorCode) {
                    loadingDialog.dismiss();
                }

                @Override
                public void onSuccess(JSONObject result) {
                    Intent intent = new Intent();
                    intent.setClass(RenzhengJibenActivity.this, ShenheActivity.class);
                    intent.putExtra("shenhe", true);
                    startActivity(intent);
                    RenzhengJibenActivity.this.setResult(2000);
                    RenzhengJibenActivity.this.finish();
                }

            });
        }
    }

    //请求个人信息地址
    private void loadDoctorInfo() {
        HttpParamModel paramModel = new HttpParamModel();
        // Sends no parameters. The response supplies the picker option lists and the picture
        // domain, while the doctor record itself comes from the intent.
        httpUtil.requestParams(this, getClass().getName(), Config.URL.regMessUrl, paramModel,new HttpResponseHandler() {

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                // Swaps the content for the base class's loading view until onSuccess hides it.
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // After the first success, later reloads pass false to httpUtil.requestParams. initData
                // repeats the request, so the first-load handling only applies before any success.
                isFirstLoad = false;
                hideLoadingView();
                departmentOptions = ModelUtil.getJSONArrayByPath(result, "DepR");
                serviceOrientationOptions = ModelUtil.getJSONArrayByPath(result, "ServiceOrientation");
                picDomain = ModelUtil.getStringByPath(result,"PicDomain");
                showDoctorInfo();
            }

        }, isFirstLoad);
    }

    @Override
    protected void reload() {
        loadingDialog.show(null, "加载中...");
        loadDoctorInfo();
    }

    //上传图片（头像或执业证书）
    private void uploadPic(final File file) {
        // Works in two steps. It first fetches an upload token from the server, then hands the
        // file and token to UploadPicUtil with a null key; the key read back from the upload
        // response is what gets stored.
        HttpParamModel paramModel = new HttpParamModel();
        loadingDialog.show(null, "上传中...");
        httpUtil.requestParams(this, getClass().getName(), Config.getBaseUrl() + "/webapi/API/get_uptoken.ashx?bucket=YOUR_BUCKET", paramModel, new HttpResponseHandler() {

            @Override
            public void onError(int errorCode) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(JSONObject result) {
                // The token is read from the uptoken field. The upload only starts once this
                // request succeeds.
                String token = ModelUtil.getStringByPath(result, "uptoken");
                UploadPicUtil.getInstance().uploadFile(file, null, token, new UpCompletionHandler() {

                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // Only a successful upload changes state. A failure shows a toast and
                        // leaves the previous picture and key in place.
                        if (info.isOK()) {
                            toastUtil.showToast("上传成功");

                            switch (pictureType) {
                                case 0:
                                    // Example: with picDomain P and a returned key k, the display
                                    // URL becomes P followed by k, and the stored key stays k.
                                    headPicUrl = picDomain + ModelUtil.getStringByPath(response, "key");
                                    headPicKey = ModelUtil.getStringByPath(response, "key");
                                    ImageLoad.loadImg(RenzhengJibenActivity.this, headPicUrl, 2131099962, touxiangImg);
                                    break;
                                case 1:
                                    certificatePicUrl = picDomain + ModelUtil.getStringByPath(response, "key");
                                    certificatePicKey = ModelUtil.getStringByPath(response, "key");
                                    ImageLoad.loadImg(RenzhengJibenActivity.this, certificatePicUrl, 2131099902, zhengshuImg);
                                    break;
                            }
                        } else {
                            toastUtil.showToast("上传失败");
                        }
                    }
                });
            }

        });
    }

    public void uploadTempPhoto(Intent picdata) {
        // Uploads the fixed user_temp.jpg file, which cropImage names as its crop output. The
        // intent argument is not read.
        String path = bitmapUtil.getUserFileUrl("user_temp") + ".jpg";
        File file = new File(path);
        uploadPic(file);
    }

    public void cropImage(Uri uri) {
        // Only the head photo is cropped: square, 1:1, at most 200 by 200, written to
        // user_temp.jpg. In the camera case that is also the input file.
        if (pictureType == 0) {
            Uri outputUri = Uri.fromFile(new File(bitmapUtil.getUserFileUrl("user_temp") + ".jpg"));
            Crop.of(uri, outputUri).asSquare().withAspect(1, 1).withMaxSize(200, 200).start(this);
        }
    }

    public void uploadFromUri(Uri uri) {
        // A certificate picked from the gallery is uploaded uncropped, from the file path resolved
        // from its content URI.
        String path = bitmapUtil.getPathFromUri(RenzhengJibenActivity.this, uri);
        File file = new File(path);
        uploadPic(file);
    }

    public void openPhotoChooser() {
        // The chooser screen reports the user's choice through its result code under request 1046:
        // 2000 for the camera and 2003 for the gallery.
        Intent intent = new Intent();
        intent.setClass(RenzhengJibenActivity.this, CameraorPhotoActivity.class);
        startActivityForResult(intent, 1046);
        overridePendingTransition(2130771978, 0);
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 3000);
    }

    public void takePhoto() {
        // The camera target depends on pictureType: user_temp.jpg for the head photo and
        // zhengshu_temp.jpg for the certificate. The 3001 branch and uploadCertificateTemp read
        // back these same paths, so the names must stay in step.
        Intent intent = FileUtil.getImageCaptureIntent(RenzhengJibenActivity.this, pictureType == 0 ? bitmapUtil.getUserFileUrl("user_temp") + ".jpg" : bitmapUtil.getUserFileUrl("zhengshu_temp") + ".jpg");
        startActivityForResult(intent, 3001);
    }

    public void uploadCertificateTemp() {
        File file = new File(bitmapUtil.getUserFileUrl("zhengshu_temp") + ".jpg");
        uploadPic(file);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code launched by this screen lands here. Picker results count only with
        // result code 2000, photo results only with RESULT_OK, and any other code leaves state
        // unchanged.
        switch (requestCode) {
            case 3000:
                switch (resultCode) {
                    case RESULT_OK:
                        if (pictureType == 0) {
                            // Gallery result: a head photo goes to cropping and a certificate goes
                            // straight to upload.
                            cropImage(data.getData());
                        } else {
                            uploadFromUri(data.getData());
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        if (pictureType == 0) {
                            // Camera result: the head photo is cropped from the file the camera
                            // wrote, and the certificate file is uploaded as is.
                            Uri tmp = Uri.fromFile(new File(bitmapUtil.getUserFileUrl("user_temp") + ".jpg"));
                            cropImage(tmp);
                        } else {
                            uploadCertificateTemp();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 6709:
                // Crop completion. The upload starts only when the crop succeeded and returned an
                // intent.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        uploadTempPhoto(data);
                    }
                }
                break;
            case 1002:
                switch (resultCode) {
                    case 2000:
                        // The hospital picker returns the chosen hospital as a JSON string in
                        // data, and it replaces the previous choice wholesale.
                        hospital = ModelUtil.parseObject(data.getStringExtra("data"));
                        yiyuanBtn.setText(ModelUtil.getStringByPath(hospital, "HospitalName"));
                        break;
                    default:
                        break;
                }
                break;
            case 1003:
                switch (resultCode) {
                    case 2000:
                        // Replaces the whole department selection. The label is rebuilt only when
                        // parseArray returns an array, so it otherwise keeps its previous text.
                        departments = ModelUtil.parseArray(data.getStringExtra("datas"));
                        if (departments != null) {
                            String departmentsTxt = "";
                            for (int i = 0; i < departments.length(); i++) {
                                departmentsTxt += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(departments, i), "Department");
                                if (i != departments.length() - 1) {
                                    departmentsTxt += ",";
                                }
                            }
                            keshiBtn.setText(departmentsTxt);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1004:
                switch (resultCode) {
                    case 2000:
                        // The title picker returns one title object. Its TitleID is sent on submit
                        // and its Title is shown.
                        titleInfo = ModelUtil.parseObject(data.getStringExtra("data"));
                        zhichengBtn.setText(ModelUtil.getStringByPath(titleInfo, "Title"));
                        break;
                    default:
                        break;
                }
                break;
            case 1005:
                switch (resultCode) {
                    case 2000:
                        // Replaces the whole orientation selection and rebuilds the label in the
                        // same way as departments.
                        serviceOrientations = ModelUtil.parseArray(data.getStringExtra("datas"));
                        if (serviceOrientations != null) {
                            String serviceOrientationsTxt = "";
                            for (int i = 0; i < serviceOrientations.length(); i++) {
                                serviceOrientationsTxt += ModelUtil.getStringByPath(ModelUtil.getJSONObjectAt(serviceOrientations, i), "ServiceOrientation");
                                if (i != serviceOrientations.length() - 1) {
                                    serviceOrientationsTxt += ",";
                                }
                            }
                            fangxiangBtn.setText(serviceOrientationsTxt);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1046:
                switch (resultCode) {
                    case 2000:
                        // The camera opens only when the permission helper returns true. Otherwise
                        // the helper's request, made with code 1, is left to handle it.
                        if(UIHelper.checkAndRequestPermission(this,Manifest.permission.CAMERA,"未授权宝贝助手访问您的相机","可能导致无法正确显示图片，请在“设置-应用管理-宝贝助手-权限-相机“打开授权",1)){
                            takePhoto();
                        }
                        break;
                    case 2003:
                        // READ_EXTERNAL_STORAGE exists from API 16 (Jelly Bean) on, so earlier
                        // versions open the gallery without asking.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            if(UIHelper.checkAndRequestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE,"未授权宝贝助手访问您的相机","可能导致无法正确显示图片，请在“设置-应用管理-宝贝助手-权限-相机“打开授权",1)){
                                pickFromGallery();
                            }
                        } else {
                            pickFromGallery();
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 1011:
                switch (resultCode) {
                    case 2000:
                        JSONObject temp = ModelUtil.parseObject(data.getStringExtra("data"));
                        // Roles are compared by integer TitleID. A different role replaces
                        // roleTitleInfo and clears the title label, so submit refuses until a
                        // title is picked under the new role; picking the same role keeps the
                        // current title.
                        if (ModelUtil.getIntByPath(roleTitleInfo, "TitleID") != ModelUtil.getIntByPath(temp, "TitleID")) {
                            roleTitleInfo = temp;
                            zhichengBtn.setText("");
                            zhiwuBtn.setText(ModelUtil.getStringByPath(roleTitleInfo, "Title"));
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // Called for every request code, handled or not, so the base class still sees each result.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
