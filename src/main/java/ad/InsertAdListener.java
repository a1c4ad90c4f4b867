package ad;

import android.graphics.RectF;

import com.torbedor.iReader.JNI.controler.PageView;
import com.torbedor.iReader.JNI.ui.JNIAdItem;

import org.json.JSONException;

/**
 * Told by the highlighter where the page's active image is and when an ad item of a page is drawn.
 */
public interface InsertAdListener {
    void onActiveImageRect(RectF rect);

    void onDrawPageAdItem(PageView pageView, JNIAdItem adItem) throws JSONException;
}
