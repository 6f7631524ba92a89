/*
 * Displays one doctor's clinic preview from a single server request: profile text, three service
 * states and a list of evaluations. onCreate and reload both show the loading dialog and call
 * requestDoctorInfo. A successful reply is stored whole as doctorInfo along with its PicDomain,
 * then bindDoctorInfo fills the views and, when evaluations are present, bindEvaluations builds
 * one row per evaluation. The body stays hidden from initHeader until data arrives, and the back
 * key is routed through the return button.
 */
package com.gardetix.yuer.yisheng.ui.zhensuo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.app.Config;
import com.gardetix.yuer.yisheng.ui.base.BaseActivity;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.UIHelper;
import com.gardetix.yuer.yisheng.view.imageview.ImageLoad;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZhuanjiaDetailActivity extends BaseActivity {

	@BindView(R.id.title_txt)
	TextView titleTxt;
	@BindView(R.id.return_btn)
	ImageButton returnBtn;
    @BindView(R.id.pingjia_btn)
    TextView pingjiaBtn;
    @BindView(R.id.txtcount)
    TextView txtcount;

	@BindView(R.id.home_body)
	LinearLayout homeBody;
	@BindView(R.id.nodata_txt)
	TextView nodataTxt;

	@BindView(R.id.user_img)
	ImageView userImg;
	@BindView(R.id.name_txt)
	TextView nameTxt;
	@BindView(R.id.yiyuan_txt)
	TextView yiyuanTxt;
	@BindView(R.id.shanchang_txt)
	TextView shanchangTxt;
	@BindView(R.id.zhichen_txt)
	TextView zhichenTxt;
	@BindView(R.id.beijing_txt)
	TextView beijingTxt;

	@BindView(R.id.fenda_img)
	ImageView fendaImg;
	@BindView(R.id.fenda_lbl)
	TextView fendaLbl;
	@BindView(R.id.fenda_txt)
	TextView fendaTxt;
	@BindView(R.id.yishen_tuwen_txt)
	TextView yishenTuwenTxt;
	@BindView(R.id.tw_img)
	ImageView twImg;
	@BindView(R.id.tw_lbl)
	TextView twLbl;
	@BindView(R.id.yishen_dianhua_txt)
	TextView yishenDianhuaTxt;
	@BindView(R.id.phone_img)
	ImageView phoneImg;
	@BindView(R.id.phone_lbl)
	TextView phoneLbl;
	@BindView(R.id.pingjia_layout)
	LinearLayout pingjiaLayout;
	@BindView(R.id.jiantouimg)
	ImageView jiantouimg;

	/**
	 * True until the first successful reply, and passed to every request.
	 */
	private boolean firstLoad = true;
    private String picDomain;
    /**
     * The whole response object; it stays null until a reply succeeds, so bindDoctorInfo draws
     * nothing before then.
     */
    private JSONObject doctorInfo;

    /**
     * Starts empty and is replaced only by a non-empty EvaluationList, so a reply without
     * evaluations keeps the earlier array.
     */
    private JSONArray evaluations = new JSONArray();
	
	@Override
	protected void reload() {
		// Same dialog and request as onCreate, so a retry runs like the first load, except that
		// firstLoad may now be false.
		loadingDialog.show(null, "加载中...");
		requestDoctorInfo();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(2131296396, 2131296434);
		
		UIHelper.createDefaultSystemBarTintManager(this);

        // Hides the body before the request starts, so unfilled views never show while loading.
        initHeader();
		loadingDialog.show(null, "加载中...");
		requestDoctorInfo();
	}
	
	// 返回键触发返回按钮，对焦键和拍照键不做处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key; the focus and camera keys hit empty branches and are
		// swallowed with no action.
		boolean isEnd = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is handed to the return button's click handling instead of the default back
			// behavior.
			returnBtn.performClick();
		} else if (keyCode == KeyEvent.KEYCODE_FOCUS) {
		} else if (keyCode == KeyEvent.KEYCODE_CAMERA) {
		} else {
			isEnd = super.onKeyDown(keyCode, event);
		}
		return isEnd;
	}

    private void initHeader() {
        titleTxt.setText("诊所预览");
        returnBtn.setVisibility(View.VISIBLE);
        homeBody.setVisibility(View.GONE);
    }

    /**
     * Does nothing while doctorInfo is null; otherwise every value below is read from that one
     * response.
     */
    private void bindDoctorInfo() {
        if (doctorInfo != null) {

            homeBody.setVisibility(View.VISIBLE);

			// picDomain is passed alongside the picture path, which is why onSuccess sets it
			// before calling this method.
			ImageLoad.loadImg(ZhuanjiaDetailActivity.this, picDomain,ModelUtil.getStringByPath(doctorInfo, "DHeadPic"), userImg);

			nameTxt.setText(ModelUtil.getStringByPath(doctorInfo, "DName"));
			yiyuanTxt.setText(ModelUtil.getStringByPath(doctorInfo, "HospitalName"));
			shanchangTxt.setText(ModelUtil.getStringByPath(doctorInfo, "GoodField"));
			beijingTxt.setText(ModelUtil.getStringByPath(doctorInfo, "Background"));

			zhichenTxt.setText(ModelUtil.getStringByPath(doctorInfo, "TitleR"));

			// Only states 1 and 2 restyle this row; any other value leaves these views as the
			// layout or an earlier bind set them.
			if(ModelUtil.getIntByPath(doctorInfo, "AttendState")==1) {
                fendaImg.setImageResource(2131099784);
                fendaLbl.setText(ModelUtil.getStringByPath(doctorInfo, "AttendStr"));
                fendaLbl.setTextColor(UIHelper.getColor2(this, 2130968656));
                fendaTxt.setTextColor(UIHelper.getColor2(this, 2130968615));
            }else if(ModelUtil.getIntByPath(doctorInfo, "AttendState")==2){
                fendaImg.setImageResource(2131099783);
                fendaLbl.setText(ModelUtil.getStringByPath(doctorInfo, "AttendStr"));
                fendaLbl.setTextColor(UIHelper.getColor2(this, 2130968718));
                fendaTxt.setTextColor(UIHelper.getColor2(this, 2130968727));
            }

			// Unlike AttendState, any value other than 1 takes the second style here, and the same
			// holds for PhoneState below.
			if(ModelUtil.getIntByPath(doctorInfo, "OpenIMState")==1) {
                twImg.setImageResource(2131099905);
                twLbl.setText(ModelUtil.getStringByPath(doctorInfo, "OpenIMClinic"));
                twLbl.setTextColor(UIHelper.getColor2(this, 2130968656));
                yishenTuwenTxt.setTextColor(UIHelper.getColor2(this, 2130968615));
            }else{
                twImg.setImageResource(2131099904);
                twLbl.setText(ModelUtil.getStringByPath(doctorInfo, "OpenIMClinic"));
                twLbl.setTextColor(UIHelper.getColor2(this, 2130968718));
                yishenTuwenTxt.setTextColor(UIHelper.getColor2(this, 2130968727));
            }

			if(ModelUtil.getIntByPath(doctorInfo, "PhoneState")==1) {
                phoneImg.setImageResource(2131099951);
                phoneLbl.setText(ModelUtil.getStringByPath(doctorInfo, "PhoneStr"));
                phoneLbl.setTextColor(UIHelper.getColor2(this, 2130968656));
                yishenDianhuaTxt.setTextColor(UIHelper.getColor2(this, 2130968615));
            }else{
                phoneImg.setImageResource(2131099950);
                phoneLbl.setText(ModelUtil.getStringByPath(doctorInfo, "PhoneStr"));
                phoneLbl.setTextColor(UIHelper.getColor2(this, 2130968718));
                yishenDianhuaTxt.setTextColor(UIHelper.getColor2(this, 2130968727));
            }

			// A count of 0 shows the bare label; 12, for example, shows 评价(12).
			int count=ModelUtil.getIntByPath(doctorInfo, "TotalCount");
			if(count==0){
				txtcount.setText("评价");
			}else{
				txtcount.setText(String.format("评价(%s)",count));
			}

			JSONArray evaluationList = ModelUtil.getJSONArrayByPath(doctorInfo, "EvaluationList");

			// A null list and an empty list both take the no-data branch, which hides the rows,
			// the evaluation button and the arrow.
			if (evaluationList != null && evaluationList.length() > 0) {
				evaluations = evaluationList;
				bindEvaluations();
                pingjiaLayout.setVisibility(View.VISIBLE);
                nodataTxt.setVisibility(View.GONE);
				pingjiaBtn.setVisibility(View.VISIBLE);
				jiantouimg.setVisibility(View.VISIBLE);
			} else {
                nodataTxt.setVisibility(View.VISIBLE);
				nodataTxt.setText("( >﹏<。)\n暂无评价数据");
				pingjiaLayout.setVisibility(View.GONE);
				pingjiaBtn.setVisibility(View.GONE);
				jiantouimg.setVisibility(View.GONE);
			}
	}
	}

    private void bindEvaluations() {
        // Clearing first keeps a second bind, such as after reload, from stacking duplicate rows.
        pingjiaLayout.removeAllViews();
        for (int i = 0; i < evaluations.length(); i++) {
            JSONObject evaluation = ModelUtil.getJSONObjectAt(evaluations, i);
            // Inflating against pingjiaLayout without attaching gives the row the parent's layout
            // params; addView below attaches it.
            View dtView = getLayoutInflater().inflate(2131296367, pingjiaLayout, false);
            ImageView star1 = ButterKnife.findById(dtView, R.id.star1);
            ImageView star2 = ButterKnife.findById(dtView, R.id.star2);
            ImageView star3 = ButterKnife.findById(dtView, R.id.star3);
            ImageView star4 = ButterKnife.findById(dtView, R.id.star4);
            ImageView star5 = ButterKnife.findById(dtView, R.id.star5);
            TextView service = ButterKnife.findById(dtView, R.id.tvservice);
            TextView typeTxt = ButterKnife.findById(dtView, R.id.type_txt);

			service.setText(ModelUtil.getStringByPath(evaluation, "BabyNickName"));
			typeTxt.setText(ModelUtil.getStringByPath(evaluation, "Remark"));

			// 按评分点亮星星
			switch (ModelUtil.getIntByPath(evaluation, "Att")) {
				// Att n sets the first n stars to one image and the rest to another; 3, for
				// example, gives stars 1–3 the first image and stars 4–5 the second. Any value
				// outside 1–5 leaves the inflated images as they are.
				case 1:
					star1.setImageResource(2131099847);
					star2.setImageResource(2131099846);
					star3.setImageResource(2131099846);
					star4.setImageResource(2131099846);
					star5.setImageResource(2131099846);
					break;
				case 2:
					star1.setImageResource(2131099847);
					star2.setImageResource(2131099847);
					star3.setImageResource(2131099846);
					star4.setImageResource(2131099846);
					star5.setImageResource(2131099846);
					break;
				case 3:
					star1.setImageResource(2131099847);
					star2.setImageResource(2131099847);
					star3.setImageResource(2131099847);
					star4.setImageResource(2131099846);
					star5.setImageResource(2131099846);
					break;
				case 4:
					star1.setImageResource(2131099847);
					star2.setImageResource(2131099847);
					star3.setImageResource(2131099847);
					star4.setImageResource(2131099847);
					star5.setImageResource(2131099846);
					break;
				case 5:
					star1.setImageResource(2131099847);
					star2.setImageResource(2131099847);
					star3.setImageResource(2131099847);
					star4.setImageResource(2131099847);
					star5.setImageResource(2131099847);
					break;
			}

            pingjiaLayout.addView(dtView);
        }
    }

	private void requestDoctorInfo() {
		// Sent with no parameters added.
		HttpParamModel params = new HttpParamModel();

        LogUtil.i("params", "url=" + Config.URL.uDoctorMessageUrl);
		httpUtil.requestParams(
				ZhuanjiaDetailActivity.this,
				getClass().getName(),
				Config.URL.uDoctorMessageUrl,
				params,
				new HttpResponseHandler() {
					@Override
					public void onStart() {
						showLoadingView();
					}

					@Override
					public void onError(int statusCode) {
						// Only the dialog is closed; doctorInfo and the hidden body stay as they
						// were.
						loadingDialog.dismiss();
					}

					@Override
					public void onSuccess(JSONObject jsonResult) {
                        // Cleared before binding, so every later request passes false.
                        firstLoad = false;
						hideLoadingView();
                        // Stored before doctorInfo is bound, since bindDoctorInfo passes it to
                        // ImageLoad.
                        picDomain = ModelUtil.getStringByPath(jsonResult, "PicDomain");

                        doctorInfo = jsonResult;
                        bindDoctorInfo();

					}
				}, firstLoad);
	}

	@OnClick({ R.id.pingjiaBtn, R.id.returnBtn})
	public void onclick(View v) {
		switch (v.getId()) {
		case R.id.returnBtn:
            finish();
			break;
			case R.id.pingjiaBtn:
					// Opens PinglunActivity with no extras, so nothing about this doctor is passed
					// on.
					Intent intent=new Intent();
			intent.setClass(this,PinglunActivity.class);
			startActivity(intent);
				break;
		default:
			break;
		}
	}

}
