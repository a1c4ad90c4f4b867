/*
 * Sits between an AbsListView and a BitmapLoader: scroll-state changes drive pause and resume on
 * the loader, and every callback is then passed on to an optional wrapped listener so the list can
 * keep its own scroll handling.
 */
package cache;

import android.widget.AbsListView;

import loader.BitmapLoader;

// pauses image loading while the list scrolls, resumes when idle
public class ScrollPauseListener implements AbsListView.OnScrollListener {

	public BitmapLoader imageLoader;

	public boolean pauseOnScroll;

	public boolean pauseOnFling;

	public AbsListView.OnScrollListener customListener;

	public ScrollPauseListener(BitmapLoader imageLoader, boolean pauseOnScroll,
			boolean pauseOnFling) {
		// Passing null as the wrapped listener means no callbacks are forwarded.
		this(imageLoader, pauseOnScroll, pauseOnFling, null);
	}

	public ScrollPauseListener(BitmapLoader imageLoader, boolean pauseOnScroll,
			boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
		this.imageLoader = imageLoader;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
		this.customListener = customListener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		// Idle resumes the loader whatever the flags are, so a pause started by either touch
		// scrolling or a fling ends once scrolling stops.
		case SCROLL_STATE_IDLE:
			imageLoader.resume();
			break;
		case SCROLL_STATE_TOUCH_SCROLL:
			if (pauseOnScroll) {
				imageLoader.pause();
			}
			break;
		case SCROLL_STATE_FLING:
			if (pauseOnFling) {
				imageLoader.pause();
			}
			break;
		}
		// The wrapped listener sees the state only after the loader has been paused or resumed.
		if (customListener != null) {
			customListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (customListener != null) {
			customListener.onScroll(view, firstVisibleItem, visibleItemCount,
					totalItemCount);
		}
	}


}
