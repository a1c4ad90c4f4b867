package com.torbedor.iReader.cache.extend;

import androidx.recyclerview.widget.RecyclerView;

import mh.ImageLoader;

/**
 * Watches a store list's scrolling for its image loader: while the list is dragged (and, with
 * pauseOnFling, while it flings) the loader's batched responses wait longer, so covers arrive
 * together once the list settles; at rest the loader's own delay is back.
 */
public class RVPauseOnScrollListener extends RecyclerView.OnScrollListener {
    public static final long SCROLL_DELAY_MS = 300;

    public final ImageLoader imageLoader;
    public final boolean pauseOnFling;
    public final long idleDelayMs;

    public RVPauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnFling) {
        this.imageLoader = imageLoader;
        this.pauseOnFling = pauseOnFling;
        this.idleDelayMs = imageLoader != null ? imageLoader.delayMs : 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (imageLoader == null) {
            return;
        }
        boolean paused = newState == RecyclerView.SCROLL_STATE_DRAGGING
                || (pauseOnFling && newState == RecyclerView.SCROLL_STATE_SETTLING);
        imageLoader.delayMs = paused ? Math.max(idleDelayMs, SCROLL_DELAY_MS) : idleDelayMs;
    }
}
