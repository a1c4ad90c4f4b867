/*
 * Exposes account operations to other processes through one binder stub that is created with the
 * service and returned on every bind. Each guarded call finds the caller's package from the
 * calling PID and reads that package's signature. getUserName and getAppAuth also require one of
 * two fixed signatures. authorize first tries a token cached in the "auth" shared preferences.
 * Otherwise it starts AuthorActivity and blocks on the static lock until it is notified, then
 * copies the result from the static tokens map into the caller's token and caches a valid one with
 * an absolute expiry.
 */
package com.torbedor.iReader.account;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.account.Login.ui.AuthorActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.account.AuthCodeRequester;

import java.util.HashMap;

import org.json.JSONObject;

public class AccountService extends Service{

	public static final String authPrefName = "auth";
	/**
	 * Results keyed by appId and read after the lock is notified; it is static and public, so code
	 * outside this stub can fill it in before notifying.
	 */
	public static HashMap<String, AuthToken> tokens = new HashMap<String, AuthToken>();
	public static final Object lock = new Object();
	/**
	 * Read only after waking; when false, the caller's token is left exactly as it arrived.
	 */
	public static boolean authorizeResult = false;
	/**
	 * getAppAuth requires this signature of its caller, and getUserName requires accountSignature
	 * on the next line.
	 */
	public static final String readerSignature = "7934ddf98821f51128f8cdeda3171277";
	public static final String accountSignature = "669f6cf679b3865988a6eb4173d0b909";

	public AccountService() {
		// Runs app-wide setup when the system constructs the service, so it happens before onBind
		// hands out the stub.
		APP.ensureInit();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// The same stub is returned to every client, so showLogin and the stub's synchronized
		// monitor are shared across all of them.
		return binder;
	}
	
	public final IAccountProvider.Stub binder = new IAccountProvider.Stub() {
		
		// Forwarded to AuthorActivity as the "showLogin" extra; starts true and stays as the last
		// client set it.
		public boolean showLogin = true;

		@Override
		public synchronized String getUserName(String appId) throws RemoteException {
			// Binder.getCallingPid identifies the remote caller only while a transaction is being
			// handled; a null result at any of these steps makes the method return null.
			String pkg = Util.getPackageNameByPid(AccountService.this, Binder.getCallingPid());
			if(pkg == null)
				return null;
			
			String sig = Util.getPackageSignatureByPackageName(AccountService.this, pkg);
			if(sig == null)
				return null;
			
			if(!accountSignature.equals(sig))
				return null;
			
			return Account.getInstance().getUserName();
		}

		// Stores the token as JSON under appId, turning the relative expiry in seconds into an
		// absolute time in milliseconds. For example, expiresAt 3600 at 1,000,000 ms gives
		// 4,600,000. Any exception is swallowed and reported as false.
		public final boolean saveToken(String appId, String pkg, String sig, AuthToken token) {
			try {
				SharedPreferences pref = getSharedPreferences(authPrefName, Context.MODE_PRIVATE);
				JSONObject json = new JSONObject();
				json.put(Keys.NAME, pkg);
				json.put(Keys.SIGN, sig);
				json.put(Keys.UID, token.getUid());
				json.put(Keys.TOKEN, token.getToken());
				json.put(Keys.EXPIRES, (System.currentTimeMillis() + token.getExpiresAt()*1000));
				Util.setSetting(pref, appId, json.toString());
				return true;
			} catch (Exception e) {
			}
			return false;
		}

		@Override
		public synchronized String getAppAuth(String appId) throws RemoteException {
			String pkg = Util.getPackageNameByPid(AccountService.this, Binder.getCallingPid());
			if(pkg == null)
				return null;
			
			String sig = Util.getPackageSignatureByPackageName(AccountService.this, pkg);
			if(sig == null)
				return null;
			
			if(!readerSignature.equals(sig))
				return null;
			
			// The auth code comes from AuthCodeRequester and is returned to the caller unchanged,
			// including null.
			return new AuthCodeRequester().requestAuthCode(appId, pkg, sig);
		}

		@Override
		public synchronized void setShowLogin(boolean need) throws RemoteException {
			showLogin = need;
		}

		@Override
		public synchronized String getUserId(String appId) throws RemoteException {
			return Account.getInstance().getAppUid(appId);
		}

		@Override
		public synchronized boolean authorize(String appId, boolean reauth, AuthToken token) throws RemoteException {
			String pkg = Util.getPackageNameByPid(AccountService.this, Binder.getCallingPid());
			if(pkg == null)
				return false;
			
			String sig = Util.getPackageSignatureByPackageName(AccountService.this, pkg);
			if(sig == null)
				return false;
			
			// Without reauth, a matching cached token fills the caller's token and returns at
			// once, with no UI and no new save.
			if(!reauth && loadCachedToken(appId, pkg, sig, token))
				return true;
			
			Intent intent = new Intent(AccountService.this, AuthorActivity.class);
			// The flag is needed to start an activity from a Service context, which has no task of
			// its own.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appId", appId);
			intent.putExtra("packageSign", sig);
			intent.putExtra("packageName", pkg);
			intent.putExtra("showLogin", showLogin);
			// authFlag 1 marks this cache-backed path; authorizeInteractive sends 0.
			intent.putExtra("authFlag", 1);
			startActivitySafely(AccountService.this, intent);
			
			// block until the authorization result is published and the lock is notified
			synchronized (lock) {
				try {
					// wait releases only lock. The synchronized method still holds the stub's
					// monitor, so other synchronized calls on this binder stay blocked until this
					// one is woken.
					lock.wait();
					if(authorizeResult){
						AuthToken tok = tokens.get(appId);
						// There are three outcomes. A valid published token copies all four
						// fields. An invalid one copies only its error code. A missing one leaves
						// the caller's token untouched.
						if(null != tok && tok.isValid()){
							token.setUid(tok.getUid());
							token.setToken(tok.getToken());
							token.setExpiresAt(tok.getExpiresAt());
							token.setErrorCode(tok.getErrorCode());
						}else if( null != tok ){
							token.setErrorCode(tok.getErrorCode());
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			// isValid needs a non-empty uid and token; only then is the token cached for later
			// non-reauth calls.
			Boolean ret = token.isValid();
			if(ret){
				saveToken(appId, pkg, sig, token);
			}
			return ret;
		}

		@Override
		public synchronized boolean authorizeInteractive(String appId, AuthToken token) throws RemoteException {
			String pkg = Util.getPackageNameByPid(AccountService.this, Binder.getCallingPid());
			if(pkg == null)
				return false;
			
			String sig = Util.getPackageSignatureByPackageName(AccountService.this, pkg);
			if(sig == null)
				return false;
			
			Intent intent = new Intent(AccountService.this, AuthorActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("appId", appId);
			intent.putExtra("packageSign", sig);
			intent.putExtra("packageName", pkg);
			intent.putExtra("showLogin", showLogin);
			intent.putExtra("authFlag", 0);
			startActivitySafely(AccountService.this, intent);
			
			synchronized (lock) {
				try {
					lock.wait();
					if(authorizeResult){
						AuthToken tok = tokens.get(appId);
						if(null != tok && tok.isValid()){
							token.setUid(tok.getUid());
							token.setToken(tok.getToken());
							token.setExpiresAt(tok.getExpiresAt());
							token.setErrorCode(tok.getErrorCode());
						}else if( null != tok ){
							token.setErrorCode(tok.getErrorCode());
						}
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			
			return token.isValid();
		}

		// A cache hit needs four things: the stored uid equals the account's current uid for
		// appId, the package and signature match the caller, and the expiry has not passed. The
		// remaining time is given back in seconds, so 4,600,000 ms stored at a current time of
		// 1,000,000 gives 3600. A missing entry, bad JSON, a missing field or a null uid throws
		// inside the try and yields false.
		public final boolean loadCachedToken(String appId, String pkg, String sig, AuthToken token) {
			try {
				SharedPreferences pref = getSharedPreferences(authPrefName, Context.MODE_PRIVATE);
				String js = pref.getString(appId, null);
				String uid = Account.getInstance().getAppUid(appId);
				if(!TextUtils.isEmpty(js)){
					JSONObject json = new JSONObject(js);
					String pk = json.getString(Keys.UID);
					String p = json.getString(Keys.NAME);
					String s = json.getString(Keys.SIGN);
					String tk = json.getString(Keys.TOKEN);
					long exp = json.getLong(Keys.EXPIRES);
					
					if(uid.equals(pk) && pkg.equals(p) && sig.equals(s) && exp >= System.currentTimeMillis()){
						token.setUid(pk);
						token.setToken(tk);
						token.setExpiresAt((exp - System.currentTimeMillis()) / 1000);
						return true;
					}
				}
			} catch (Exception e) {
			}
			return false;
		}

		// Logs the call through the SafeDK Logger, then starts the activity from the service; a
		// null intent is ignored.
		public static void startActivitySafely(Service service, Intent intent) {
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Service;->startActivity(Landroid/content/Intent;)V");
			
			if(intent == null) {
				return;
			}
			
    		service.startActivity(intent);
		}

		/** Keys of the cached token JSON */
		public class Keys {
			public static final String UID = "uid";
			public static final String EXPIRES = "expires";
			public static final String SIGN = "sign";
			public static final String NAME = "name";
			public static final String TOKEN = "token";
		}

	};

}
