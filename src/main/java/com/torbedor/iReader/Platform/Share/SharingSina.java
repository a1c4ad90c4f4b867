/*
 * Posts a share to the Weibo HTTP API. onShare picks a link for the request type; author's bind
 * callback also reaches onShare or onEdit once the token is valid. A non-empty link is first sent
 * to the shorten endpoint, where mEventListener stores the short URL in mLinkURL and calls share;
 * an empty link goes straight to share. share trims the text to fit 140 characters with the suffix
 * and link, then posts text only, text plus a remote image URL, or text plus a local image file.
 * handleResponse turns the reply into onSuccess or onFail.
 */
package com.torbedor.iReader.Platform.Share;


import android.content.Context;

import app.account.AccountAuthorizer;
import app.account.BindCallback;
import app.account.BindRequest;
import app.account.AccountChangeCallback;

import vm.HttpChannel;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pm.StringUtil;

import sharesdk.ShareSdkConfig;

public class SharingSina extends ShareBase {

	public static final String SINA_UPLOAD_URL = "https://upload.api.weibo.com/2/statuses/upload.json";
	private static final String SINA_UPDATE_URL = "https://api.weibo.com/2/statuses/update.json";
	private static final String SINA_SHORT_URL = "https://api.weibo.com/2/short_url/shorten.json";
	private static final String SINA_UPLOAD_URL_TEXT = "https://api.weibo.com/2/statuses/upload_url_text.json";

	private final static String PARAMS_STATUS = "status";
	private final static String PARAMS_LONGURL = "url_long";
	private final static String PARAMS_TOKEN = "access_token";

	/**
	 * Budget for the whole posted text, including the mention suffix and link that share appends
	 * after trimming.
	 */
	private final static int SHARE_CONTENT_MAX_LENGTH = 140;//微博字数限制140个字

	/**
	 * Link appended to the post. onShare sets it, mEventListener replaces it with the shortened
	 * form, and share reads it after the asynchronous shorten step.
	 */
	private String mLinkURL;

	/** 有些消息需要先转TinyURL */
	private OnHttpEventListener mEventListener = new OnHttpEventListener() {
		@Override
		public void onHttpEvent(HttpChannel channel, int errorType, Object msg) {
			// 0：请求出错；5：请求完成
			switch (errorType) {
			case 0:
				// A transport error during shortening abandons the share with state 2 instead of
				// posting the long link.
				String message = mCtx == null ? APP.getString(R.string.tip_net_error) : mCtx.getString(R.string.tip_net_error);
				onFail(2, message);
				break;
			case 5:
				String result = (String) msg;
				String url = parserFinishURL(result);
				// Only a usable short URL continues to share; a null or unusable parse result ends
				// in failure with state 2.
				if (!StringUtil.isNullWord(url)) {
					mLinkURL = url;
					share();
				} else {
					String error = mCtx == null ? APP.getString(R.string.tip_net_error) : mCtx.getString(R.string.tip_net_error);
					onFail(2, error);
				}
				break;
			}
		}
	};

	/**
	 * Reads urls[0].url_short when urls[0].result is the string "true". Any other result gives
	 * null, and JSON that cannot be parsed or lacks those fields gives the empty string.
	 */
	private String parserFinishURL(String msg) {
		String result = "";
		try {
			JSONObject obj = new JSONObject(msg);
			JSONArray array = obj.getJSONArray("urls");
			JSONObject urlObj = array.getJSONObject(0);
			if ("true".equals(urlObj.getString("result"))) {
				result = urlObj.getString("url_short");
			} else {
				return null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	public SharingSina(Context ctx, MessageReq req) {
		super(ctx, req);
	}

	@Override
	public boolean isSessionValid() {
		return ShareSdkConfig.isTokenValid(mCtx, "weibo");
	}

	/**
	 * Rules on account switches during binding. A switch is allowed when no account was signed in
	 * before, or when the new name equals the old one; any other switch is refused. After the
	 * change nothing more is checked.
	 */
	private AccountChangeCallback mAccountChangeCallback = new AccountChangeCallback() {

		@Override
		public boolean onBeforeAccountChange(String fromUserName,
				String toUserName, int oldUserType) {
			if (StringUtil.isBlank(fromUserName)) {
				// 如果之前的帐号没登录，则允许
				return true;
			}

			if (StringUtil.isBlank(fromUserName)
					|| fromUserName.equals(toUserName)) {

				// 是同一账号则允许
				return true;
			}
			return false;
		}

		@Override
		public boolean onAfterAccountChange(String oldName, String newName) {
			return true;
		}
	};

	private BindCallback mIBundingAccountCallback = new BindCallback() {

		@Override
		public void onBundComplete(boolean isNewLogin, int errorType) {
			// The toast shows only when the token is still invalid and this was not a new login.
			// Once the token is valid, the edit step runs unless the request hides it, in which
			// case sharing starts at once.
			if (!isSessionValid() && !isNewLogin) {
				APP.showToast(R.string.authorize_failure);
			} else if (isSessionValid()) {

				if (!mReq.isHideEdit) {
					onEdit();
				} else {
					onShare();
				}
			}
		}

		@Override
		public void onBundStart() {
		}

		@Override
		public void onBundCancel() {
		}
	};

	@Override
	public void author() {
		BindRequest request = new BindRequest();
		request.setCallback(mIBundingAccountCallback);
		request.setAccountChangeCallback(mAccountChangeCallback);
		// Binding completes asynchronously through mIBundingAccountCallback, which resumes the
		// share.
		new AccountAuthorizer(request).authorize(mCtx, "weibo");
	}

	/**
	 * Maps the API reply to a share state. No error_code field gives 0, error code 20019 (marked
	 * as a repeated post) gives 1, and any other code or unparseable text gives 2.
	 */
	private int handleResponse(String response) {
		// 其它情况都算未知错误
		int state = 2;
		try {
			JSONObject result = new JSONObject(response);

			if (result.has("error_code")) {

				if (result.getString("error_code").equals("20019")) {
					// 重复发布
					state = 1;
				}
			} else {
				state = 0;
			}

		} catch (Exception e) {
		}

		return state;
	}

	private LinkedHashMap<String, String> handlerResult(Context ctx,
			String content) {

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		// The token is read at call time, so it reflects the latest binding.
		map.put(PARAMS_TOKEN, ShareSdkConfig.getToken(mCtx, "weibo"));
		map.put(PARAMS_STATUS, content);

		return map;
	}

	/*
	 * 检测分享内容字数 字数超出截取字数，超出末尾补“...”
	 */
	private String checkContentLength(String content, int linkLength) {
		StringBuilder builder = new StringBuilder();
		//去掉链接和“@BookTales ”的字数后，剩下可以设定的字数
		int maxCanShareLenght = SHARE_CONTENT_MAX_LENGTH - linkLength;
		// Example: a 20-character link gives linkLength 31 and a budget of 109. A 150-character
		// text becomes its first 106 characters plus "...", and share then adds 31 more for
		// exactly 140. A text of 109 characters or fewer passes unchanged.
		if (content.length() > maxCanShareLenght) {
			int realLength = maxCanShareLenght - 3;
			builder.append(content.substring(0, realLength)).append("...");
		} else {
			builder.append(content);
		}
		return builder.toString();
	}

	@Override
	public void onShare() {

		// Book requests fall back to the default share URL when they carry none. Link requests
		// take their own URL as is. Note and image requests keep whatever mLinkURL already holds.
		if (mReq instanceof MessageReqBook) {
			MessageReqBook book = (MessageReqBook) mReq;
			mLinkURL = book.mLinkURL;

			if (StringUtil.isNullWord(mLinkURL)) {
				mLinkURL = ShareUtil.getDefaultShareURL();
			}

		} else if (mReq instanceof MessageReqLink) {
			MessageReqLink link = (MessageReqLink) mReq;
			mLinkURL = link.mLinkURL;

		} else if (mReq instanceof MessageReqNote) {
			// 笔记读原文地址已经解析好
		} else if (mReq instanceof MessageReqImage) {
			// 图片读原文地址已经解析好
		}

		// An empty link skips shortening. Otherwise share runs later from mEventListener once the
		// short URL arrives.
		if (StringUtil.isNullWord(mLinkURL)) {
			share();
		} else {
			parserURL(mLinkURL);
		}
	}

	/** 发送到新浪的长链接需要先转短链接 */
	private void parserURL(String linkURL) {
		String[] params = new String[] { linkURL };
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(PARAMS_TOKEN, ShareSdkConfig.getToken(mCtx, "weibo"));
		map.put(PARAMS_LONGURL, params[0]);
		final HttpChannel request = new HttpChannel(mEventListener);
		request.sendWithParams(SINA_SHORT_URL, map);
	}

	/** 具体分享操作 */
	private void share() {

		// Null is turned into an empty string so the concatenation below does not append the text
		// "null".
		mLinkURL = mLinkURL == null ? "" : mLinkURL;

		int linkLenght = 0;
		if (!StringUtil.isNullWord(mLinkURL)) {
			linkLenght = mLinkURL.length();
		}

		// The prefix is empty for the default web speaker, a stock string when the speaker is
		// empty, and otherwise the speaker itself. The request text follows the prefix.
		String content = (ShareUtil.isDefaultWebSpeaker(mReq.mSpeaker) ? "" :
				(StringUtil.isNullWord(mReq.mSpeaker) ?
				mCtx.getString(R.string.read_share_content) : mReq.mSpeaker))  + mReq.mContent;

		// “@BookTales ”占11个字符
		mReq.mContent = checkContentLength(content, 11 + linkLenght);
		// The final text replaces mReq.mContent, which handlerResult then posts as the status
		// parameter.
		mReq.mContent = mReq.mContent + "@BookTales " + mLinkURL;

		LinkedHashMap<String, String> params = handlerResult(mCtx, mReq.mContent);

		HttpChannel request = new HttpChannel(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpChannel channel, int errorType, Object msg) {
				int state = 2;
				switch (errorType) {
				// A completed request whose reply carries an error falls through into the failure
				// branch with state 1 or 2. A transport error reaches it with state 2. Failure is
				// reported only while mCtx is set.
				case 5:
					String result = (String) msg;
					LOG.I("LOG", result);
					state = handleResponse(result);
					if (state == 0) {
						onSuccess();
						break;
					}
					// 分享失败时继续走出错提示

				case 0:
					if (mCtx != null)
						onFail(state, mCtx
								.getString(R.string.tip_net_error));
					break;
				}
			}
		});

		String filePath = "";
		// 有图就上传
		if (mReq instanceof MessageReqBook) {
			filePath = ((MessageReqBook) mReq).mImageURL;
		} else if (mReq instanceof MessageReqImage) {
			filePath = ((MessageReqImage) mReq).mImageURL;
		} else if (mReq instanceof MessageReqLink) {
			filePath = ((MessageReqLink) mReq).mImageURL;
		} else if (mReq instanceof MessageReqNote) {
			filePath = ((MessageReqNote) mReq).mImageURL;
		}

		// With no image, only the text is posted. An http or https address is sent as the url
		// parameter to the URL-text upload endpoint. Anything else is treated as a local file path
		// and posted as a form. needRecycle is false only for book-type messages.
		if (StringUtil.isNullWord(filePath)) {
			request.sendWithParams(SINA_UPDATE_URL, params);
		} else {
			if (filePath.toLowerCase().startsWith("http://") || filePath.toLowerCase().startsWith("https://")) {
				params.put("url", filePath);
				request.sendWithParams(SINA_UPLOAD_URL_TEXT, params);
			} else {
				boolean needRecycle = !mReq.mMsgType.equals(ShareUtil.getTypeBook());
				request.postFormToFile(SINA_UPLOAD_URL, params, filePath,needRecycle);
			}
		}
	}
}
