package km;

/**
 * Listener that ShelfEditHelper.dispatch calls with an untyped event object.
 */
public interface ShelfObserver {
	public void onShelfChanged(Object event);
}
