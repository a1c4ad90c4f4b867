/*
 * Offers a static init hook whose body performs no work.
 */
package core;

public class StubInit {

    public static void init() {
    }
}
