/*
 * Changes or resets the account password through one of three endpoints. Each method fills a
 * parameter map and signs it with signParams. It then replaces httpTask with a new HttpChannel
 * that uses the shared responseListener, calls onStart and sends. The listener turns event 5 into
 * parseResponse's result plus resultCode, and event 0 into false with -1. Either goes to whatever
 * callback is set when the event arrives.
 */
package app.account;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.net.OnHttpEventListener;

import java.util.HashMap;
import java.util.Map;

import vm.HttpChannel;

public class PasswordChanger extends AccountTask {

	public class RequestKeys {
		public static final String USER_NAME = "user_name";
		public static final String PHONE = "phone";
		public static final String OLD_PWD = "old_pwd";
		public static final String NEW_PWD = "new_pwd";
		public static final String PCODE = "pcode";
		public static final String SESSION_ID = "session_id";
		public static final String VERSION_ID = "version_id";
		public static final String CHANNEL_ID = "channel_id";
		public static final String DEVICE = "device";
		public static final String PCODE_SID = "pcode_sid";
		public static final String PASSWORD = "password";
	}

	public class ResponseKeys {
		public static final String CODE = "code";
		public static final String MSG = "msg";
		public static final String BODY = "body";
	}

	public static enum ChangeMode {
		RestByPcodeSid, ChangeByOldPwd, ChangeByPcode
	}

	/**
	 * Needs a logged-in session, since the user name and session id come from Account; signParams
	 * runs after every field is in, so a field added after it would not be signed.
	 */
	public void changePasswordByOld(String oldPwd, String newPwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(RequestKeys.USER_NAME, Account.getInstance().getUserName());
		params.put(RequestKeys.OLD_PWD, oldPwd);
		params.put(RequestKeys.NEW_PWD, newPwd);
		params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
		params.put(RequestKeys.DEVICE, DeviceInfor.deviceModel);
		params.put(RequestKeys.VERSION_ID, Device.getVersionId());
		params.put(RequestKeys.CHANNEL_ID, Device.getChannelId());
		signParams(params);

		httpTask = new HttpChannel(responseListener);
		if (callback != null)
			callback.onStart();
		httpTask.sendWithParams(URL.resolveFullUrl(URL.URL_PASSWORD_CHANGE), params);
	}

	/**
	 * Identifies the user by the pcode sid rather than the user name and old password, but still
	 * sends the session id and device fields.
	 */
	public void changePasswordByPcode(String sid, String newPwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(RequestKeys.PCODE_SID, sid);
		params.put(RequestKeys.PASSWORD, newPwd);
		params.put(RequestKeys.SESSION_ID, Account.getInstance().getSessionId());
		params.put(RequestKeys.DEVICE, DeviceInfor.deviceModel);
		params.put(RequestKeys.VERSION_ID, Device.getVersionId());
		params.put(RequestKeys.CHANNEL_ID, Device.getChannelId());
		signParams(params);

		httpTask = new HttpChannel(responseListener);
		if (callback != null)
			callback.onStart();
		httpTask.sendWithParams(URL.resolveFullUrl(URL.URL_PASSWORD_CHANGE_BY_SID), params);
	}

	/**
	 * Sends only the sid, the new password and the signature, without the session, device, version
	 * or channel fields that changePasswordByPcode adds.
	 */
	public void resetByPcode(String sid, String newPwd) {
		Map<String, String> params = new HashMap<String, String>();
		params.put(RequestKeys.PCODE_SID, sid);
		params.put(RequestKeys.PASSWORD, newPwd);
		signParams(params);

		httpTask = new HttpChannel(responseListener);
		if (callback != null)
			callback.onStart();
		httpTask.sendWithParams(URL.resolveFullUrl(URL.URL_PASSWORD_RESET), params);
	}

	/**
	 * Holds only the latest request; each method call overwrites it.
	 */
	public HttpChannel httpTask;
	public PasswordCallback callback;

	/**
	 * Shared by all three methods; it reads the callback field at event time, so it uses whatever
	 * callback is set when the response arrives.
	 */
	public OnHttpEventListener responseListener = new OnHttpEventListener() {
		@Override
		public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
			switch (eventIndex) {
			case 5:
				boolean success = parseResponse((String) obj);
				if (callback != null)
					callback.onResult(success, resultCode);
				break;
			case 0:
				if (callback != null)
					callback.onResult(false, -1);
				break;
			}
		}
	};

	public void setCallback(PasswordCallback callback) {
		this.callback = callback;
	}
}
