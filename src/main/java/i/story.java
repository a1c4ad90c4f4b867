/*
 * Plain value object copying a string, an int, three JSON objects and a flag from its nested
 * builder. The constructor reads the builder's public fields through its static accessors, so the
 * built instance shares the same JSONObject references, and later changes to those objects made
 * through the builder show up in the built object. Unset fields stay null, 0 or false.
 */
package i;

import org.json.JSONObject;

public class story {
    public String IReader_4;

    public int reading;

    public JSONObject read;

    public JSONObject book;

    public JSONObject story_3;

    public boolean novel;

    public story(IReader b) {
        this.IReader_4 = IReader.IReader(b);
        this.reading = IReader.reading(b);
        this.read = IReader.read(b);
        this.book = IReader.book(b);
        this.story_3 = IReader.story(b);
        this.novel = IReader.novel(b);
    }

    public static final class IReader {


        public String IReader;

        public JSONObject book;

        public boolean novel;

        public JSONObject read;

        public int reading;

        public JSONObject story;

        public static String IReader(IReader b) {
            return b.IReader;
        }

        public static JSONObject book(IReader b) {
            return b.book;
        }

        public static boolean novel(IReader b) {
            return b.novel;
        }

        public static JSONObject read(IReader b) {
            return b.read;
        }

        public static int reading(IReader b) {
            return b.reading;
        }

        public static JSONObject story(IReader b) {
            return b.story;
        }

    }
}
