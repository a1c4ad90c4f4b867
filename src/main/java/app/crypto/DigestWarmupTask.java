/*
 * Creates an MD5 MessageDigest, stores it through DigestHolder.setDigest, and counts down
 * DigestHolder.initLatch whatever the outcome, so threads waiting on the latch are released.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzapd;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestWarmupTask implements Runnable {
    @Override public final void run() {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            DigestHolder.setDigest(md5);
        } catch (NoSuchAlgorithmException ignored) {
        } catch (Throwable th) {
            // Other throwables release the latch before being rethrown. A missing MD5 skips
            // setDigest but still reaches the countDown below.
            DigestHolder.initLatch.countDown();
            throw th;
        }
        DigestHolder.initLatch.countDown();
    }

    public DigestWarmupTask() {
    }

    public DigestWarmupTask(zzapd owner) {
    }
}
