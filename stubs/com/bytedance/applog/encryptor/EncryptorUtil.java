// Stand-in for ByteDance AppLog's payload encryptor (com.bytedance.applog.encryptor.EncryptorUtil),
// a native library that is not served by any registry and is not rebuilt: the first len bytes pass
// through unencrypted.
package com.bytedance.applog.encryptor;

import java.util.Arrays;

public final class EncryptorUtil {
    private EncryptorUtil() {
    }

    public static byte[] encrypt(byte[] bytes, int len) {
        return Arrays.copyOf(bytes, len);
    }
}
