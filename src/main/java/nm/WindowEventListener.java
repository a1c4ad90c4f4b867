/*
 * Callbacks that pass a font size or setting id with the window.
 */
package nm;

import com.torbedor.iReader.ui.window.AbsWindow;

public interface WindowEventListener {
    void onFontSize(int fontSize, AbsWindow window);

    void onSetting(int setId, AbsWindow window);
}
