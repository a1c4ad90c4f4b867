package app.account2;

public interface TextCallback {
	/**
	 * Delivers a single text value, in the same shape as StringCallback.
	 */
	public void onText(String text);
}
