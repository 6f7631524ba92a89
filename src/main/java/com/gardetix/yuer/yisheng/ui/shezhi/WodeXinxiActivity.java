/*
 * Shows a user's profile, read from a WodeViewModel passed in the launching Intent, and lets the
 * user change the phone field and the avatar. The avatar path runs from a chooser dialog to the
 * gallery (request 3000) or the camera (request 3001). Either result is cropped into one shared
 * temp JPEG, and the crop result (request 6709) starts a multipart upload. A successful upload
 * stores the returned URL in the model and reloads the image. The camera, crop and upload steps
 * all use the same path, built from bitmaputil.getUserFileUrl("user_temp") plus ".jpg", so they
 * must run in that order. Leaving by the title button or Back hands the model back to the caller
 * with result code 2000.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import com.gardetix.yuer.yisheng.app.Config;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.WodeFileUploadModel;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeViewModel;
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

/**
 * 我的信息 Activity
 */
public class WodeXinxiActivity extends BaseActivity {

    @BindView(R.id.title_return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.wodexinxi_phone_update_txt)
    TextView phoneTxt;
    @BindView(R.id.wodexinxi_phone_update_edit)
    EditText phoneEdit;
    @BindView(R.id.wodexinxi_phone_update_btn)
    Button phoneBtn;
    @BindView(R.id.wodexinxi_user_img)
    ImageView userImg;
    @BindView(R.id.wodexinxi_name_txt)
    TextView nameTxt;
    @BindView(R.id.wodexinxi_shenfen_txt)
    TextView shenfenTxt;
    @BindView(R.id.wodexinxi_suozaichengshi_txt)
    TextView chengshiTxt;
    @BindView(R.id.wodexinxi_suozaikeshi_txt)
    TextView keshiTxt;
    @BindView(R.id.wodexinxi_shanchang_txt)
    TextView shanchangTxt;

    /**
     * Builds the shared temp file path used by the camera, crop and upload steps.
     */
    private BitmapUtil bitmaputil;
    private WodeViewModel model;
    /**
     * Labels for the chooser dialog; the listener treats index 0 as the gallery and index 1 as the
     * camera.
     */
    private String[] paizhaoStr;
    /**
     * Signed-in user from SPUtils; its ID and token go into every upload request.
     */
    private User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wodexinxi);
        // Binding must happen before initUi and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        user = SPUtils.getUserInfo(this);
        // initData dereferences model straight away, so the launching Intent must carry a "model"
        // extra.
        model = (WodeViewModel) getIntent().getSerializableExtra("model");
        bitmaputil = new BitmapUtil();
        paizhaoStr = getResources().getStringArray(R.array.paizhao);
        initUi();// 初始化界面
        initData();
    }

    @OnClick({R.id.title_return_btn, R.id.wodexinxi_wodeshenfen_layout, R.id.wodexinxi_phone_update_btn, R.id.wodexinxi_user_img_btn})
    public void onclick(View view){
        switch (view.getId()){
            case R.id.title_return_btn:
                // Packs the model, including any new head picture URL, so the caller can refresh
                // from result code 2000.
                Intent i = new Intent();
                i.putExtra("model", model);
                setResult(2000, i);
                finish();
                break;
            case R.id.wodexinxi_user_img_btn:
                initSelectPhotoDialog();
                break;
            case R.id.wodexinxi_phone_update_btn:
                // Acts as a toggle: a hidden editor enters edit mode, and a visible one commits
                // its text.
                if (phoneEdit.getVisibility() == View.GONE) {
                    phoneEdit.setVisibility(View.VISIBLE);
                    phoneBtn.setText(R.string.queding2);
                    phoneEdit.setText(phoneTxt.getText());
                    // Puts the cursor after the last character; for an 11-character number the
                    // selection is 11.
                    phoneEdit.setSelection(phoneTxt.getText().toString().length());
                } else {
                    phoneEdit.setVisibility(View.GONE);
                    phoneBtn.setText(R.string.xiugai);
                    // The committed text is copied only into phoneTxt; this branch leaves model
                    // unchanged.
                    phoneTxt.setText(phoneEdit.getText());
                    // Hides the keyboard once the editor is gone.
                    UIHelper.hideSoftInput(this, phoneEdit.getApplicationWindowToken());
                }
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("我的信息");
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Loads the avatar asynchronously from the model's head picture URL.
        new ThreadImageLoader(this, userImg, model.getHeadPic()).execute();
        nameTxt.setText(model.getName());
        phoneTxt.setText(model.getPhone());
        // Joins office and title with two spaces; for example "A" and "B" give "A  B".
        shenfenTxt.setText(model.getInoffice() + "  " + model.getTitle());
        chengshiTxt.setText(model.getProvinces());
        keshiTxt.setText(model.getDepartment());
        // The eight leading spaces indent the first line of the text.
        shanchangTxt.setText("        " + model.getGoodField());
    }

    /**
     * 相机相册dialog
     */
    public void initSelectPhotoDialog() {
        AlertDialog.Builder builder;
        // The constructor that takes a theme exists only from Honeycomb on, so older devices get
        // the default builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        } else {
            builder = new AlertDialog.Builder(this);
        }
        builder.setTitle("修改头像").setItems(paizhaoStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Indexes other than 0 and 1 fall through and leave the dialog open.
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
     * 从相册
     */
    public void initFromXiangCe() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Limits the picker to images in external storage; the picked Uri comes back in the result
        // Intent for request 3000.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 3000);
    }

    /**
     * 从相机
     */
    public void initFromXiangJi() {
        Intent intent_xiangji = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to the temp file, so the result handler reads that
        // path, not the returned Intent.
        intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg")));
        startActivityForResult(intent_xiangji, 3001);
    }

    /**
     * 裁剪图片
     */
    public void startPhotoZoom(Uri uri) {
        // The crop writes over the same temp file it may have read, producing a square image of at
        // most 260 by 260.
        new Crop(uri).output(Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg")))
                .withAspect(1, 1).withMaxSize(260, 260).start(this);
    }

    /**
     * 裁剪后的图像
     */
    public void setPicToView(Intent picdata) {
        // The upload reads the temp file path, so the cropped image is sent without using picdata.
        uploadFile();
    }

    /**
     * 文件上传
     */
    private void uploadFile() {
        try {
            RequestParams params = new RequestParams();
            params.put("DoctorID", user.getUserId());
            params.put("folderName", "Doctor");
            params.put("Token", user.getToken());
            params.put("TokenType", "2");
            params.put("ID", user.getUserId());
            // Adding a File can throw FileNotFoundException, which the outer catch shows as a
            // "文件不存在" toast.
            params.put("uploadfile", new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg"));
            LogUtil.i("params", "url=http://upload.example/Helper/UpLoadFile.ashx");
            // The progress dialog is shown before posting and hidden in both callbacks, so it
            // closes on success and on failure.
            UIHelper.showProgress(this, null, "图片上传中...");
            httpUtil.post(Config.getBaseUrl() + "/Helper/UpLoadFile.ashx", params, new TextHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    LogUtil.i("result", "result=" + response);
                    UIHelper.hideProgress();
                    // Checks that the body is JSON before parsing; non-JSON bodies get the generic
                    // server error toast.
                    boolean isVaild = GsonUtil.isValidJson(response);
                    if (isVaild) {
                        try {
                            WodeFileUploadModel result = GsonUtil.getParserData(response, WodeFileUploadModel.class);
                            if (null != result) {
                                // Code 1 means success; any other code shows the server's own
                                // message.
                                if (result.getCode() == 1) {
                                    UIHelper.showToast(getApplicationContext(), "头像修改成功");
                                    // Updating the model here lets the return path carry the new
                                    // URL back to the caller.
                                    model.setHeadPic(result.getFileurl());
                                    new ThreadImageLoader(WodeXinxiActivity.this, userImg, model.getHeadPic()).execute();
                                } else {
                                    UIHelper.showToast(getApplicationContext(), result.getMessage());
                                }
                            } else {
                                UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or applying the result is reduced to a
                            // "数据异常" toast.
                            e.printStackTrace();
                            UIHelper.showToast(getApplicationContext(), "数据异常");
                        }
                    } else {
                        UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    throwable.printStackTrace();
                    UIHelper.hideProgress();
                    // Network failures hide the progress dialog and show a retry message.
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
        // Back goes through returnBtn so the model is returned with code 2000, not the default
        // cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键
            returnBtn.performClick();
        } else if (KeyEvent.KEYCODE_FOCUS == keyCode || KeyEvent.KEYCODE_CAMERA == keyCode) {
            // 对焦键和相机键不处理
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Back, focus and camera keys are reported as consumed; all other keys go to the
        // superclass.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3000:
                switch (resultCode) {
                    case RESULT_OK:
                        // Passes the picked image's Uri on for cropping; a cancel does nothing.
                        startPhotoZoom(data.getData());
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        // Rebuilds the same temp path the camera was told to write to.
                        File temp = new File(bitmaputil.getUserFileUrl("user_temp") + ".jpg");
                        startPhotoZoom(Uri.fromFile(temp));
                        break;
                }
                break;
            case 6709:
                // 裁剪结果
                switch (resultCode) {
                    case RESULT_OK:
                        // Only a successful crop with a non-null result Intent triggers the
                        // upload.
                        if (data != null) {
                            setPicToView(data);
                        }
                        break;
                }
                break;
        }
        // Every request code still reaches the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
