/*
 * Persists one access token in a private preferences file and keeps the last saved or loaded token
 * in memory. The mid, access token and refresh token are encrypted as strings, while the expiry is
 * stored as a plain long. A single lazily created instance is shared, and save, getToken and clear
 * each synchronize on it so the cached field and the file change together. getToken reads the file
 * only while nothing is cached. Saving null clears the store, and failures in save or clear come
 * back as false rather than as exceptions.
 */
package jp.elvivan.android.sdk.token;

import android.content.Context;
import android.content.SharedPreferences;

import jp.elvivan.android.sdk.LineSdkContextManager;
import jp.elvivan.android.sdk.encryption.LineSdkEncryption;
import jp.elvivan.android.sdk.encryption.LineSdkEncryptionFactory;
import jp.elvivan.android.sdk.model.AccessToken;

public final class TokenStore {
    private static TokenStore instance;
    private AccessToken token;

    private TokenStore() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists, and later calls
     * return the field directly.
     */
    public static final TokenStore getInstance() {
        if (instance == null) {
            synchronized (TokenStore.class) {
                if (instance == null) {
                    instance = new TokenStore();
                }
            }
        }
        return instance;
    }

    /**
     * Every read and write goes through this one file, reached through the SDK context; mode 0
     * keeps it private to the app.
     */
    private static SharedPreferences getPreferences() {
        return LineSdkContextManager.getSdkContext().getApplicationContext()
                .getSharedPreferences("linesdk-2", 0);
    }

    public final boolean save(AccessToken accessToken) {
        SharedPreferences sharedPreferences;
        try {
            if (accessToken != null) {
                synchronized (this) {
                    sharedPreferences = getPreferences();
                    LineSdkEncryption lineSdkEncryption = LineSdkEncryptionFactory.getLineSdkEncryption();
                    Context applicationContext = LineSdkContextManager.getSdkContext().getApplicationContext();
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    // Each string is encrypted with the same context and number that getToken
                    // passes to decrypt, so the two methods must be changed together.
                    edit.putString("1", lineSdkEncryption.encrypt(applicationContext, 3455546,
                            accessToken.mid));
                    edit.putString("2", lineSdkEncryption.encrypt(applicationContext, 3455546,
                            accessToken.accessToken));
                    // The expiry is written unencrypted; getToken falls back to -1 when it is
                    // missing.
                    edit.putLong("3", accessToken.expire);
                    edit.putString("4", lineSdkEncryption.encrypt(applicationContext, 3455546,
                            accessToken.refreshToken));
                    // The cache is updated only after the write, so an exception anywhere above
                    // leaves the previous cached token in place and returns false.
                    edit.commit();
                    this.token = accessToken;
                }
                return true;
            }
            // A null token wipes both the file and the cached copy, yet still reports false.
            clear();
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public final AccessToken getToken() {
        // A cache hit skips both the lock and decryption.
        if (this.token == null) {
            synchronized (this) {
                if (this.token == null) {
                    SharedPreferences preferences = getPreferences();
                    LineSdkEncryption lineSdkEncryption = LineSdkEncryptionFactory.getLineSdkEncryption();
                    Context applicationContext = LineSdkContextManager.getSdkContext().getApplicationContext();
                    String mid = lineSdkEncryption.decrypt(applicationContext, 3455546,
                            preferences.getString("1", null));
                    String accessTokenValue = null;
                    String refreshToken = null;
                    long expire = -1;
                    // The mid gates the rest: without it the other keys are not read, and the
                    // result is null.
                    if (mid != null) {
                        accessTokenValue = lineSdkEncryption.decrypt(applicationContext, 3455546,
                                preferences.getString("2", null));
                        expire = preferences.getLong("3", -1);
                        refreshToken = lineSdkEncryption.decrypt(applicationContext, 3455546,
                                preferences.getString("4", null));
                    }
                    // A token is built only when both the mid and the access token decrypt to
                    // non-null; a missing refresh token stays null and a missing expiry stays -1.
                    if (accessTokenValue == null) {
                        // A null result is not cached, so the next call reads the file again.
                        this.token = null;
                    } else {
                        this.token = new AccessToken(mid, accessTokenValue, expire, refreshToken);
                    }
                }
            }
        }
        return this.token;
    }

    public final boolean clear() {
        boolean cleared = false;
        try {
            synchronized (this) {
                // Clearing the editor removes every key in the file, not only the four token keys.
                getPreferences().edit().clear().commit();
                this.token = null;
            }
            cleared = true;
        } catch (Throwable ignored) {
        }
        return cleared;
    }
}
