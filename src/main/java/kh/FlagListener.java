/*
 * Passes an int state to onAdapterNotify, where FLAG_IMPORT is 1 and FLAG_NATIVE is 2.
 */
package kh;

public interface FlagListener {
	public static final int FLAG_IMPORT = 1;
	public static final int FLAG_NATIVE = 2;
	public void onAdapterNotify(int state);
}
