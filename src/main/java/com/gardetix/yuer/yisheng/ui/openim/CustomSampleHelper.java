package com.gardetix.yuer.yisheng.ui.openim;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

/**
 * 自定义界面Sample，覆盖openimsdk原有UI，将UI定制逻辑放在以"CustomSample"结尾的类内<br/>
 * 想修改什么界面，请使用对应界面的PointCutEnum
 * 定制方式：基于面向切面的方式定制Activity功能
 *
 */
public class CustomSampleHelper {

	/**
	 * 将自定义sample的类绑定到sdk中
	 */
	public static void bindAdvices() {
        //将自定义ChattingUICustomSample的类绑定到sdk中修改聊天界面UI
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,ChattingUICustomSample.class);
        //将自定义ChattingOperationCustomSample的类绑定到sdk中修改聊天界面行为
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,ChattingOperationCustomSample.class);
        //将自定义NotificationInitSampleHelper的类绑定到sdk中修改通知
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationInitSampleHelper.class);
		//将自定义YWSDKGlobalConfigSample的类绑定到sdk中
		AdviceBinder.bindAdvice(PointCutEnum.YWSDK_GLOBAL_CONFIG_POINTCUT, YWSDKGlobalConfigSample.class);
	}
}
