/*
 * Base image view that is also a Runnable, so each concrete subclass must supply run, formatText
 * and handleAction. This class only stores the ZoomListener passed to setListener_Zoom and defines
 * the two zoom mode byte constants.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Point;

import androidx.appcompat.widget.AppCompatImageView;

import listener.ZoomListener;

/***
 * 左右缩放条逻辑抽象
 */
public abstract class AbsZoomView extends AppCompatImageView implements Runnable {
    public static AbsZoomView create(Context context, Point x) {
        return null;
    }

    public static final byte MODE_ZOOM_OUT = 0;
    public static final byte MODE_ZOOM_IN = 2;

    public ZoomListener zoomListener;

    public AbsZoomView(Context context) {
        super(context);
    }

    public abstract String formatText(String contentWithReadTipsIfEmpty);

    public abstract boolean handleAction(String exit);

    public void setListener_Zoom(ZoomListener listener) {
        zoomListener = listener;
    }
}
