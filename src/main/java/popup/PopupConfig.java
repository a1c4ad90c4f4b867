/*
 * Holds the settings for one popup as public fields with getters and setters. The constructor sets
 * the defaults: 35 ms duration, a maximum count of 100, a 5000 ms delay and R.id.unmark as
 * unmarkId. Every other field starts at the Java default: null, 0 or false. PopupBuilder fills
 * most fields through the setters. bounds can be set only through setBounds or the field, and
 * durationMs and unmarkId only through their fields.
 */
package popup;

import android.content.Context;
import android.graphics.Rect;

import com.wh.stat.R;

import java.util.List;

/**
 * Configurable popup data class.
 */
public class PopupConfig {
    /**
     * MODE_PAGE and MODE_SCROLL are distinct single-bit values; nothing in this class reads them.
     */
    public static final int MODE_PAGE = 0x01;

    public static final int MODE_SCROLL = 0x02;

    /**
     * null until setBounds is called.
     */
    public Rect bounds;
    /**
     * 0 until set.
     */
    public int position;
    public int maxCount;
    public boolean visible;
    public long durationMs;
    /**
     * In milliseconds, as the name and the 5000L default suggest.
     */
    public long delayMs;
    public String bookName;
    public List<String> items;
    public List<String> labels;
    public Context context;
    public boolean dismissible;
    public boolean autoPlay;
    /**
     * An id from the R class of com.wh.stat.
     */
    public int unmarkId;

    /**
     * Fields not assigned here keep their Java defaults. For example, visible, dismissible and
     * autoPlay start false, and items and labels start null.
     */
    public PopupConfig() {
        unmarkId = R.id.unmark;
        durationMs = 35L;
        maxCount = 100;
        delayMs = 5000L;
    }

    public Context getContext() {
        return context;
    }

    public String getBookName() {
        return bookName;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setContext(Context context) {
        // The context is kept as a strong reference for as long as this config lives.
        this.context = context;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public void setDelayMs(long delayMs) {
        this.delayMs = delayMs;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public Rect getBounds() {
        return bounds;
    }

    public int getPosition() {
        return position;
    }

    public List<String> getLabels() {
        return labels;
    }

    public long getDelayMs() {
        return delayMs;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
