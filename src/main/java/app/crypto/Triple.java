/*
 * An immutable record of an int, a long and an int, set in the constructor. It is read through
 * static getters that take the instance as their argument.
 */
package app.crypto;

public final class Triple {
    public final int first;
    public final long second;
    public final int third;

    public Triple(int componentA, long componentB, int componentC) {
        this.first = componentA;
        this.second = componentB;
        this.third = componentC;
    }

    public static int getFirst(Triple triple) {
        return triple.first;
    }

    public static long getSecond(Triple triple) {
        return triple.second;
    }

    public static int getThird(Triple triple) {
        return triple.third;
    }
}
