package app.log;

/**
 * Build-time switches. isFromEdit2 turns on the extra logging of edit builds; it is off here.
 */
public final class BuildFlags {
    public static boolean isFromEdit2 = false;
}
