/*
 * Isolates the API 29 call setAllowedCapturePolicy on an AudioAttributes.Builder; callers must
 * check that the device runs API 29 or higher first.
 */
package app.crypto;

import android.media.AudioAttributes;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(29)
public final class AudioAttributesCompatApi29 {
    @DoNotInline
    public static void setCapturePolicy(AudioAttributes.Builder builder, int capturePolicy) {
        builder.setAllowedCapturePolicy(capturePolicy);
    }
}
