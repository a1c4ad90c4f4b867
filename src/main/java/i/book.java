/*
 * Immutable configuration built from the nested builder, whose public fields hold defaults that
 * callers overwrite before passing it to the constructor. The constructor copies every builder
 * field once, but names differ between the two sides, e.g. builder.IReader becomes story and
 * builder.read_3 becomes path. Lists, the set and the JSON object are shared by reference, not
 * copied.
 */
package i;

import com.bytedance.applog.encryptor.EncryptorUtil;
import com.bytedance.services.apm.api.IHttpService;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import throw_.path_2;
import throws_.reading;

public class book {
    public final JSONObject shll;
    public final reading do__3;
    public List<String> IReader;
    public final IHttpService if__3;
    public final boolean book;
    public final boolean story;
    public final boolean novel;
    public final long path;
    public final boolean mynovel;
    public final Set<path_2> for__3;
    public List<String> reading;
    public List<String> read_3;
    public final long else__3;
    public final throw_.book goto__3;
    public final boolean sorry;
    public final boolean shin;
    public final boolean hello;

    /**
     * The mapping goes by assignment, not by name, so renaming or adding a field on either side
     * means updating this table.
     */
    public book(IReader builder) {
        this.shll = builder.shll;
        this.do__3 = builder.do__3;
        this.IReader = builder.sorry;
        this.if__3 = builder.if__3;
        this.book = builder.book;
        this.story = builder.IReader;
        this.novel = builder.reading;
        this.path = builder.read_3;
        this.mynovel = builder.story;
        this.for__3 = builder.for__3;
        this.reading = builder.hello;
        this.read_3 = builder.shin;
        this.else__3 = builder.else__3;
        this.goto__3 = builder.goto__3;
        this.sorry = builder.novel;
        this.shin = builder.path;
        this.hello = builder.mynovel;
    }

    public static final class IReader {


        /**
         * Defaults are the list objects held in j.read, so mutating them through a builder or a
         * built config changes those shared lists.
         */
        public List<String> sorry = j.read.reading_3;

        public List<String> hello = j.read.read;

        public List<String> shin = j.read.novel;

        public boolean book;

        public boolean IReader = false;

        public boolean mynovel;

        public boolean novel;

        public boolean path;

        public JSONObject shll = new JSONObject();

        public IHttpService if__3;

        public reading do__3;

        public boolean story;

        public boolean reading;

        public Set<path_2> for__3 = new HashSet<>();

        /**
         * Defaults are 10 for else__3 and 2500 for read_3 when left unset.
         */
        public long else__3 = 10;

        public long read_3 = 2500;

        /**
         * The default byte transform passes the whole array to EncryptorUtil.encrypt; a null array
         * throws at bytes.length.
         */
        public throw_.book goto__3 = new throw_.book() {
            @Override
            public byte[] a(byte[] bytes) {
                return EncryptorUtil.encrypt(bytes, bytes.length);
            }
        };

        /**
         * Adds a string entry to shll and returns the builder for chaining; a JSONException from
         * put is ignored, so a failed put leaves shll unchanged.
         */
        public IReader IReader(String key, String value) {
            try {
                this.shll.put(key, value);
            } catch (JSONException ignored) {

            }
            return this;
        }
    }
}
