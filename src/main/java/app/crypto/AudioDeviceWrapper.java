/*
 * Holds a single AudioDeviceInfo; it is limited to API level 23, where that platform type first
 * appeared.
 */
package app.crypto;

import android.media.AudioDeviceInfo;

import androidx.annotation.RequiresApi;

@RequiresApi(23)
public final class AudioDeviceWrapper {
    public final AudioDeviceInfo device;

    public AudioDeviceWrapper(AudioDeviceInfo device) {
        this.device = device;
    }

}
