/*
 * Single-method callback that receives a path as a string.
 */
package filebrowser;

public interface OnPathChangedListener {
	public void onPathChanged(String path);
}
