/*
 * Receives WeChat payment results and turns each into a toast, an app-wide broadcast and an
 * analytics event. onCreate and onNewIntent pass the current intent to the pay API, which calls
 * onResp; requests sent from WeChat are ignored.
 */
package com.torbedor.read.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.read.R;

import wechat.WXApiProvider;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {

	public static final String TAG = "WXPayEntryActivity";

	// 微信发送请求到第三方应用时，会回调该方法
	@Override
	public void onReq(BaseReq req) {
	}

	// 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
	@Override
	public void onResp(BaseResp resp) {
		// A null response has nothing to report, so the activity just closes.
		if (resp == null) {
			finish();
			return;
		}
		// 5: pay response
		if (resp.getType() == 5) {

			// Code 0 counts as success and -2 as cancel; any other code is a failure, shown in the
			// toast and logged as errCode_ plus its value, so -1 becomes errCode_-1.
			switch (resp.errCode) {
			case 0: {
				APP.showToast(R.string.wx_pay_result_success);
				sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_OK");
				BEvent.gaEvent("wx_pay", "pay_success", null, null);
				break;
			}
			case -2: {
				APP.showToast(R.string.wx_pay_result_cancle);
				sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_CANCEL");
				BEvent.gaEvent("wx_pay", "pay_cancel", null, null);
				break;
			}
			default: {
				APP.showToast(APP.getString(R.string.wx_pay_result_failure) + " " + resp.errCode);
				sendResultBroadcast("com.torbedor.iReader.RECEIVER_FEE_WX_REGISTER_FAIL");
				String errCode = "errCode_" + resp.errCode;
				BEvent.gaEvent("wx_pay", "pay_failure", errCode, null);
				break;
			}
			}
		}
		// Responses of other types also reach here and close the activity with no toast or
		// broadcast.
		finish();
	}

	public final void sendResultBroadcast(String action) {
		Intent callbackIntent = new Intent(action);
		// Sent through the application context, so delivery does not depend on this short-lived
		// activity.
		APP.getAppContext().sendBroadcast(callbackIntent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXApiProvider.getPayApi(this.getApplicationContext()).handleIntent(getIntent(), this);
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		WXApiProvider.getPayApi(this.getApplicationContext()).handleIntent(getIntent(), this);
	}
}
