package app.account2;

public interface StringCallback {

	/**
	 * Hands one result string back to the caller that registered.
	 */
	public void onResult(String result);
}
