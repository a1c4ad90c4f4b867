package com.torbedor.iReader.read.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The colour of the reader's background image, for views drawn over the page that should blend
 * with it: the image's average colour, 0 until it has been worked out (or when there is no image).
 */
public class ReaderBgHelper {
    private final Activity_BookBrowser_TXT activity;
    private int imageBgColor;

    public ReaderBgHelper(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    public int getImageBgColor() {
        return imageBgColor;
    }

    /** Works the colour out again from the current background image. */
    public void refreshImageBgColor() {
        String path = activity.configChanger == null ? null
                : activity.configChanger.getRenderConfig().getBgImgPath();
        Bitmap image = path == null ? null : BitmapFactory.decodeFile(path);
        if (image == null) {
            imageBgColor = 0;
            return;
        }
        Bitmap pixel = Bitmap.createScaledBitmap(image, 1, 1, true);
        imageBgColor = pixel.getPixel(0, 0) | 0xFF000000;
    }

    public void calcImageBgColor() {
        refreshImageBgColor();
    }

    /**
     * The page's background colour: the image's colour when an image is used and already worked
     * out, else the plain colour (and the image's colour is worked out for the next call).
     */
    public int resolveBackground(com.torbedor.iReader.read.Core.RenderConfig config) {
        if (config.isUseBgImage()) {
            if (imageBgColor != 0) {
                return imageBgColor;
            }
            refreshImageBgColor();
        }
        return config.getBgColor();
    }

    /** The colour hex with the alpha hex put in front, e.g. ("333333", "A6"). */
    public int parseColor(String color, String alpha) {
        return android.graphics.Color.parseColor("#" + com.torbedor.iReader.tools.Util.colorChangeAlpha(color, alpha));
    }
}
