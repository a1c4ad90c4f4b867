/*
 * Callback taking a width and a height, in that order.
 */
package app.popup;

public interface OnSizeChangedListener {

	public void onSizeChanged(int w, int h);

}
