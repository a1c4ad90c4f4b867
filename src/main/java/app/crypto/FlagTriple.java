/*
 * An immutable holder of two ints and a boolean, set once in the constructor. The static getters
 * read one field of a given instance and throw NullPointerException when passed null.
 */
package app.crypto;

public final class FlagTriple {
    public final int first;
    public final boolean flag;
    public final int third;

    public FlagTriple(int setId, boolean required, int order) {
        this.first = setId;
        this.flag = required;
        this.third = order;
    }

    public static int getThird(FlagTriple triple) {
        return triple.third;
    }

    public static boolean getFlag(FlagTriple triple) {
        return triple.flag;
    }

    public static int getFirst(FlagTriple triple) {
        return triple.first;
    }
}
