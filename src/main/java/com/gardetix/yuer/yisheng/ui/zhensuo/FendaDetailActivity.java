/*
 * Shows one asked question to the person answering it and lets them record and post a voice answer
 * or cancel the question. The question id comes from the "ProblemId" extra. loadDetail fetches the
 * detail, stores it in problemDetail and picDomain, and calls showDetail, which fills the asker
 * block, up to six picture slots and either the bottom action bar (state 4) or the answer block
 * with a playable answer. A recording comes back from FendaLuYinActivity under request 1049; after
 * a confirm dialog, uploadAnswer fetches an upload token, sends the file with the Qiniu uploader,
 * posts the returned key as the answer and reloads. Cancelling goes through QuxiaoActivity under
 * request 1038, then submitRemark posts the reason and finishes. Leaving returns 2000 if an answer
 * was posted here, else 2001.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.utils.AlertDialogUtil;
import com.gardetix.yuer.yisheng.utils.AudioUtil;
import com.gardetix.yuer.yisheng.utils.FileUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.ThreadAudioLoader;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.utils.UploadPicUtil;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *
 *分答详情
 */
public class FendaDetailActivity extends BaseActivity {

    @BindView(R.id.return_btn)
    ImageButton returnBtn;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.right_btn)
    ImageButton rightBtn;

    @BindView(R.id.msg_txt)
    TextView msgTxt;

    @BindView(R.id.user_img)
    RoundedImageView userImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_detail)
    TextView userDetail;
    @BindView(R.id.detail_img_1)
    ImageView detailImg1;
    @BindView(R.id.detail_img_2)
    ImageView detailImg2;
    @BindView(R.id.detail_img_3)
    ImageView detailImg3;
    @BindView(R.id.detail_img_4)
    ImageView detailImg4;
    @BindView(R.id.detail_img_5)
    ImageView detailImg5;
    @BindView(R.id.detail_img_6)
    ImageView detailImg6;
    @BindView(R.id.img_layout)
    LinearLayout imgLayout;

    @BindView(R.id.huida_layout)
    LinearLayout huidaLayout;
    @BindView(R.id.fenda_img)
    ImageView fendaImg;
    @BindView(R.id.fenda_state)
    TextView fendaState;
    @BindView(R.id.fenda_play)
    ImageView fendaPlay;
    @BindView(R.id.fenda_time)
    TextView fendaTime;
    @BindView(R.id.huida_line)
    View huidaLine;
    @BindView(R.id.detail_time)
    TextView detailTime;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Read once in onCreate and sent as "ProblemId" with the detail, answer and cancel requests.
     */
    private String problemId;
    /**
     * The latest detail response. It is null until the first successful loadDetail, so the profile
     * and audio clicks read from null before then.
     */
    private JSONObject problemDetail;
    /**
     * Full picture URLs, picDomain plus each "Url", rebuilt on every showDetail and handed to the
     * picture viewer as a JSON string.
     */
    private JSONArray imageUrls;
    /**
     * Prefix from the response field "PicDomain". It is prepended to picture paths and to the
     * uploaded answer's key.
     */
    private String picDomain;

    private AudioUtil audioUtil;
    /**
     * True until the first detail load succeeds. It is passed as the last argument of the detail
     * and answer posts.
     */
    private boolean isFirstLoad = true;
    /**
     * audioLoaded means the answer audio has been downloaded and started, so a tap toggles pause
     * and resume instead of downloading again. audioPlaying decides which of the two the next tap
     * does.
     */
    private boolean audioLoaded, audioPlaying;
    /**
     * Set only after an answer post succeeds. It selects the 2000 or 2001 result on leaving.
     */
    private boolean answered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.title_bg, R.layout.activity_fenda_detail);
        UIHelper.createDefaultSystemBarTintManager(this);
        audioUtil = new AudioUtil();
        problemId = getIntent().getStringExtra("ProblemId");

        // Hides the content views and the bottom bar until showDetail has data to show.
        initViews();

        loadingDialog.show(null, "加载中...");
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Deletes the downloaded answer audio and releases the player, so nothing keeps playing
        // after the screen is gone.
        FileUtil.clearAudioCache();
        audioUtil.release();
    }

    /**
     * One handler for the five click ids wired up in FendaDetailActivity_ViewBinding.
     */
    @OnClick({R.id.return_btn, R.id.right_btn, R.id.fenda_voice_layout,
            R.id.fenda_record, R.id.btn_cancel})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.return_btn:
                if (answered) {
                    // 2000 tells the caller an answer was posted from this screen; 2001 means none
                    // was.
                    setResult(2000);
                    finish();
                } else {
                    setResult(2001);
                    finish();
                }
                break;

            case R.id.right_btn:
                //查看用户详情
                Intent intent = new Intent();
                // Opens the asker's profile, using the "UserId" field of the loaded detail.
                intent.putExtra("UserId", ModelUtil.getStringByPath(problemDetail, "UserId"));
                intent.setClass(FendaDetailActivity.this, FansDetailActivity.class);
                startActivity(intent);
                break;

            case R.id.fenda_voice_layout:
                // The answer's audio address is the detail field "ProblemAuto".
                final String audioUrl = ModelUtil.getStringByPath(problemDetail,"ProblemAuto");
                if (audioLoaded) {
                    //已加载过音频，直接播放
                    if (audioPlaying) {
                        audioPlaying = false;
                        fendaState.setText("已经暂停");
                        fendaPlay.setBackgroundResource(R.drawable.button_answer_start);
                        audioUtil.pause();
                    }else{
                        audioPlaying = true;
                        fendaState.setText("正在播放");
                        fendaPlay.setBackgroundResource(R.drawable.animation_voice);
                        ((AnimationDrawable) fendaPlay.getBackground()).start();
                        audioUtil.resume();
                    }
                } else {
                    //重新加载网络音频文件
                    loadingDialog.show(null, "加载中...");
                    fendaState.setText("正在加载");
                    // First tap, or first tap after playback ended: download the audio, then in
                    // onComplete play the cached copy that audioUtil resolves from the same URL.
                    new ThreadAudioLoader(audioUrl, new ThreadAudioLoader.AudioComplete() {
                        @Override
                        public void onComplete() {
                            audioPlaying = true;
                            audioLoaded = true;
                            loadingDialog.dismiss();
                            fendaState.setText("正在播放");
                            fendaPlay.setBackgroundResource(R.drawable.animation_voice);
                            ((AnimationDrawable) fendaPlay.getBackground()).start();
                            File cacheFile = audioUtil.getCachedAudioFile(audioUrl);
                            audioUtil.play(FendaDetailActivity.this, cacheFile);
                            // When playback ends, both flags are reset and the cache is cleared.
                            // The next tap therefore downloads again rather than resuming, and the
                            // label reverts to "PlayText".
                            audioUtil.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    audioPlaying = false;
                                    audioLoaded = false;
                                    fendaPlay.setBackgroundResource(R.drawable.button_answer_start);
                                    fendaState.setText(ModelUtil.getStringByPath(problemDetail, "PlayText"));
                                    FileUtil.clearAudioCache();
                                }
                            });
                        }
                    }).loadAudio();
                }
                break;

            case R.id.fenda_record:
                // The recorder opens only when the helper reports the permission as granted.
                // Request code 1 is that helper's permission request code.
                if (UIHelper.checkAndRequestPermission(FendaDetailActivity.this, Manifest.permission.RECORD_AUDIO,
                        "未授权宝宝助手访问您的相机", "可能导致无法正确显示图片，请在“设置-应用管理-宝宝助手-权限-相机“打开授权", 1)) {
                    //录音
                    Intent recordIntent = new Intent();
                    recordIntent.setClass(FendaDetailActivity.this, FendaLuYinActivity.class);
                    // 1049 is matched in onActivityResult, where a 2000 result carries the
                    // recorded file.
                    startActivityForResult(recordIntent, 1049);
                    overridePendingTransition(0, R.anim.in_from_buttom);
                }
                break;

            case R.id.btn_cancel:
                //取消问题
                Intent remark = new Intent();
                remark.setClass(FendaDetailActivity.this,QuxiaoActivity.class);
                // 1038 is matched in onActivityResult, where a 2000 result carries the cancel
                // reason.
                startActivityForResult(remark, 1038);
                overridePendingTransition(0, R.anim.in_from_buttom);
                break;
        }
    }


    /**
     * Three chained requests: fetch an upload token, upload the file, then post the answer. A
     * failure at any stage stops the chain. time is the recorder's "time" extra, or -1 if it was
     * absent.
     */
    private void uploadAnswer(final File file, final int time) {
        //上传音频
        final HttpParamModel paramModel = new HttpParamModel();
        httpUtil.requestParams(FendaDetailActivity.this, getClass().getName(), Config.getBaseUrl() + "/webapi/API/get_uptoken.ashx?bucket=media", paramModel, new HttpResponseHandler() {

            @Override
            public void onSuccess(JSONObject obj) {
                // Token from the "uptoken" field of the token response.
                final String token = ModelUtil.getStringByPath(obj, "uptoken");

                // The upload is given a null key; the key assigned to the stored file is read back
                // from the upload response.
                UploadPicUtil.getInstance().uploadFile(file, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            final HttpParamModel answerParam = new HttpParamModel();
                            answerParam.addParam("ProblemId", problemId);
                            // The answer is a full address built from a prefix and a key; for
                            // example, prefix "D/" and key "K1" give "D/K1".
                            answerParam.addParam("AnswerContent", picDomain + ModelUtil.getStringByPath(response, "key"));
                            answerParam.addParam("AnswerTime", "" + time);

                            httpUtil.postParams(FendaDetailActivity.this, getClass().getName(), Config.URL.PROBLEM_ANSWER, answerParam, new HttpResponseHandler() {

                                @Override
                                public void onSuccess(JSONObject result) {
                                    answered = true;
                                    // Reloading redraws the screen from the server's updated state
                                    // after the answer is accepted.
                                    loadDetail();
                                }

                                @Override
                                public void onError(int errCode) {

                                }

                                @Override
                                public void onSuccess(Object result, int code) {
                                    // This overload dismisses the "发送中..." dialog shown before
                                    // uploadAnswer started.
                                    loadingDialog.dismiss();
                                }
                            }, isFirstLoad);
                        } else {
                            // The upload itself failed, so no answer is posted and answered stays
                            // false.
                            alertDialogUtil.showMessage("上传失败");
                        }
                    }
                });
            }

            @Override
            public void onError(int errCode) {

            }

            @Override
            public void onSuccess(Object result, int code) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 提交取消理由
     */
    private void submitRemark(String remark) {
        // On success the activity finishes with 2000 and passes the server's "ResultMessage" back.
        // On error only the dialog closes, so the user stays on this screen.
        loadingDialog.show(null, "提交中...");
        final HttpParamModel param = new HttpParamModel();
        param.addParam("ProblemId", problemId);
        param.addParam("Remark", remark);
        httpUtil.postParams(FendaDetailActivity.this, getClass().getName(), Config.URL.PROBLEM_CANCEL, param, new HttpResponseHandler() {
            @Override
            public void onSuccess(JSONObject result) {
                Intent intent = new Intent();
                intent.putExtra("ResultMessage",ModelUtil.getStringByPath(result, "ResultMessage"));
                setResult(2000, intent);
                finish();
            }

            @Override
            public void onError(int errCode) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 设置默认参数
     */
    private void initViews() {
        // Content stays hidden until showDetail runs with a non-null detail.
        bottomLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);

        returnBtn.setVisibility(View.VISIBLE);
        rightBtn.setVisibility(View.VISIBLE);
        // The right title button opens the asker's profile (handled under R.id.right_btn).
        rightBtn.setImageResource(R.drawable.button_useradd);
        
        titleTxt.setText("医生答详情");

        //文字颜色设置
        String phone = "4001234567";
        String string = "请将" + phone + "添加到您的常用联系人";
        // The colour offsets assume the two-character prefix "请将". With the 10-character number
        // the text is 22 characters: [0,2) grey, [2,12) teal and [12,22) grey.
        SpannableStringBuilder builder = new SpannableStringBuilder(string);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3ec3ba")), 2, 2 + phone.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 2 + phone.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        msgTxt.setText(builder);
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        final HttpParamModel param = new HttpParamModel();
        param.addParam("ProblemId", problemId);
        // onStart swaps in the loading view. On success picDomain is stored before showDetail
        // needs it and isFirstLoad is cleared, so later posts pass false.
        httpUtil.postParams(FendaDetailActivity.this, getClass().getName(), Config.URL.PROBLEM_DETAIL, param, new HttpResponseHandler() {

            @Override
            public void onStart() {
                showLoadingView();
            }

            @Override
            public void onSuccess(JSONObject result) {
                picDomain = ModelUtil.getStringByPath(result,"PicDomain");
                isFirstLoad = false;
                hideLoadingView();
                problemDetail = result;
                showDetail();
            }

            @Override
            public void onError(int errCode) {
                loadingDialog.dismiss();
            }
        }, isFirstLoad);
    }

    /**
     * 显示详情
     */
    private void showDetail() {
        // Nothing is drawn until a detail has been loaded.
        if (problemDetail != null) {
            //非空隐藏起来的
            bottomLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.VISIBLE);

            userName.setText(ModelUtil.getStringByPath(problemDetail, "Name"));
            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(problemDetail, "HeadPic"), userImg);
            userDetail.setText(ModelUtil.getStringByPath(problemDetail, "ProblemDetail"));
            JSONArray imgArr = ModelUtil.getJSONArrayByPath(problemDetail, "ProblemImageList");

            // A missing or empty picture list hides the whole picture row.
            if (imgArr != null && imgArr.length() > 0) {
                imgLayout.setVisibility(View.VISIBLE);
                // Every picture's URL is added, but only indexes 0 to 5 get a slot. With 8
                // pictures there are 8 URLs and 6 slots, and the viewer can still page through all
                // 8.
                imageUrls = new JSONArray();
                //获取问题的图片，最多显示6张
                for (int i = 0; i < imgArr.length(); i++) {
                    JSONObject obj = ModelUtil.getJSONObjectAt(imgArr, i);
                    imageUrls.put(picDomain + ModelUtil.getStringByPath(obj, "Url"));
                    // Each slot's listener captures its own fixed index, so tapping slot k opens
                    // the viewer at position k of imageUrls.
                    switch (i) {
                        case 0:
                            detailImg1.setVisibility(View.VISIBLE);
                            // Thumbnails get the prefix and the relative "Url" separately, while
                            // imageUrls stores them joined.
                            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(obj, "Url"), detailImg1);

                            detailImg1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openImageViewer(0);
                                }
                            });
                            break;

                        case 1:
                            detailImg2.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(obj, "Url"), detailImg2);

                            detailImg2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openImageViewer(1);
                                }
                            });
                            break;

                        case 2:
                            detailImg3.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(obj, "Url"), detailImg3);

                            detailImg3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openImageViewer(2);
                                }
                            });
                            break;

                        case 3:
                            detailImg4.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(obj, "Url"), detailImg4);

                            detailImg4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openImageViewer(3);
                                }
                            });
                            break;

                        case 4:
                            detailImg5.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(obj, "Url"), detailImg5);

                            detailImg5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openImageViewer(4);
                                }
                            });
                            break;

                        case 5:
                            detailImg6.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(obj, "Url"), detailImg6);

                            detailImg6.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openImageViewer(5);
                                }
                            });
                            break;
                    }
                }
            } else {
                //无图地址
                imgLayout.setVisibility(View.GONE);
            }
            detailTime.setText(ModelUtil.getStringByPath(problemDetail, "Created"));

            //问题状态
            int states = ModelUtil.getIntByPath(problemDetail, "States");
            //States 4 待回答
            if (states == 4) {
                bottomLayout.setVisibility(View.VISIBLE);
                huidaLayout.setVisibility(View.GONE);
                huidaLine.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.GONE);
                huidaLayout.setVisibility(View.VISIBLE);
                huidaLine.setVisibility(View.VISIBLE);

                // The answer block uses the answerer's avatar "DHeadPic".
                ImageLoad.loadImg(FendaDetailActivity.this, picDomain, ModelUtil.getStringByPath(problemDetail, "DHeadPic"), fendaImg);
                fendaState.setText(ModelUtil.getStringByPath(problemDetail, "PlayText"));
                // The duration gets an "s" suffix; for example, an "AnswerTime" of "35" displays
                // as "35s".
                fendaTime.setText(String.format("%ss", ModelUtil.getStringByPath(problemDetail, "AnswerTime")));
            }
        }
    }


    //查看大图
    private void openImageViewer(int index) {
        Intent intent = new Intent();
        intent.setClass(FendaDetailActivity.this, XiangceViewPagerActivity.class);
        // The viewer receives the whole URL list as a JSON string plus the start position.
        intent.putExtra("datas", imageUrls.toString());
        intent.putExtra("index", index);
        startActivity(intent);
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is routed through the return button, so it produces the same 2000/2001
                // result as tapping return.
                returnBtn.performClick();
                return true;
            //屏蔽对焦键和拍照键
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        switch (requestCode) {
            case 1049:
                // 2000 from the recorder means a recording was made. Its path and length arrive as
                // the "file" and "time" extras.
                if (resultCode == 2000) {
                    if (data != null) {
                        final File file = new File(data.getStringExtra("file"));
                        final int time = data.getIntExtra("time", -1);
                        // Posting cannot be undone, so the user confirms first. "取消" only clears
                        // the audio cache, while "确认" shows the sending dialog and starts
                        // uploadAnswer.
                        if (file.exists()) {
                            //确定发布，不可撤销
                            alertDialogUtil.showDialog2("提示",
                                    "您确认发布这条答复吗？\n确认发布将不可撤销。",
                                    "取消", new AlertDialogUtil.AlertDialogCallBack() {
                                        @Override
                                        public void onConfirm() {
                                            FileUtil.clearAudioCache();
                                        }
                                    }, "确认", new AlertDialogUtil.AlertDialogCallBack() {
                                        @Override
                                        public void onConfirm() {
                                            loadingDialog.show(null,"发送中...");
                                            uploadAnswer(file, time);
                                        }
                                    });
                        } else {
                            alertDialogUtil.showMessage("文件不存在");
                        }
                    }
                }
                break;
            case 1038:
                if (resultCode == 2000) {
                    if (data != null) {
                        // The cancel reason arrives in the "data" extra.
                        submitRemark(data.getStringExtra("data"));
                    }
                }
                break;
        }
        // The base class still sees every result after this screen's own handling.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
