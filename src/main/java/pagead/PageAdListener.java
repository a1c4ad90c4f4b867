/*
 * Callbacks to draw an ad item on a PageView and to handle the ad's bounds; drawing may throw
 * JSONException.
 */
package pagead;

import android.graphics.RectF;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.ui.JNIAdItem;

import org.json.JSONException;

public interface PageAdListener {

    public void onDrawPageAdItem(PageView pageView, JNIAdItem adItem) throws JSONException;
    public void drawAdBounds(RectF rect);
}
