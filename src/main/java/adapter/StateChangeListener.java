/*
 * Callback interface taking an int state, with constants for states one and two.
 */
package adapter;

public interface StateChangeListener
{

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public abstract void onStateChanged(int i);
}
