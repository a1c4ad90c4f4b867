/*
 * Computes the SHA-1 fingerprint of the app's first signing certificate as uppercase hex pairs
 * joined by colons, and caches it in a public static field. Once the cache is non-empty, calls
 * return it without querying PackageManager. Any exception is printed and null is returned, which
 * leaves the cache empty so the next call tries again.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;

public class SignatureHelper {
    public static String cachedSignature = "";

    /**
     * 获取签名信息
     */
    public static String getSignature(Context context) {
        try {
            if (!TextUtils.isEmpty(cachedSignature)) {
                return cachedSignature;
            }
            // get signature info
            PackageInfo pi = context
                    .getPackageManager()
                    .getPackageInfo(
                            context.getPackageName(),
                            PackageManager.GET_SIGNATURES);
            byte[] cert = pi.signatures[0].toByteArray();

            // sha1 digest
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);

            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps negative bytes to 0..255, so byte -1 gives FF rather than
                // FFFFFFFF; a single digit such as A is padded to 0A.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }

            String result = hexString.toString();
            // Drops the colon appended after the last byte.
            cachedSignature = result.substring(0, result.length() - 1);
            return cachedSignature;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
