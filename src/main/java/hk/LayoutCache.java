/*
 * Holds process-wide static maps from string or long keys to measured text layouts, their sizes
 * and book store items, shared by any code that fills or reads them. clearAll empties them in one
 * call but does not touch textLayouts.
 */
package hk;

import android.text.StaticLayout;

import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;

import java.util.HashMap;

public class LayoutCache {
    public static HashMap<String, LayoutEntry> titleLayouts = new HashMap<>();
    public static HashMap<String, LayoutEntry> authorLayouts = new HashMap<>();
    public static HashMap<String, LayoutEntry> descLayouts = new HashMap<>();
    public static HashMap<String, LayoutEntry> tagLayouts = new HashMap<>();
    public static HashMap<String, CommonItemBean> commonItems = new HashMap<>();
    public static HashMap<String, CommonItemBean> pendingItems = new HashMap<>();
    public static HashMap<Long, StaticLayout> timeLayouts = new HashMap<>();
    public static HashMap<String, StaticLayout> textLayouts = new HashMap<>();
    public static HashMap<String, StaticLayout> summaryLayouts = new HashMap<>();
    public static HashMap<String, LayoutEntry> widthCache = new HashMap<>();

    public static void clearAll() {
        titleLayouts.clear();
        authorLayouts.clear();
        tagLayouts.clear();
        commonItems.clear();
        pendingItems.clear();
        descLayouts.clear();
        timeLayouts.clear();
        summaryLayouts.clear();
        widthCache.clear();
    }

    public static class LayoutEntry {
        /**
         * Measured text with its size; text starts empty, and width and height start at 0 until
         * set.
         */
        public String text = "";
        public float height;
        public float width;
    }
}
