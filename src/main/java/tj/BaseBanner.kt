/*
 * Stores the listener and the most recently bound data for a banner, and leaves building the view
 * and showing or hiding it to subclasses, which read both values back through currentListener and
 * getData.
 */
package tj

abstract class BaseBanner<D>:
    BannerCallback<D> {
    private var listener: BannerCallback.Listener? = null

    val currentListener: BannerCallback.Listener?
        get() = listener

    private var currentData: D? = null

    override fun getData(): D? {
        return currentData;
    }

    override fun attachListener(listener: BannerCallback.Listener?) {
        this.listener = listener

    }

    override fun bindData(data: D?) {
        this.currentData = data
    }

    /**
     * Has the same effect as attachListener: both overwrite the one stored listener.
     */
    fun setListenerDirect(listener: BannerCallback.Listener?) {
        this.listener = listener
    }

    // Lifecycle hooks, no-op by default
    override fun onPrepare() {
    }

    override fun onRefresh() {
    }

    override fun onRelease() {
    }

}
