/*
 * Lets the user supply three credential images (ID card when type is 1, practising certificate
 * when 2, title certificate when 3) from the gallery or the camera, crops each, and shows the
 * result in the matching ImageView. A tap on one of the three layouts sets the shared field type
 * and opens a source dialog. Gallery and camera requests return through onActivityResult, which
 * starts a crop request, and the crop result is written to a view. Because getTempName and
 * setPicToView both read type when results come back, type must not change between the tap and the
 * end of the crop.
 */
package com.gardetix.yuer.yisheng.ui.shezhi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.utils.BitmapUtil;

import java.io.File;

/**
 * 身份认证页面
 */
public class ShenfenRenzhengActivity extends BaseActivity {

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

    private BitmapUtil bitmaputil;
    private String[] paizhaoStr;//照相的dialog数组
    /**
     * Selects both the camera temp file name and the target ImageView; values outside 1 to 3 fall
     * back to the file name user_temp and show no image.
     */
    private int type = 1;//1为身份证 2为执业证 3为 执称证书

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shenfenrenzheng);
        ButterKnife.bind(this);
        bitmaputil = new BitmapUtil();
        // Dialog item 0 opens the gallery and item 1 the camera; any further items in this array
        // are ignored by the click listener.
        paizhaoStr = getResources().getStringArray(R.array.paizhao);
        initUi();
        initData();
    }

    /**
     * Each credential layout records its type before opening the dialog, so the later result is
     * routed to the right image.
     */
    @OnClick({R.id.shenfenrenzheng_shenfenzheng_layout, R.id.shenfenrenzheng_zhichengzhengshu_layout, R.id.shenfenrenzheng_zhiyezhneg_layout, R.id.title_return_btn})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.title_return_btn:
                finish();
                break;
            case R.id.shenfenrenzheng_shenfenzheng_layout: //身份证
                type = 1;
                initSelectPhotoDialog();
                break;
            case R.id.shenfenrenzheng_zhiyezhneg_layout://执业证
                type = 2;
                initSelectPhotoDialog();
                break;
            case R.id.shenfenrenzheng_zhichengzhengshu_layout:    //执称证
                type = 3;
                initSelectPhotoDialog();
                break;
        }
    }

    private void initUi() {
        returnBtn.setVisibility(View.VISIBLE);
        titleTxt.setText("更新我的身份");
    }

    /**
     * 初始化数据
     */
    private void initData() {

    }

    /**
     * 显示选择图片来源的dialog
     */
    public void initSelectPhotoDialog() {
        AlertDialog.Builder photo_dialog = null;
        // From HONEYCOMB on, the dialog uses the app's dialog style; older builds get the default
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            photo_dialog = new AlertDialog.Builder(ShenfenRenzhengActivity.this, R.style.AppTheme_Dialog);
        } else {
            photo_dialog = new AlertDialog.Builder(ShenfenRenzhengActivity.this);
        }
        photo_dialog.setTitle("修改头像").setItems(paizhaoStr, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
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
     * 从相册中中获取图片
     */
    public void initFromXiangCe() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Request code 3000 marks a gallery pick in onActivityResult.
        startActivityForResult(intent, 3000);
    }

    /**
     * 当前类型对应的相机临时文件名
     */
    private String getTempName() {
        // Returned when type is not 1, 2 or 3.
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
        }
        return temp;
    }

    /**
     * 从相机中获取图片
     */
    public void initFromXiangJi() {
        String temp = getTempName();
        //调用照相机
        Intent intent_xiangji = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full photo to this file rather than returning it. For example,
        // type 2 gives getUserFileUrl("zhiyezheng_temp") + ".jpg", and onActivityResult rebuilds
        // the same path to find the photo.
        intent_xiangji.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(bitmaputil.getUserFileUrl(temp) + ".jpg")));
        startActivityForResult(intent_xiangji, 3001);
    }

    /**
     * 图片裁切
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 3);
        // A 3:2 ratio matches the 390 by 260 output: 390 / 3 and 260 / 2 are both 130.
        intent.putExtra("aspectY", 2);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", 390);
        intent.putExtra("outputY", 260);
        // Asks the crop activity to put the cropped bitmap into the result extras under "data",
        // which setPicToView reads.
        intent.putExtra("return-data", true);
        // Request code 3002 marks a finished crop.
        startActivityForResult(intent, 3002);
    }

    /**
     * 裁切完成之后的写入
     *
     * @param picdata
     */
    public void setPicToView(Intent picdata) {
        Bundle extras = picdata.getExtras();
        if (extras != null) {
            // A null photo clears the chosen view rather than being skipped.
            Bitmap photo = extras.getParcelable("data");
            switch (type) {
                case 1:
                    shenfenzhengImg.setImageBitmap(photo);
                    break;
                case 2:
                    zhiyezhengImg.setImageBitmap(photo);
                    break;
                case 3:
                    zhichengzhengshuImg.setImageBitmap(photo);
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Routes Back through the return button's click handler, which finishes the activity.
            returnBtn.performClick();
        } else if (keyCode == 80 || keyCode == 27) {
            // These two key codes are consumed by returning true, with no action taken.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 选择图片之后的操作 相机和相册都需要
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results chain 3000 or 3001 into a crop (3002), then into a view; results without
        // RESULT_OK are dropped at each stage.
        switch (requestCode) {
            case 3000:
                //截取图片
                switch (resultCode) {
                    case RESULT_OK:
                        // The Uri of the picked gallery image goes straight to the crop.
                        startPhotoZoom(data.getData());
                        break;
                }
                break;
            case 3001:
                switch (resultCode) {
                    case RESULT_OK:
                        // A camera result carries no image, so the file path is rebuilt from the
                        // current type; this only matches the file the camera wrote if type has
                        // not changed.
                        File temp = new File(bitmaputil.getUserFileUrl(getTempName()) + ".jpg");
                        startPhotoZoom(Uri.fromFile(temp));
                        break;
                }
                break;
            case 3002:
                switch (resultCode) {
                    case RESULT_OK:
                        // The crop can return RESULT_OK with no intent, so data is checked before
                        // its extras are read.
                        if (data != null) {
                            setPicToView(data);
                        }
                        break;
                }
                break;
        }

        // super receives every result, including request codes this activity does not handle.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
