/*
 * Supplies display information from the system WindowManager. create returns null when the context
 * offers no window service. getSize hands the default display, together with the callback's
 * IReader, to zzyx.reading. release has nothing to free.
 */
package app.crypto;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;

public final class WindowSizeProvider implements DisplaySource {
    @Nullable
    public static DisplaySource create(Context context) {
        // "window" is the standard key for the window service, the same value as
        // Context.WINDOW_SERVICE.
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        return windowManager != null ? new WindowSizeProvider(windowManager) : null;
    }

    public final WindowManager windowManager;

    public WindowSizeProvider(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Override
    public final void getSize(zzyr callback) {
        Display display = this.windowManager.getDefaultDisplay();
        zzyx.reading(callback.IReader, display);
    }

    @Override
    public final void release() {
    }
}
