package km;

/**
 * Listener that receives an integer id and a new untyped value when something changes.
 */
public interface ValueListener {
	public void onValueChanged(int id, Object value);
}
