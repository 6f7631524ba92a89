/*
 * Lets the user choose a head picture from the gallery or the camera, crop it square and upload
 * it, then moves on to RenzhengShenfenActivity. The camera output, the crop output and the upload
 * all use one temp file, built as bitmaputil.getUserFileUrl("user_temp") plus ".jpg", so these
 * steps only work while they agree on that path. Control runs from a button, through
 * startActivityForResult with request 3000 or 3001, to onActivityResult, then startPhotoZoom, then
 * the 6709 result, then setPicToView. The flag isUpload set there decides whether submit uploads
 * first. Result code 2000 from the next screen is passed back up and closes this page.
 */
package com.gardetix.yuer.yisheng.ui.yindao;

import com.gardetix.yuer.yisheng.app.Config;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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

/**=================================================================
 *《实名认证-上传头像》页面类
 ================================================================*/
public class RenzhengTouxiangActivity extends BaseActivity {

    /**
     * Views are bound by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.title_return_btn)              ImageButton returnBtn;
    @BindView(R.id.title_txt)                     TextView titleTxt;
    @BindView(R.id.renzheng_touxiang_user_img)    ImageView userImg;

    /**
     * Supplies the token and user id sent with the upload request.
     */
    private User user ;
    /**
     * Read from the intent and forwarded unchanged to RenzhengShenfenActivity.
     */
    private String doctorID ;
    /**
     * Null when the "model" extra is absent; initData and the submit branch both check for that.
     */
    private LoginModel model ;
    private BitmapUtil bitmaputil ;
    /**
     * Becomes true only in setPicToView, after a crop succeeds; nothing resets it.
     */
    private boolean isUpload = false ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renzheng_touxiang);
        // Must run before initUi, which touches the bound title views.
        ButterKnife.bind(this);
        user = SPUtils.getUserInfo(this);
        doctorID = getIntent().getStringExtra("DoctorID");
        model = (LoginModel)getIntent().getSerializableExtra("model");
        bitmaputil = new BitmapUtil();
        initUi();
        initData();
    }

    @OnClick({R.id.renzheng_touxiang_paizhao_btn,R.id.renzheng_touxiang_xiangce_btn,R.id.renzheng_touxiang_submit,R.id.title_return_btn})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.renzheng_touxiang_paizhao_btn://拍照

                initFromXiangJi() ;
                break;
            case R.id.renzheng_touxiang_xiangce_btn://相册

                initFromXiangCe() ;
                break;
            case R.id.renzheng_touxiang_submit://提交

                // A freshly cropped picture is uploaded first; otherwise a head picture already
                // held by model lets the user continue without uploading.
                if(isUpload){
                    uploadFile();
                }else{
                    if(model!=null && !TextUtils.isEmpty(model.getHeadPic())){
                        Intent intent = new Intent();
                        intent.setClass(RenzhengTouxiangActivity.this, RenzhengShenfenActivity.class);
                        intent.putExtra("DoctorID", doctorID);
                        intent.putExtra("model", model);
                        startActivityForResult(intent, 1004);
                    }else{
                        UIHelper.showToast(RenzhengTouxiangActivity.this, "请选择用户头像后再进行上传");
                    }
                }
               break;
            case R.id.title_return_btn://返回

                // Result 2001 is set on every return path, including the hardware back key, which
                // clicks this button.
                setResult(2001);
                finish();
                break;
        }
    }

    /**
     * 初始化UI
     */
    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("信息认证-上传头像");
    }

    /**
     * 初始化数据
     */
    private void initData(){
        if(model!=null){
            // Loads the model's existing head picture into userImg in the background, so a
            // returning user sees the current picture.
            new ThreadImageLoader(this,userImg,model.getHeadPic()).execute();
        }
    }

    /**
     * 从相册选择图片
     */
    public void initFromXiangCe(){
         // Picks from the external image store; the chosen Uri comes back under request 3000.
         Intent intent = new Intent(Intent.ACTION_PICK, null);
         intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
         startActivityForResult(intent, 3000);
     }

    /**
     * 从相机选择图片
     */
    public void initFromXiangJi(){
        File filez = new File(bitmaputil.getUserFileUrl("user_temp")+".jpg");
        // Deletes any old temp file so the camera writes a fresh one rather than leaving a
        // previous shot behind.
        if(filez.exists()) filez.delete();

        Intent intent_xiangji = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes straight to the file, so the 3001 handler rebuilds
        // this same path instead of reading the returned intent.
        intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(filez));
        startActivityForResult(intent_xiangji, 3001);
    }

    /**
     * Starts cropping to a 1:1 ratio, at most 260 by 260. The output overwrites the temp file, so
     * for a camera shot the input and output are the same file.
     */
    public void startPhotoZoom(Uri uri) {
        //头像裁剪跳转
        Crop crop = new Crop(uri);
        crop.output(Uri.fromFile(new File(bitmaputil.getUserFileUrl("user_temp")+".jpg"))).
                withAspect(1, 1).withMaxSize(260, 260).start(this);
    }

    public void setPicToView(Intent picdata) {
        // Shows the cropped image and arms the upload branch of the submit button.
        userImg.setImageURI(Crop.getOutput(picdata));
        isUpload = true ;
    }
    /***
     * 上传头像图片到服务器
     * */
    private void uploadFile() {
        try {
            RequestParams param = new RequestParams();
            // The request sends DoctorID, folder "Doctor", the token with TokenType "2", the user
            // id and the cropped temp file.
            param.put("DoctorID",doctorID);
            param.put("folderName","Doctor");
            param.put("Token",user.getToken());
            param.put("TokenType","2");
            param.put("ID",user.getUserId());
            // loopj's RequestParams.put with a File throws FileNotFoundException when the file
            // does not exist, which the outer catch reports as a toast.
            param.put("uploadfile",new File(bitmaputil.getUserFileUrl("user_temp")+".jpg"));
            LogUtil.i("params","url=https://api.sample-clinic.example/Helper/UpLoadFile.ashx");
            // The progress dialog is hidden in both callbacks, so each path closes it.
            UIHelper.showProgress(RenzhengTouxiangActivity.this,null,"图片上传中...");
            //执行请求动作
            httpUtil.post(Config.getBaseUrl() + "/Helper/UpLoadFile.ashx", param, new TextHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String result) {
                    //返回结果日志打印
                    LogUtil.i("result", "result=" + result);
                    //数据处理逻辑
                    UIHelper.hideProgress();
                    // Malformed JSON is reported as a server error without being parsed.
                    boolean isVaild = GsonUtil.isValidJson(result);
                    if(isVaild){
                        try{
                            WodeFileUploadModel jsonResult = GsonUtil.getParserData(result, WodeFileUploadModel.class);
                            if(jsonResult != null){
                                // Only code 1 moves on, with request 1004. Any other code shows
                                // the server's message and leaves the user on this page.
                                if(jsonResult.getCode() == 1){
                                    Intent intent = new Intent();
                                    intent.setClass(RenzhengTouxiangActivity.this, RenzhengShenfenActivity.class);
                                    intent.putExtra("DoctorID", doctorID);
                                    intent.putExtra("model", model);
                                    // isUpload stays true, so submitting again after coming back
                                    // uploads the file again.
                                    startActivityForResult(intent, 1004);
                                }else{
                                    UIHelper.showToast(getApplicationContext(), jsonResult.getMessage());
                                }
                            }else{
                                UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                            UIHelper.showToast(getApplicationContext(), "数据异常");
                        }
                    }else{
                        UIHelper.showToast(getApplicationContext(), "服务器异常,请稍后再试");
                    }
                }
                @Override
                public void onFailure(int statusCode, Header[] headers,
                                      String result, Throwable throwable) {
                    // Any network failure hides the progress dialog and shows one generic toast.
                    throwable.printStackTrace();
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
        // Back goes through returnBtn so it sets result 2001 like the title button; focus and
        // camera keys are consumed and do nothing.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            returnBtn.performClick();
        }else if(keyCode == KeyEvent.KEYCODE_FOCUS || keyCode == KeyEvent.KEYCODE_CAMERA){
            return true ;
        }else{
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 3000:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        // The gallery's content Uri is handed straight to the cropper.
                        Uri temp = data.getData();
                        startPhotoZoom(temp);
                        break;

                    default:
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case Activity.RESULT_OK:

                        // Must match the path that initFromXiangJi gave the camera.
                        File temp = new File(bitmaputil.getUserFileUrl("user_temp")+".jpg"); // 调用照相机的照片的存放路经（这个路经要和管理启动摄像头时的路经一样）
                        startPhotoZoom(Uri.fromFile(temp));
                        break;

                    default:
                        break;
                }
                break;
            case 6709:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        //CROP OK
                        if (data != null) {
                            // The picture is applied only when the crop returns OK with a non-null
                            // intent.
                            setPicToView(data);
                        }
                        break;

                    default:
                        break;
                }
                break;
            case 1004:
                switch (resultCode) {
                    // Result 2000 from RenzhengShenfenActivity is forwarded and this page
                    // finishes, so the whole chain can close.
                    case 2000:

                        setResult(2000);
                        finish();
                        break;

                    default:
                        break;
                }
                break;
        }

        // Called after the local handling for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
