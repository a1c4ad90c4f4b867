/*
 * Callback that reports a key's state change, with one of the three integer state codes below.
 */
package events;

public interface StateListener {
	public static final int STATE_STARTED = 1;
	public static final int STATE_RUNNING = 2;
	public static final int STATE_FINISHED = 3;

	public void onStateChanged(String key, int state, StateData data, String message);
}
