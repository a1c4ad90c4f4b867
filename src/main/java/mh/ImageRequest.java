package mh;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.base.BaseRequest;
import com.torbedor.iReader.cache.base.Response;

/**
 * A request for an image: where it comes from, where it is kept on disk, the largest size to decode
 * it at (0: no limit) and the bitmap config; the result goes to the listener.
 */
public class ImageRequest extends BaseRequest<Bitmap> {

    public final String filePath;

    public final int maxWidth;

    public final int maxHeight;

    public final Bitmap.Config decodeConfig;

    public ImageRequest(String url, String filePath, Response.Listener<Bitmap> listener, int maxWidth,
            int maxHeight, Bitmap.Config decodeConfig, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.filePath = filePath;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.decodeConfig = decodeConfig;
    }
}
