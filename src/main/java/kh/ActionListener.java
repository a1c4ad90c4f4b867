/*
 * Single callback, onAction, that takes no arguments.
 */
package kh;

public interface ActionListener {
	public void onAction();
}
