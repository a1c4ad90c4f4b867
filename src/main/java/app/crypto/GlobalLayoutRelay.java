/*
 * Relays global layout callbacks to a listener that is held only weakly, so the relay does not
 * keep that listener reachable. attach and detach add this relay to a ViewTreeObserver and remove
 * it again.
 */
package app.crypto;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class GlobalLayoutRelay extends ViewListenerBase implements ViewTreeObserver.OnGlobalLayoutListener {
    public final WeakReference listenerRef;

    public GlobalLayoutRelay(View itemView, ViewTreeObserver.OnGlobalLayoutListener listener) {
        super(itemView);
        this.listenerRef = new WeakReference(listener);
    }

    @Override
    public final void attach(ViewTreeObserver observer) {
        observer.addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) this.listenerRef.get();
        if (listener != null) {
            listener.onGlobalLayout();
        } else {
            // Once the listener has been collected there is nothing left to notify, so the relay
            // calls unregister from ViewListenerBase instead.
            unregister();
        }
    }

    @Override
    public final void detach(ViewTreeObserver observer) {
        observer.removeOnGlobalLayoutListener(this);
    }
}
