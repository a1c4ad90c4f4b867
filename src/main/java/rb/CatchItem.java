package rb;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.List;
import java.util.Random;

/**
 * A gift sprite of the catch game. It drifts over the screen on its own looping path (update with
 * the animation time) and is pushed by the phone's tilt (move); getX and getY give its centre,
 * which the catch circle tests. It shows one of the gift images, picked when it starts.
 */
public class CatchItem {
    /** One loop of the drift path, in ms. */
    public static final long PERIOD_MS = 8000;
    public final List<Drawable> drawables;
    public final Random random = new Random();
    public Drawable drawable;
    public double phase;
    public int offsetX;
    public int offsetY;
    public int x;
    public int y;

    public CatchItem(List<Drawable> drawables) {
        this.drawables = drawables;
        start();
    }

    /** Picks an image and a place on the path anew, and drops the tilt offset. */
    public void start() {
        drawable = drawables.get(random.nextInt(drawables.size()));
        phase = random.nextDouble() * Math.PI * 2;
        offsetX = 0;
        offsetY = 0;
        update(0);
    }

    /** Places the sprite for the given animation time. */
    public void update(long time) {
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        double t = phase + 2 * Math.PI * (time % PERIOD_MS) / PERIOD_MS;
        x = wrap(width / 2 + (int) (width * 0.4 * Math.sin(t)) + offsetX, width);
        y = wrap(height / 2 + (int) (height * 0.3 * Math.sin(2 * t)) + offsetY, height);
    }

    /** Pushes the sprite by the tilt, in pixels. */
    public void move(int dx, int dy) {
        offsetX += dx;
        offsetY += dy;
    }

    public void draw(Canvas canvas) {
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 100;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 100;
        drawable.setBounds(x - w / 2, y - h / 2, x + w / 2, y + h / 2);
        drawable.draw(canvas);
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    private static int wrap(int value, int size) {
        return size <= 0 ? value : ((value % size) + size) % size;
    }
}
