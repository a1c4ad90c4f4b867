/*
 * Keeps the API 32 setSpatializationBehavior call inside this class, because @DoNotInline stops it
 * being inlined into callers.
 */
package app.crypto;

import android.media.AudioAttributes;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

@RequiresApi(32)
public final class AudioAttributesApi32Helper {
    @DoNotInline public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }
}
