/*
 * Customizes the instant-messaging SDK's chat screen. Fixed return values turn off rounded
 * avatars, hide the face button and supply a default avatar, while getCustomTitleView builds the
 * title bar. The title shows the "title" intent extra, or, when that is empty, a name fetched from
 * the server for the "userid" extra. Each time the title bar is built, a message lifecycle
 * listener is also set on the conversation service, and after every send it posts the doctor's
 * token and ID with the peer's ID to a notice endpoint.
 */
package com.gardetix.yuer.yisheng.ui.openim;

import com.gardetix.yuer.yisheng.app.Config;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.IYWMessageLifeCycleListener;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWMessageType;
import com.gardetix.yuer.yisheng.R;
import com.gardetix.yuer.yisheng.ui.base.HttpResponseHandler;
import com.gardetix.yuer.yisheng.utils.HttpParamModel;
import com.gardetix.yuer.yisheng.utils.HttpUtil;
import com.gardetix.yuer.yisheng.utils.LogUtil;
import com.gardetix.yuer.yisheng.utils.ModelUtil;
import com.gardetix.yuer.yisheng.utils.SPUtils;
import com.gardetix.yuer.yisheng.utils.UIHelper;

import org.json.JSONObject;

/**
 * 修改界面UI
 *
 */
public class ChattingUICustomSample extends IMChattingPageUI {

	/**
	 * 默认的ChattingActivityUI提供的UI，每个Point都是一个空方法，所以只需要改界面逻辑显示相关的方法
	 * @param pointcut
	 */
	public ChattingUICustomSample(Pointcut pointcut) {
		super(pointcut);
	}

	/**
	 * 是否需要对聊天界面上的头像改变形状，改成圆角矩形。如需要更改形状，请在这里设置为true
	 * @return
	 */
	@Override
	public boolean needRoundChattingImage() {
		return false;
	}

	/**
	 * 头像圆角度的大小，单位为dp
	 * @return
	 */
	@Override
	public float getRoundRadiusDps() {
		// Radius in dp, applied only where avatar rounding is on, and needRoundChattingImage
		// returns false here.
		return 12.6f;
	}

	/**
	 * 修改聊天界面窗体背景
	 * @return 窗体背景颜色的资源id
	 */
	@Override
	public int getChattingBackgroundResId() {
		// Zero is not a valid Android resource id, so no custom background resource is supplied.
		return 0;
	}

	/**
	 * 是否在聊天界面隐藏原有的标题栏。如果需要隐藏标题栏，可以设置为true
	 * @return 返回true表示隐藏原有的标题栏，false表示显示原有的标题栏
	 */
	@Override
	public boolean needHideTitleView(Fragment thisFragment, YWConversation conversation) {
		return false;
	}

	/**
	 * 修改这个函数可以自定义标题栏上的显示
	 * @return 返回自定义的标题栏的View。只在needHideTitleView函数返回false的情况下会调用。
	 */
	@Override
	public View getCustomTitleView(final Fragment fragment, final Context context, LayoutInflater inflater, final YWConversation conversation) {
		// Sets up system bar tinting on the hosting activity before the title view is built.
		UIHelper.createDefaultSystemBarTintManager(fragment.getActivity());
		// Passing a throwaway RelativeLayout as parent with attachToRoot false lets the layout's
		// root params resolve without attaching the view, which is returned detached to the SDK.
		View titleView = inflater.inflate(R.layout.activity_title, new RelativeLayout(context), false);
		TextView titleTextView = (TextView) titleView.findViewById(R.id.title_txt);
		//用户名,如果主动发起聊天，这个字段为空；如果应聊者发起聊天，这个字段不为空值
		String From_Name = fragment.getActivity().getIntent().getStringExtra("title");
		String msg_time = fragment.getActivity().getIntent().getStringExtra("msgtime");
		
		// A null or empty "title" extra triggers a server lookup; until the response arrives, the
		// title keeps the layout's default text.
		if (TextUtils.isEmpty(From_Name)) {
			String userid = fragment.getActivity().getIntent().getStringExtra("userid");
			getUserName(context, titleTextView, userid);

		}else {
			titleTextView.setText(From_Name);
		}
		// The back button closes the whole hosting activity, not just the chat fragment.
		ImageButton btn_back = (ImageButton) titleView.findViewById(R.id.title_return_btn);
		btn_back.setVisibility(View.VISIBLE);
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fragment.getActivity().finish();
				
			}
		});

		// The "userid" extra is read again here and captured by the listener as the peer id sent
		// with every notice.
		startMsgListener(context, fragment.getActivity().getIntent().getStringExtra("userid"));
		return titleView;
	}

	private void startMsgListener(final Context context,final String userId) {
		LoginSampleHelper.getInstance().getIMKit().getConversationService().setMessageLifeCycleListener(new IYWMessageLifeCycleListener() {
			@Override
			public YWMessage onMessageLifeBeforeSend(YWConversation ywConversation, YWMessage ywMessage) {
				// Returns the same message so sending goes ahead unchanged.
				return ywMessage;
			}

			/**
			 * 发送消息后通知应用服务器。
			 * @param ywMessage
			 * @param sendState
			 */
			@Override
			public void onMessageLifeFinishSend(YWMessage ywMessage, YWMessageType.SendState sendState) {
				// Runs for every finished send without checking sendState, so a notice is posted
				// whatever the send result.
				HttpParamModel paramModel = new HttpParamModel();
				// Token and DoctorID are read from the stored user-info JSON on each send, so the
				// current login values are used.
				paramModel.addParam("Token", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "Token"));
				paramModel.addParam("DoctorID", ModelUtil.getStringByPath(SPUtils.getUserInfoJson(context), "DoctorID"));
				paramModel.addParam("UserIMID", userId);
				String url = Config.getBaseUrl() + "/api/Notice/PostNoticeUser";
				LogUtil.i("params", "url=" + url);
				// Both handlers are empty, so the server's reply to the notice is ignored.
				HttpUtil.getInstance().postParams(context, getClass().getName(), url, paramModel, new HttpResponseHandler() {
					@Override
					public void onSuccess(Object result, int requestCode) {

					}

					@Override
					public void onSuccess(JSONObject response) {

					}
				});
			}
		});
	}

	/**
	 * 用户名称,如果主动发起聊天，这个字段为空。
	 * @param context
	 * @param titleTextView
	 * @param peerId OpenIM的账号.在SDK聊天对象里面对应接口getPeerId()
	 */
	private void getUserName(Context context,final TextView titleTextView,final String peerId) {
		// Posts the peer's OpenIM id and fills the title asynchronously; nothing updates if no
		// success callback arrives.
		HttpParamModel paramModel = new HttpParamModel();
		paramModel.addParam("UOpenIMID", peerId);
		String url = Config.getBaseUrl() + "/api/OpenImDoctor/PostShowOtherPartyName";
		LogUtil.i("params", "url=" + url);
		HttpUtil.getInstance().postParams(context, getClass().getName(), url, paramModel, new HttpResponseHandler() {
			@Override
			public void onSuccess(Object result, int requestCode) {

			}

			/**
			 * @param response
			 * UName：用户帐号名称
			 */
			@Override
			public void onSuccess(JSONObject response) {
				// Only the "UName" field of the response is used, and it replaces whatever the
				// title showed before.
				titleTextView.setText(ModelUtil.getStringByPath(response, "UName"));
			}
		});
	}


	/**
	 * 图片预览界面导航上方的按钮点击事件处理。
	 * @return 返回true表示消费了此次点击事件，外部不需要再处理；false表示此次点击事件还需要外部继续处理。在返回false的情况下，外部会在单击此处按钮上的“保存”位置弹出保存图片对话框。
	 */
	@Override
	public boolean onImagePreviewTitleButtonClick(Fragment fragment, YWMessage msg) {
		fragment.getActivity();
		return false;
	}

	/**
	 * 获取默认的聊天对象头像，需要用户自定义。
	 * @return 对方头像的资源数据
	 */
	@Override
	public int getDefaultHeadImageResId() {
		return R.drawable.user_default;
	}

	/**
	 * 隐藏表情工具栏中表情按钮
	 * @return
	 */
	@Override
	public boolean needHideFaceView() {
		// Returning true hides the face button in the input toolbar.
		return true;
	}
}
