/*
 * Blurs the image at a path through ImageBlur with a fixed radius and logs the elapsed
 * milliseconds.
 */
package qm;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.widget.ImageBlur;

public class BlurHelper {
    /**
     * Radius passed to every blur call.
     */
    public static final int BLUR_RADIUS = 2;


    public static Bitmap blurImage(String bookCoverUrl) {
        long time = System.currentTimeMillis();
        Bitmap bitmap = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), bookCoverUrl, BLUR_RADIUS);
        LOG.I("KrForbidImageBlur", "time=" + (System.currentTimeMillis() - time));
        return bitmap;
    }

}
