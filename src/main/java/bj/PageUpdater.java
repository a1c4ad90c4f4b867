package bj;

/**
 * Marks when fresh page data last came in from the network, so a page can tell whether what it
 * shows is older than the latest response.
 * */
public final class PageUpdater {

	private static final PageUpdater INSTANCE = new PageUpdater();

	private volatile long lastUpdateTime;

	private PageUpdater() {
	}

	public static PageUpdater getInstance() {
		return INSTANCE;
	}

	/**
	 * Called once a network response has been received (and cached).
	 * */
	public void update() {
		lastUpdateTime = System.currentTimeMillis();
	}
}
