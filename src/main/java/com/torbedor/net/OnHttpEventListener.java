/*
 * Callback that receives the HttpChannel raising an event, an int code and a payload.
 */
package com.torbedor.net;

import vm.HttpChannel;

public interface OnHttpEventListener {
	void onHttpEvent(HttpChannel source, int what, Object obj);
}
