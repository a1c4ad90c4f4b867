package com.torbedor.net;

import vm.HttpEventSource;

/**
 * Called with the source that raised the event, an event code and its payload.
 */
public interface OnHttpEventListener {
	void onHttpEvent(HttpEventSource source, int what, Object obj);
}
