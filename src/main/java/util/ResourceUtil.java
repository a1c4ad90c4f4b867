package util;

import com.torbedor.iReader.app.APP;

/**
 * Looks up the app's resources by name, for the chat story pages that name them by string.
 */
public class ResourceUtil {

    /** The id of the named resource of the given type ("string", "anim", ...), or 0 if none. */
    public static int getResId(String name, String type) {
        return APP.getResources().getIdentifier(name, type, APP.getPackageName());
    }

    /** The named string, or "" if there is none. */
    public static String getString(String name) {
        int id = getResId(name, "string");
        return id == 0 ? "" : APP.getString(id);
    }

    /** The named string from the context's resources, or "" if there is none. */
    public static String getString(android.content.Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }
}
