/*
 * Reports a state code together with a page and a chapter number through onState. The state
 * constants fall in four groups, 1–2, 10–15, 21–23 and 31–32, and each value equals the number in
 * its name.
 */
package kh;

public interface StateListener {
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;

	public static final int STATE_10 = 10;
	public static final int STATE_11 = 11;
	public static final int STATE_12 = 12;
	public static final int STATE_13 = 13;
	public static final int STATE_14 = 14;
	public static final int STATE_15 = 15;

	public static final int STATE_21 = 21;
	public static final int STATE_22 = 22;
	public static final int STATE_23 = 23;

	public static final int STATE_31 = 31;
	public static final int STATE_32 = 32;

	public void onState(int state, int page, int chapter);
}
