/*
 * Holds one string fixed at construction; the static getValue reads it from a given instance and
 * throws NullPointerException when that instance is null.
 */
package app.measurement;

public final class CartoonInfo {
    public final String value;

    public CartoonInfo(String value) {
        super();
        this.value = value;
    }

    public static String getValue(CartoonInfo info) {
        return info.value;
    }
}
