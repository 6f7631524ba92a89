/*
 * Shows the signed-in user's profile (name, phone and head picture) and opens other screens from a
 * set of buttons. onCreateView binds the views and loads the stored user. The first time, model is
 * still null, so it shows a progress dialog and calls getDatas. getDatas posts the user's id and
 * token, parses the reply into model and calls initData to fill the views. Later view creations
 * redraw straight from the cached model. onActivityResult handles results from the settings screen
 * (request 1005) and the profile-edit screen (request 1006), both only when resultCode is 2000.
 */
package com.gardetix.yuer.yisheng.ui;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.BindView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.bean.User;
import com.gardetix.yuer.yisheng.bean.shezhi.WodeViewModel;
import com.gardetix.yuer.yisheng.ui.base.BaseFragment;
import com.gardetix.yuer.yisheng.ui.wode.ShezhiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeShoucangActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXiaoxiActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodeXinxiActivity;
import com.gardetix.yuer.yisheng.ui.wode.WodeYinhangkaActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.WodezhanghuActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.XiugaiMimaActivity;
import com.gardetix.yuer.yisheng.ui.shezhi.YaoqingTonghangActivity;
import com.gardetix.yuer.yisheng.ui.login.LoginActivity;
import com.gardetix.yuer.yisheng.utils.GsonUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.ThreadImageLoader;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.apache.http.Header;

public class ShezhiFragment extends BaseFragment {

	@BindView(R.id.wode_user_name)TextView userName;
	@BindView(R.id.wode_user_phone)TextView userPhone;
	@BindView(R.id.wode_user_img)ImageView userImg;
	/**
	 * Read by SPUtils.getUserInfo on every onCreateView; getDatas takes the id and token from it,
	 * so it must be non-null before getDatas runs.
	 */
	private User user;
	/**
	 * Stays null until a response parses to a non-null WodeViewModel or an edit result replaces
	 * it. Because the field lives as long as the fragment instance, a recreated view reuses it
	 * instead of fetching again.
	 */
	private WodeViewModel model;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_shezhi, container,false);
		ButterKnife.bind(this, view);
		user = SPUtils.getUserInfo(getActivity());
        // The progress dialog shown here is hidden in both the success and failure callbacks of
        // getDatas.
        if(model == null){
        	UIHelper.showProgress(getActivity(), null, "努力加载中...");
        	getDatas();
        }else{
        	initData();
        }
        return view;
    }
	
	@OnClick({
        R.id.wode_wodezhanghu_btn, R.id.wode_yinhangka_btn,R.id.wode_wodexiaoxi_btn,R.id.wode_wodeshoucang_btn,
        R.id.wode_yaoqingtonghang_btn,R.id.wode_zhanghaoanquan_btn,R.id.wode_yuerguwen_btn,
        R.id.shezhi_top_layout,R.id.shezhi_shezhi_btn,
      })
	public void onclick(View v){
		// Only the settings and profile screens are started for a result; their request codes 1005
		// and 1006 must match the cases in onActivityResult.
		switch (v.getId()) {
		case R.id.shezhi_shezhi_btn:
			Intent shezhi = new Intent();
			shezhi.setClass(getActivity(), ShezhiActivity.class);
			startActivityForResult(shezhi, 1005);
			break;
		case R.id.shezhi_top_layout:
			Intent wodexinxi = new Intent();
			wodexinxi.setClass(getActivity(), WodeXinxiActivity.class);
			// Passes the currently loaded model, which is still null if no fetch has succeeded
			// yet.
			wodexinxi.putExtra("model", model);
			startActivityForResult(wodexinxi, 1006);
			break;
		case R.id.wode_wodezhanghu_btn:
			Intent zhanghu = new Intent();
			zhanghu.setClass(getActivity(), WodezhanghuActivity.class);
			startActivity(zhanghu);
			break;
		case R.id.wode_yinhangka_btn:
			Intent yinhangka = new Intent();
			yinhangka.setClass(getActivity(), WodeYinhangkaActivity.class);
			startActivity(yinhangka);
			break;
		case R.id.wode_wodexiaoxi_btn:
			Intent xiaoxi = new Intent();
			xiaoxi.setClass(getActivity(), WodeXiaoxiActivity.class);
			startActivity(xiaoxi);
			break;
		case R.id.wode_wodeshoucang_btn:
			Intent shoucang = new Intent();
			shoucang.setClass(getActivity(), WodeShoucangActivity.class);
			startActivity(shoucang);
			break;
		case R.id.wode_yaoqingtonghang_btn:
			Intent yaoqing = new Intent();
			yaoqing.setClass(getActivity(), YaoqingTonghangActivity.class);
			startActivity(yaoqing);
			break;
		case R.id.wode_zhanghaoanquan_btn:
			Intent anquan = new Intent();
			anquan.setClass(getActivity(), XiugaiMimaActivity.class);
			startActivity(anquan);
			break;
		case R.id.wode_yuerguwen_btn:
			Intent guwen = new Intent();
			// The guide page URL uses the same Config.getBaseUrl() host as the API request in
			// getDatas.
			guwen.putExtra("url", Config.getBaseUrl() + "/HelperPage/Doctor/DGuide.html");
			guwen.putExtra("title", "育儿顾问指南");
			guwen.setClass(getActivity(), WebViewActivity.class);
			startActivity(guwen);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Needs a non-null model and bound views. It runs after a successful fetch, on view recreation
	 * with a cached model, and after an accepted edit. The head picture loads asynchronously
	 * through ThreadImageLoader.
	 */
	private void initData(){
		userName.setText(model.getName());
		userPhone.setText("Tel:"+model.getPhone());
		new ThreadImageLoader(getActivity(), userImg, model.getHeadPic()).execute();
	}
	
	/**
	 * The user id is sent twice, as DoctorID and as ID, along with the token and a TokenType of
	 * "2".
	 */
	private void getDatas(){
    	RequestParams params = new RequestParams();
    	params.put("DoctorID", user.getUserId());
    	params.put("Token", user.getToken());
    	params.put("TokenType", "2");
    	params.put("ID", user.getUserId());
    	// the token is left out of the log
    	LogUtil.i("params", "DoctorID="+user.getUserId());
    	LogUtil.i("params", "url=https://www.clinic-portal.example/api/DMy/PostMessage");
    	httpUtil.post(Config.getBaseUrl() + "/api/DMy/PostMessage", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseString) {
				LogUtil.i("result", "result="+responseString);
				// The dialog is hidden before parsing, so every outcome below clears it.
				UIHelper.hideProgress();
				// Three outcomes leave model unchanged and show a toast: a reply that is not valid
				// JSON, a parse that returns null, or a parse that throws. Only a non-null result
				// replaces model.
				boolean isVaild = GsonUtil.isValidJson(responseString);
				if(isVaild){
					try {
						WodeViewModel result = GsonUtil.getParserData(responseString, WodeViewModel.class);
						if(result != null){
							model = result;
							initData();
						}else{
							UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
						}
					} catch (Exception e) {
						e.printStackTrace();
						UIHelper.showToast(getActivity(), "数据异常");
					}
				}else{
					UIHelper.showToast(getActivity(), "服务器异常,请稍后再试");
				}
			}
			
			@Override
			public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
				throwable.printStackTrace();
				UIHelper.hideProgress();
				UIHelper.showToast(getActivity(), "网络异常,请稍后再试");
			}
		});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every handled branch calls super before returning early, so super.onActivityResult runs
		// exactly once on each path.
		switch (requestCode) {
			case 1005:{//设置
				switch (resultCode) {
				case 2000:{//退出登录
					Intent intent = new Intent();
					intent.setClass(getActivity(), LoginActivity.class);
					startActivity(intent);
					((MainActivity)getActivity()).out();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				default:
					break;
				}
				break;
			}
			case 1006:{//个人信息修改
				switch (resultCode) {
				case 2000:{//成功
					// The edit screen must return the updated WodeViewModel under the "model"
					// extra; otherwise initData receives a null model.
					model = (WodeViewModel) data.getSerializableExtra("model");
					initData();
					super.onActivityResult(requestCode, resultCode, data);
					return;
				}
				default:
					break;
				}
				break;
			}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
