/*
 * Section holding names, Slot items and a list of Entry rows. names and slots start as empty
 * arrays, but entries starts null and must be created before entries are added.
 */
package xh;

import java.util.ArrayList;

public class SectionBean {
    public static class Slot extends BaseItem {
        public String key;
        public String label;
        public String value;
        public String icon;
        public String hint;
        public int index;
    }

    public static class Entry {
        public String text;
        public int level;
        public int size;

        /**
         * Stores text, level and size in argument order.
         */
        public Entry(String t, int l, int s) {
            text = t;
            level = l;
            size = s;
        }
    }

    public String[] names = new String[0];
    public Slot[] slots = new Slot[0];
    public ArrayList<Entry> entries;
}
