package com.torbedor.iReader.Platform.Share;

/**
 * Hears the confirm of the share edit dialog: the edited text and the path of the screenshot
 * taken for it, empty when none was.
 */
public interface IShareEdit {
    void onEdit(String text, String imagePath);
}
