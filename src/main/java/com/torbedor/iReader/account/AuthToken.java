/*
 * Carries one authorization result, made of a uid, a token string, an expiry and an error code,
 * across process boundaries as a Parcelable. writeToParcel writes the four fields in a fixed
 * order, and both the Parcel constructor and readFromParcel read them back in that same order, so
 * changing one means changing all three. isValid only checks the two strings and ignores expiry
 * and error code.
 */
package com.torbedor.iReader.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class AuthToken implements Parcelable {

	public String uid;
	public String token;
	/**
	 * Counted in seconds by AccountService, which caches it as an absolute time and converts it
	 * back to seconds remaining on load.
	 */
	public long expiresAt;
	public int errorCode;
	
	public AuthToken(){
	}
	
	/**
	 * All error constants are negative; a new token's errorCode is 0.
	 */
	public static final int ERROR_GENERIC = -1;
	public static final int ERROR_INVALID_PARAM = -10;
	public static final int ERROR_NOT_LOGGED_IN = -11;
	public static final int ERROR_CANCELLED = -12;
	public static final int ERROR_NETWORK = -100;
	public static final int ERROR_SERVER = -101;
	public static final int ERROR_TIMEOUT = -102;
	public static final int ERROR_APP_NOT_FOUND = -103;
	public static final int ERROR_SIGNATURE_MISMATCH = -104;
	public static final int ERROR_INTERNAL = -500;

	public int getErrorCode() {
		return errorCode;
	}
	
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public long getExpiresAt() {
		return expiresAt;
	}

	public void setExpiresAt(long expiresAt) {
		this.expiresAt = expiresAt;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Used by the client proxy to overwrite the caller's existing object in place from a reply
	 * parcel, so the field order must match writeToParcel.
	 */
	public void readFromParcel(Parcel source){
		uid = source.readString();
		token = source.readString();
		expiresAt = source.readLong();
		errorCode = source.readInt();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(uid);
		dest.writeString(token);
		dest.writeLong(expiresAt);
		dest.writeInt(errorCode);
	}
	
	public AuthToken(Parcel source){
		uid = source.readString();
		token = source.readString();
		expiresAt = source.readLong();
		errorCode = source.readInt();
	}
	
	public static final Creator<AuthToken> CREATOR = new Creator<AuthToken>() {
		
		@Override
		public AuthToken[] newArray(int size) {
			return new AuthToken[size];
		}
		
		@Override
		public AuthToken createFromParcel(Parcel source) {
			return new AuthToken(source);
		}
	};

	/**
	 * True only when both uid and token are neither null nor empty; an expired expiresAt or a
	 * non-zero errorCode does not affect the result.
	 */
	public boolean isValid() {
		return !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token);
	}
	
}
