/*
 * init has an empty body, so calling it has no effect.
 */
package yi;

public class Initializer {

    public static void init() {

    }
}
