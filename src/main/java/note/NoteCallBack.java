package note;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

/**
 * Hears the buttons of a note row in the cloud note list. action: 0 none, 1 remove, 2 edit,
 * 3 share.
 */
public interface NoteCallBack {
    void onAction(BookHighLight highLight, int action);
}
