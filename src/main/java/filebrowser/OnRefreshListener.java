/*
 * Single-method callback with no arguments and no return value.
 */
package filebrowser;

public interface OnRefreshListener {
	void onRefresh();
}
