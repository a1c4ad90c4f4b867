/*
 * Callback receiving an updated FileItem together with an integer mode.
 */
package filebrowser;

import model.FileItem;

public interface OnItemUpdatedListener {

	void onItemUpdated(FileItem book, int mode);

}
