/*
 * Delivers one int through onValue and declares constants 1 and 2.
 */
package kh;

public interface NumberListener {
    public static final int VALUE_1 = 1;
    public static final int VALUE_2 = 2;

    public void onValue(int value);
}
