/*
 * Forwards scroll changes from a ViewTreeObserver to a listener held only weakly. addTo and
 * removeFrom register this wrapper, not the inner listener, with the observer. Once the inner
 * listener has been collected, the next scroll event calls unregister from ViewListenerBase.
 */
package app.crypto;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends ViewListenerBase
        implements ViewTreeObserver.OnScrollChangedListener {

    /**
     * Weak so that the view tree does not keep the real listener alive.
     */
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public final void addTo(ViewTreeObserver vto) {
        vto.addOnScrollChangedListener(this);
    }

    @Override
    public final void removeFrom(ViewTreeObserver vto) {
        vto.removeOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged() {
        ViewTreeObserver.OnScrollChangedListener listener =
                (ViewTreeObserver.OnScrollChangedListener) this.listenerRef.get();
        if (listener != null) {
            listener.onScrollChanged();
        } else {
            // Removes this wrapper once its target is gone, so stale wrappers do not pile up on
            // the observer.
            unregister();
        }
    }
}
