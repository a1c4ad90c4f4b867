/*
 * Process-wide holder for at most one local and one network search. Starting a new search cancels
 * both current ones and launches fresh threads that report to the same listener.
 */
package shelf;

import app.bookshelf.ShelfEventListener;

public final class SearchManager {

    public NetSearchThread netSearch;
    public LocalSearchThread localSearch;

    public static SearchManager instance;

    /**
     * Created lazily on the first call; the class lock is taken only while instance is still null.
     */
    public static SearchManager getInstance() {
        if (instance == null) {
            synchronized (SearchManager.class) {
                if (instance == null) {
                    instance = new SearchManager();
                }
            }
        }
        return instance;
    }

    public void cancelSearch() {
        if (localSearch != null) {
            localSearch.cancel();
        }
        if (netSearch != null) {
            netSearch.cancel();
        }
        // Cancelled threads may still finish and call their listener. Clearing the references only
        // drops them from this manager.
        netSearch = null;
        localSearch = null;
    }

    public void startSearch(
            ShelfEventListener l, String rootDir, String bookName, boolean likeSeach) {
        if (localSearch != null) {
            localSearch.cancel();
            localSearch = null;
        }

        if (netSearch != null) {
            netSearch.cancel();
            netSearch = null;
        }

        localSearch = new LocalSearchThread(rootDir, bookName, likeSeach);
        localSearch.startSearch(l);

        netSearch = new NetSearchThread(bookName);
        netSearch.startSearch(l);
    }
}
