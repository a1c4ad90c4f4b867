/*
 * Drags and pinch-zooms an ImageView through its image matrix and reports closing gestures to a
 * Handler as empty message 2. Each event goes to a gesture detector first: a double tap, a single
 * tap at scale 1, and releasing a drag near the left edge all send that message. Moves rebuild the
 * matrix from the snapshot taken at the start of the gesture, so offsets do not pile up from one
 * event to the next. After each event that the detector does not consume, the matrix, the alpha
 * and the red edge tint are applied.
 */
package app.popup;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.bridge.MotionEventReflector;

public class ImageZoomTouchListener implements View.OnTouchListener {

    public ImageView imageView;
    public Matrix matrix = new Matrix();
    /**
     * Snapshot taken on the first finger down and on a valid second finger down; moves always
     * start again from it.
     */
    public Matrix savedMatrix = new Matrix();

    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;

    public int touchMode = MODE_NONE;

    public PointF startPoint = new PointF();
    public PointF endPoint = new PointF();
    public float oldDist = 1f;
    /**
     * The ratio of the last pinch to its start distance, not a running total, and it keeps that
     * value after the gesture ends.
     */
    public float scale = 1.0f;
    
    /**
     * True while the last drag move was under 10 px from the left edge; on release it sends the
     * close message.
     */
    public boolean edgeDragging;
    public int alpha;
    
    public Handler handler;

    public ImageZoomTouchListener(Handler handler) {
        this.handler = handler;
        gestureDetector = new GestureDetector(new GestureListener());
        
        // Set up here because spacing and midPoint read pointer coordinates through this helper.
        MotionEventReflector.init();
    }
    
    /**
     * Distance between the first two pointers: (0,0) and (30,40) give 50.
     */
    public final float spacing(MotionEvent event) {
        
        float x = MotionEventReflector.getX(event, 0) - MotionEventReflector.getX(event, 1);
        float y = MotionEventReflector.getY(event, 0) - MotionEventReflector.getY(event, 1);
        
        return (float) Math.sqrt(x * x + y * y);
    }
    
    /**
     * Writes the midpoint of the first two pointers into point: (0,0) and (30,40) give (15,20).
     */
    public final void midPoint(PointF point, MotionEvent event) {
        
        float x = MotionEventReflector.getX(event, 0) + MotionEventReflector.getX(event, 1);
        float y = MotionEventReflector.getY(event, 0) + MotionEventReflector.getY(event, 1);
        point.set(x / 2, y / 2);
    }
    
    public GestureDetector gestureDetector;
    
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            handler.sendEmptyMessage(2);
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A single tap closes only when no pinch has changed scale from exactly 1.0.
            if (scale == 1.0f) {
                handler.sendEmptyMessage(2);
            }
            
            return true;
        }
        
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reset to opaque on every event; only a drag near the edge dims it.
        alpha = 0xFF;
        
        imageView = ((ImageView) v);
        
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        
        // Taps the detector consumes return here, so the matrix and tint are left as they were.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                matrix.set(imageView.getImageMatrix());
                savedMatrix.set(matrix);
                startPoint.set(event.getX(), event.getY());

                touchMode = MODE_DRAG;

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDist = spacing(event);

                // Zoom starts only once the fingers are over 10 px apart, so the scale never
                // divides by a near-zero start distance.
                if (oldDist > 10f) {
                    savedMatrix.set(matrix);
                    midPoint(endPoint, event);
                    touchMode = MODE_ZOOM;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                touchMode = MODE_NONE;
                if (edgeDragging) {
                    handler.sendEmptyMessage(2);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);

                    // dragging close to the left edge marks the image for closing
                    if (event.getX() < 10) {
                        // 0x78 is about half opacity, giving feedback that letting go here closes
                        // the image.
                        edgeDragging = true;
                        alpha = 0x78;
                    } else {
                        edgeDragging = false;
                    }
                } else if (touchMode == MODE_ZOOM) {
                    float newDist = spacing(event);

                    if (newDist > 10f) {
                        matrix.set(savedMatrix);

                        // For example, fingers 100 px apart at the start and 150 now give 1.5,
                        // applied around the pinch midpoint.
                        scale = newDist / oldDist;

                        matrix.postScale(scale, scale, endPoint.x, endPoint.y);
                    }
                }

                break;
        }
        
        imageView.setImageMatrix(matrix);
        
        imageView.setAlpha(alpha);
        
        if (edgeDragging) {
            // DST_OVER draws red behind the image's own pixels, so red shows only where the image
            // is transparent.
            imageView.setColorFilter(0xFFFF0000, PorterDuff.Mode.DST_OVER);
        } else {
            imageView.setColorFilter(null);
        }
        
        return true;
    }

}
