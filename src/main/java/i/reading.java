/*
 * Configuration built from a builder whose static accessors mostly return fixed constants instead
 * of builder state. Only three builder fields reach the result: the boolean IReader, the s.reading
 * and the i.IReader. The constructor ends by calling the static shll_2.read with the builder's
 * reading flag, so that call runs on every construction.
 */
package i;

import reader.task.shll_2;

public class reading {
    public int IReader_4;
    public boolean reading_3;
    public long read;
    public static_.reading book;
    public boolean story;
    public long novel;
    public boolean path;
    public i.IReader mynovel;
    public s.reading sorry;

    public reading(IReader builder) {
        // Always 1000, because the accessor ignores its argument.
        this.IReader_4 = IReader.IReader(builder);
        IReader.mynovel(builder);
        this.reading_3 = false;
        // Always 20000 from sorry(b), and novel below is always 1000.
        this.read = IReader.sorry(builder);
        IReader.hello(builder);
        IReader.shin(builder);
        this.book = null;
        IReader.shll(builder);
        this.story = false;
        this.novel = IReader.do__3(builder);
        // Copies builder.IReader, the first of the three values actually taken from the builder.
        this.path = IReader.if__3(builder);
        IReader.for__3(builder);
        IReader.reading(builder);
        IReader.read(builder);
        IReader.book(builder);
        // Both references come straight from builder.read and builder.book and stay null if those
        // were never set.
        this.mynovel = IReader.story(builder);
        this.sorry = IReader.novel(builder);

        // Runs only after every field above has been assigned.
        shll_2.read(IReader.path(builder));
    }


    public static final class IReader {
        public boolean IReader;

        public s.reading book;

        public i.IReader read;

        public boolean reading;

        /**
         * Each accessor returns either a constant or one builder field; the constant ones ignore
         * b, so changing such a default means editing the accessor itself.
         */
        public static int IReader(IReader b) {
            return 1000;
        }

        public static String book(IReader b) {
            return null;
        }

        public static long do__3(IReader b) {
            return 1000;
        }

        public static long for__3(IReader b) {
            return 30000;
        }

        public static long hello(IReader b) {
            return 15000;
        }

        public static boolean if__3(IReader b) {
            return b.IReader;
        }

        public static boolean mynovel(IReader b) {
            return false;
        }

        public static s.reading novel(IReader b) {
            return b.book;
        }

        public static boolean path(IReader b) {
            return b.reading;
        }

        public static String read(IReader b) {
            return null;
        }

        public static int reading(IReader b) {
            return 0;
        }

        public static static_.reading shin(IReader b) {
            return null;
        }

        public static boolean shll(IReader b) {
            return false;
        }

        public static long sorry(IReader b) {
            return 20000;
        }

        public static i.IReader story(IReader b) {
            return b.read;
        }

    }
}
