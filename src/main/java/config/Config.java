/*
 * Holds settings built through a builder with public, mutable fields, copying its name, enabled
 * flag and context into final fields.
 */
package config;

import android.content.Context;

import defaults.Defaults;

import java.util.List;

public class Config {

    public final String name;

    public final boolean enabled;

    public final Context context;

    /**
     * Only these three builder fields are read here, and a null builder throws on the first
     * access.
     */
    public Config(Builder builder) {
        this.name = builder.name;
        this.enabled = builder.enabled;
        this.context = builder.context;
    }

    public static final class Builder {

        public boolean enabled;

        public List<String> books;

        public Kind kind;

        public String name;

        public String detail;

        public String label;

        public String text;

        public List<String> stories;

        public List<String> novels;

        public Context context;

        /**
         * The three lists start as the values held in Defaults, while the other fields keep Java
         * defaults such as null and false.
         */
        public Builder() {
            this.books = Defaults.books;
            this.stories = Defaults.stories;
            this.novels = Defaults.novels;
        }
    }
}
