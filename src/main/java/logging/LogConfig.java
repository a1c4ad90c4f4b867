/*
 * Holds one public mutable static flag that is true by default.
 */
package logging;

public class LogConfig {
    public static boolean ENABLED = true;
}
