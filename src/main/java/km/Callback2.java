package km;

/**
 * Callback interface with one method that takes no arguments and returns nothing.
 */
public interface Callback2 {
	public void onCallback();
}
