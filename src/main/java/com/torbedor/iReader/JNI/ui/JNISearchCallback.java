package com.torbedor.iReader.JNI.ui;

/**
 * Receives the results of core.searchText: start, one onFind per match, then end.
 */
public interface JNISearchCallback {
	void onSearchStart();

	void onFind(String startPosition, String endPosition, String str);

	void onSearchEnd(boolean isCancel);
}
