/*
 * Single callback, onShelfChanged, that takes no arguments.
 */
package kh;

public interface ResetListener {
	public void onShelfChanged();
}
