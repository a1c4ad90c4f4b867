package app.account;

/**
 * Two flags: the result and a registered state.
 */
public interface ResultCallback2 {

	public void onResult(boolean result, boolean registered);
}
