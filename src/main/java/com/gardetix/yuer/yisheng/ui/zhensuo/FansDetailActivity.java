/*
 * Shows the profile of a consulting user whose id arrives in the launching intent, and fills it
 * from a single server request. onCreate prepares the title bar with the content hidden, shows a
 * loading dialog and calls loadFansDetail. On success the handler stores the image host prefix in
 * picDomain and the whole response in detail, then bindFansDetail fills the header and four
 * history sections, each a tag group plus free text. It also builds two record lists by inflating
 * one row per JSON entry. Diagnosis rows carry up to five tappable thumbnails that open an image
 * pager. The back key and the return button both set result code 2001 and finish.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.ui.wode.XiangceViewPagerActivity;
import com.gardetix.yuer.yisheng.utils.DateUtil;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import java.util.ArrayList;
import java.util.List;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONObject;

public class FansDetailActivity extends BaseActivity {
    @BindView(R.id.returnBtn)
    ImageButton returnBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.fans_name)
    TextView fansName;
    @BindView(R.id.fans_nianling)
    TextView fansNianLing;
    @BindView(R.id.tag_shoushu)
    TagGroup tagShoushu;
    @BindView(R.id.fans_shoushu)
    TextView fansShoushu;
    @BindView(R.id.tag_famail)
    TagGroup tagFamail;
    @BindView(R.id.fans_famail)
    TextView fansFamail;
    @BindView(R.id.tag_guomin)
    TagGroup tagGuomin;
    @BindView(R.id.fans_guomin)
    TextView fansGuomin;
    @BindView(R.id.tag_shiwu)
    TagGroup tagShiwu;
    @BindView(R.id.fans_shiwu)
    TextView fansShiwu;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.fans_jilu_layout)
    LinearLayout fansJiluLayout;

    @BindView(R.id.fans_yongyao_layout)
    LinearLayout fansYongyaoLayout;
    @BindView(R.id.no_jilu)
    TextView noJilu;
    @BindView(R.id.no_yongyao)
    TextView noYongyao;
    /**
     * Read from the "UserId" intent extra in onCreate and sent as the UserId request parameter.
     * getStringExtra gives null when the extra is absent.
     */
    private String userId;

    /**
     * Host prefix taken from the response's "PicDomain". It is joined with each image path to form
     * the viewer URLs, and it is passed beside the path to ImageLoad. onSuccess assigns it before
     * binding, so every image load sees the current value.
     */
    private String picDomain;

    /**
     * Passed as the last argument of requestParams and cleared after the first successful
     * response, so any later call would pass false.
     */
    private boolean firstLoad = true;

    /**
     * The full response from the last successful request. It stays null until then, and
     * bindFansDetail does nothing while it is null.
     */
    private JSONObject detail;

    /**
     * Image URLs handed to the viewer. Rebuilt for each diagnosis record that has images, and set
     * to the tapped record's images before the viewer opens.
     */
    private JSONArray imageList;

    /**
     * Sends the current imageList, serialized as a JSON string, under "datas" and the tapped
     * position under "index". position indexes into that array, so it must be below its length.
     * Each click handler first points imageList back at its own record's array, because building
     * later rows replaces the field.
     */
    private void openImageViewer(int position) {
        Intent intent = new Intent();
        intent.setClass(this, XiangceViewPagerActivity.class);
        intent.putExtra("datas", imageList.toString());
        intent.putExtra("index", position);
        startActivity(intent);
    }

    /**
     * Clears the container and then adds one inflated row per diagnosis entry, in array order.
     * Inflating with the container as parent but attachToRoot false gives each row the container's
     * layout params, and the explicit addView at the end of the loop attaches it.
     */
    private void showDiagnosisRecords(JSONArray diagnosis) {
        fansJiluLayout.removeAllViews();
        View view;
        TextView createdTime, doctorCharge;
        LinearLayout fansJiluImgLayout;
        TagGroup fansJiluSummary;
        ImageView image1, image2, image3, image4, image5;
        for (int i = 0; i < diagnosis.length(); i++) {
            JSONObject _diagnosis = ModelUtil.getJSONObjectAt(diagnosis, i);
            view = getLayoutInflater().inflate(R.layout.view_fans_detail_diagnosis, fansJiluLayout, false);

            createdTime = ButterKnife.findById(view, R.id.created_time);
            doctorCharge = ButterKnife.findById(view, R.id.doctor_charge);
            fansJiluImgLayout = ButterKnife.findById(view, R.id.fans_jilu_img_layout);
            fansJiluSummary = ButterKnife.findById(view, R.id.fans_jilu_summary);
            image1 = ButterKnife.findById(view, R.id.image1);
            image2 = ButterKnife.findById(view, R.id.image2);
            image3 = ButterKnife.findById(view, R.id.image3);
            image4 = ButterKnife.findById(view, R.id.image4);
            image5 = ButterKnife.findById(view, R.id.image5);

            JSONArray images = ModelUtil.getJSONArrayByPath(_diagnosis, "ImageList");
            JSONObject image;
            // Each record with images gets a fresh array, and recordImages keeps it for that
            // record's click listeners. Example: record A has 2 images and record B has 3. After
            // the loop imageList holds B's 3 URLs, yet tapping A's second thumbnail resets
            // imageList to A's 2-URL array and opens index 1.
            if (images.length() > 0) {
                imageList = new JSONArray();
                final JSONArray recordImages = imageList;
                fansJiluImgLayout.setVisibility(View.VISIBLE);
                // All five slots start hidden and only the slots that receive an image are made
                // visible again. A record with two images therefore shows slots 1 and 2 only,
                // whatever the row layout's defaults are.
                image1.setVisibility(View.GONE);
                image2.setVisibility(View.GONE);
                image3.setVisibility(View.GONE);
                image4.setVisibility(View.GONE);
                image5.setVisibility(View.GONE);
                for (int j = 0; j < images.length(); j++) {
                    image = ModelUtil.getJSONObjectAt(images, j);
                    // The viewer list holds full URLs built from picDomain plus the path, while
                    // loadImg below gets the domain and the path as separate arguments.
                    imageList.put(picDomain + ModelUtil.getStringByPath(image, "Image"));
                    // Only five image slots exist. An index of 5 or more takes the default branch
                    // and leaves the filled slots as they are. A record with six images therefore
                    // shows five thumbnails but still adds all six URLs to imageList.
                    switch (j) {
                        case 0:
                            image1.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(image, "Image"),
                                    R.drawable.user_default_head_round, R.drawable.user_default_head_round, image1);
                            image1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imageList = recordImages;
                                    openImageViewer(0);
                                }
                            });
                            break;
                        case 1:
                            image2.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(image, "Image"),
                                    R.drawable.user_default_head_round, R.drawable.user_default_head_round, image2);
                            image2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imageList = recordImages;
                                    openImageViewer(1);
                                }
                            });
                            break;
                        case 2:
                            image3.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(image, "Image"),
                                    R.drawable.user_default_head_round, R.drawable.user_default_head_round, image3);
                            image3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imageList = recordImages;
                                    openImageViewer(2);
                                }
                            });
                            break;
                        case 3:
                            image4.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(image, "Image"),
                                    R.drawable.user_default_head_round, R.drawable.user_default_head_round, image4);
                            image4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imageList = recordImages;
                                    openImageViewer(3);
                                }
                            });
                            break;
                        case 4:
                            image5.setVisibility(View.VISIBLE);
                            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(image, "Image"),
                                    R.drawable.user_default_head_round, R.drawable.user_default_head_round, image5);
                            image5.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    imageList = recordImages;
                                    openImageViewer(4);
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }
            } else {
                // With no images the whole thumbnail strip is hidden. imageList is not reset here
                // and keeps the array of an earlier record that had images.
                fansJiluImgLayout.setVisibility(View.GONE);
            }
            // "Created" is read as a long and formatted by DateUtil.
            createdTime.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(_diagnosis, "Created")));

            String content = ModelUtil.getStringByPath(_diagnosis, "Content");
            String doctorChargeStr = ModelUtil.getStringByPath(_diagnosis, "DoctorCharge");
            // Non-empty content is shown as a single tag chip. An empty value hides the tag group
            // instead.
            if (!TextUtils.isEmpty(content)) {
                fansJiluSummary.setVisibility(View.VISIBLE);
                List<String> datas = new ArrayList<String>();
                datas.add(content);
                fansJiluSummary.setTags(datas);
            } else {
                fansJiluSummary.setVisibility(View.GONE);
            }

            // An empty charge hides the field and clears its text, so no value is carried over.
            if (!TextUtils.isEmpty(doctorChargeStr)) {
                doctorCharge.setVisibility(View.VISIBLE);
                doctorCharge.setText(doctorChargeStr);
            } else {
                doctorCharge.setVisibility(View.GONE);
                doctorCharge.setText("");
            }

            fansJiluLayout.addView(view);
        }
    }

    /**
     * Clears parent and adds one row per drug, with the text "name  xcount". Example: DrugName "A"
     * and DrugCount "2" give "A  x2". The count is read as a string and shown exactly as the
     * server sends it.
     */
    private void showDrugList(JSONArray drugList, LinearLayout parent) {
        parent.removeAllViews();
        View view;
        TextView drugName;
        for (int i = 0; i < drugList.length(); ++i) {
            JSONObject drug = ModelUtil.getJSONObjectAt(drugList, i);
            view = getLayoutInflater().inflate(R.layout.view_fans_detail_medication_drug, parent, false);
            drugName = ButterKnife.findById(view, R.id.drug_name);
            drugName.setText(String.format("%s  x%s",
                    ModelUtil.getStringByPath(drug, "DrugName"),
                    ModelUtil.getStringByPath(drug, "DrugCount")
            ));
            parent.addView(view);
        }
    }

    /**
     * Uses the same row-building pattern as showDiagnosisRecords. Each medication row shows its
     * time, an optional summary chip and a nested drug list that showDrugList fills.
     */
    private void showMedicationRecords(JSONArray medication) {
        fansYongyaoLayout.removeAllViews();
        View view;
        TextView createdTime;
        TagGroup fansYongyaoSummary;
        LinearLayout fansYongyaoList;
        for (int i = 0; i < medication.length(); i++) {
            JSONObject _medication = ModelUtil.getJSONObjectAt(medication, i);
            view = getLayoutInflater().inflate(R.layout.view_fans_detail_medication, fansYongyaoLayout, false);

            createdTime = ButterKnife.findById(view, R.id.yongyao_created_time);
            fansYongyaoSummary = ButterKnife.findById(view, R.id.fans_yongyao_summary);
            fansYongyaoList = ButterKnife.findById(view, R.id.fans_yongyao_list);

            createdTime.setText(DateUtil.formatDateTime(ModelUtil.getLongByPath(_medication, "Created")));

            String content = ModelUtil.getStringByPath(_medication, "Content");
            if (!TextUtils.isEmpty(content)) {
                fansYongyaoSummary.setVisibility(View.VISIBLE);
                List<String> datas = new ArrayList<String>();
                datas.add(content);
                fansYongyaoSummary.setTags(datas);
            } else {
                fansYongyaoSummary.setVisibility(View.GONE);
            }

            JSONArray drugs = ModelUtil.getJSONArrayByPath(_medication, "FansDetailMedication");
            // An empty drug array hides the nested list and removes any rows it already holds.
            if (drugs.length() > 0) {
                fansYongyaoList.setVisibility(View.VISIBLE);
                showDrugList(drugs, fansYongyaoList);
            } else {
                fansYongyaoList.setVisibility(View.GONE);
                fansYongyaoList.removeAllViews();
            }

            fansYongyaoLayout.addView(view);
        }
    }

    /**
     * Divider views beside the two record sections. bindFansDetail shows each one only when its
     * section has no records.
     */
    @BindView(R.id.zhenliao_line)
    View zhenliaoline;
    @BindView(R.id.yongyao_line)
    View yongyaoline;

    /**
     * The scroll view stays hidden until bindFansDetail makes it visible, so nothing of the
     * profile appears before a successful response.
     */
    private void initTitleBar() {
        returnBtn.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);

        titleTxt.setText("咨询者信息");
    }

    /**
     * Requests the detail for userId, using the class name as the request tag. onStart shows the
     * loading view and onError only dismisses the dialog, so the content stays hidden. onSuccess
     * stores picDomain and detail, clears firstLoad, hides the loading view and binds. picDomain
     * is set before binding because the image loads in bindFansDetail read it.
     */
    private void loadFansDetail() {
        HttpParamModel model = new HttpParamModel();
        model.addParam("UserId", userId);
        httpUtil.requestParams(this, getClass().getName(), Config.URL.fansDetailUrl, model, new HttpResponseHandler
                () {
            @Override
            public void onStart() {
                showLoadingView();
            }


            @Override
            public void onError(int failFlag) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(final JSONObject response) {
                picDomain = ModelUtil.getStringByPath(response, "PicDomain");
                firstLoad = false;
                hideLoadingView();
                detail = response;
                bindFansDetail();
            }
        }, firstLoad);
    }

    /**
     * Each section sets visibility on both of its branches, so binding a new response overwrites
     * whatever state an earlier bind left behind.
     */
    private void bindFansDetail() {
        if (detail != null) {
            scrollView.setVisibility(View.VISIBLE);

            ////////////画像
            ImageLoad.loadImg(this, picDomain, ModelUtil.getStringByPath(detail, "HeadImage"), img);
            ////////////显示名字
            fansName.setText(ModelUtil.getStringByPath(detail, "Name"));
            /////////////显示年龄
            String userAge = ModelUtil.getStringByPath(detail, "UserAge");
            String babyAge = ModelUtil.getStringByPath(detail, "BabyAge");
            // There are three age cases. With both values empty a fixed placeholder is shown. With
            // userAge present both values are combined, so "30" and "2" give "30岁 2". With only
            // babyAge present, babyAge is shown alone.
            if (TextUtils.isEmpty(userAge) && TextUtils.isEmpty(babyAge)) {
                // 显示：尚未完善。
                fansNianLing.setText("尚未完善");
            } else if (!TextUtils.isEmpty(userAge)) {
                fansNianLing.setText(String.format("%s岁 %s", userAge, babyAge));
            } else {
                fansNianLing.setText(String.format("%s", babyAge));
            }
            //////////////显示手术史
            JSONArray operationTags = ModelUtil.getJSONArrayByPath(detail, "OperationTag");
            // Entries whose TagName is empty are skipped. The group still becomes visible whenever
            // the array itself is non-empty.
            if (operationTags.length() > 0) {
                tagShoushu.setVisibility(View.VISIBLE);
                List<String> ts = new ArrayList<String>();
                for (int i = 0; i < operationTags.length(); i++) {
                    JSONObject t = ModelUtil.getJSONObjectAt(operationTags, i);
                    String tag = ModelUtil.getStringByPath(t, "TagName");
                    if (!TextUtils.isEmpty(tag)) {
                        ts.add(tag);
                    }
                }
                tagShoushu.setTags(ts);
            } else {
                tagShoushu.setVisibility(View.GONE);
            }
            String operationDetail = ModelUtil.getStringByPath(detail, "OperationDetail");
            // When the detail text is empty it is cleared and hidden. A placeholder chip is added
            // only if the tag group was hidden just above, meaning the tag array was empty. That
            // check reads the visibility set by the tag block, so the tag block must run first.
            if (!TextUtils.isEmpty(operationDetail)) {
                fansShoushu.setVisibility(View.VISIBLE);
                fansShoushu.setText(operationDetail);
            } else {
                fansShoushu.setText("");
                fansShoushu.setVisibility(View.GONE);
                if (tagShoushu.getVisibility() == View.GONE) {
                    tagShoushu.setVisibility(View.VISIBLE);
                    tagShoushu.setTags("暂无");
                }
            }


            /////////////显示家族史
            JSONArray familyHis = ModelUtil.getJSONArrayByPath(detail, "FamilyHistoryTag");
            // The family history section follows the same tags-then-detail pattern and the same
            // placeholder rule as the operation history section.
            if (familyHis.length() > 0) {
                tagFamail.setVisibility(View.VISIBLE);
                List<String> ts = new ArrayList<String>();
                for (int i = 0; i < familyHis.length(); i++) {
                    JSONObject t = ModelUtil.getJSONObjectAt(familyHis, i);
                    String tag = ModelUtil.getStringByPath(t, "TagName");
                    if (!TextUtils.isEmpty(tag)) {
                        ts.add(tag);
                    }
                }
                tagFamail.setTags(ts);
            } else {
                tagFamail.setVisibility(View.GONE);
            }

            String familyHisDetail = ModelUtil.getStringByPath(detail, "FamilyHistoryDetail");
            if (!TextUtils.isEmpty(familyHisDetail)) {
                fansFamail.setVisibility(View.VISIBLE);
                fansFamail.setText(familyHisDetail);
            } else {
                fansFamail.setText("");
                fansFamail.setVisibility(View.GONE);

                if (tagFamail.getVisibility() == View.GONE) {
                    tagFamail.setVisibility(View.VISIBLE);
                    tagFamail.setTags("暂无");
                }
            }

            //////////////显示过敏史
            JSONArray guomin = ModelUtil.getJSONArrayByPath(detail, "DrugAllergyTag");
            // The drug allergy section uses the same pattern again, with the DrugAllergyTag and
            // DrugAllergyDetail keys.
            if (guomin.length() > 0) {
                tagGuomin.setVisibility(View.VISIBLE);
                List<String> ts = new ArrayList<String>();
                for (int i = 0; i < guomin.length(); i++) {
                    JSONObject t = ModelUtil.getJSONObjectAt(guomin, i);
                    String tag = ModelUtil.getStringByPath(t, "TagName");
                    if (!TextUtils.isEmpty(tag)) {
                        ts.add(tag);
                    }
                }
                tagGuomin.setTags(ts);
            } else {
                tagGuomin.setVisibility(View.GONE);
            }

            String guominDetail = ModelUtil.getStringByPath(detail, "DrugAllergyDetail");
            if (!TextUtils.isEmpty(guominDetail)) {
                fansGuomin.setVisibility(View.VISIBLE);
                fansGuomin.setText(guominDetail);
            } else {
                fansGuomin.setText("");
                fansGuomin.setVisibility(View.GONE);
                if (tagGuomin.getVisibility() == View.GONE) {
                    tagGuomin.setVisibility(View.VISIBLE);
                    tagGuomin.setTags("暂无");
                }
            }

            JSONArray shiwu = ModelUtil.getJSONArrayByPath(detail, "FoodAllergyTag");
            // The food allergy section uses the same pattern with the FoodAllergy keys.
            if (shiwu.length() > 0) {
                tagShiwu.setVisibility(View.VISIBLE);
                List<String> ts = new ArrayList<String>();
                for (int i = 0; i < shiwu.length(); i++) {
                    JSONObject t = ModelUtil.getJSONObjectAt(shiwu, i);
                    String tag = ModelUtil.getStringByPath(t, "TagName");
                    if (!TextUtils.isEmpty(tag)) {
                        ts.add(tag);
                    }
                }
                tagShiwu.setTags(ts);
            } else {
                tagShiwu.setVisibility(View.GONE);
            }

            String shiwuDetail = ModelUtil.getStringByPath(detail, "FoodAllergyDetail");
            if (!TextUtils.isEmpty(shiwuDetail)) {
                fansShiwu.setVisibility(View.VISIBLE);
                fansShiwu.setText(shiwuDetail);
            } else {
                fansShiwu.setText("");
                fansShiwu.setVisibility(View.GONE);
                if (tagShiwu.getVisibility() == View.GONE) {
                    tagShiwu.setVisibility(View.VISIBLE);
                    tagShiwu.setTags("暂无");
                }
            }

            ///////////////诊疗记录
            JSONArray diagnosis = ModelUtil.getJSONArrayByPath(detail, "FansDetailDiagnosisList");
            // With records present the list is shown while the empty message and divider are
            // hidden. With none, the message and divider are shown and any rows left from an
            // earlier bind are removed.
            if (diagnosis.length() > 0) {
                fansJiluLayout.setVisibility(View.VISIBLE);
                noJilu.setVisibility(View.GONE);
                zhenliaoline.setVisibility(View.GONE);
                showDiagnosisRecords(diagnosis);
            } else {
                fansJiluLayout.setVisibility(View.GONE);
                noJilu.setVisibility(View.VISIBLE);
                zhenliaoline.setVisibility(View.VISIBLE);
                noJilu.setText("( >﹏<。) \n暂无诊疗记录");
                fansJiluLayout.removeAllViews();
            }

            /////////////用药记录
            JSONArray medication = ModelUtil.getJSONArrayByPath(detail, "FansDetailMedicationList");
            // The medication section mirrors the diagnosis section, using its own container,
            // message and divider.
            if (medication.length() > 0) {
                fansYongyaoLayout.setVisibility(View.VISIBLE);
                noYongyao.setVisibility(View.GONE);
                yongyaoline.setVisibility(View.GONE);
                showMedicationRecords(medication);
            } else {
                fansYongyaoLayout.setVisibility(View.GONE);
                noYongyao.setVisibility(View.VISIBLE);
                yongyaoline.setVisibility(View.VISIBLE);
                noYongyao.setText("( >﹏<。) \n暂无用药记录");
                fansYongyaoLayout.removeAllViews();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.include_title_bar_zhensuo, R.layout.a_fans_detail);
        UIHelper.createDefaultSystemBarTintManager(this);

        // userId must be read before loadFansDetail, because the request sends it.
        userId = getIntent().getStringExtra("UserId");
        //////////////初始化titlebar///////////////
        initTitleBar();

        // The dialog is shown before the request starts; it is dismissed on error in the handler,
        // and on success the handler calls hideLoadingView.
        loadingDialog.show(null, "加载中...");
        loadFansDetail();
    }

    /**
     * Back is routed through the return button, so both paths set result 2001 and finish. Focus
     * and camera keys are consumed by returning true and do nothing. Every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnBtn.performClick();
                break;
            case KeyEvent.KEYCODE_FOCUS:
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @OnClick({R.id.returnBtn
    })
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.returnBtn:
                // The result code is set before finish so that the calling activity receives 2001.
                this.setResult(2001);
                finish();
                break;
            default:
                break;
        }
    }
}
