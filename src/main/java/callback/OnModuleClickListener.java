package callback;

import android.view.View;

import menu.ModuleItem;

/**
 * Hears a click on a button of a module row, with the module the button shows.
 */
public interface OnModuleClickListener {
    void onModuleClick(View view, ModuleItem module);
}
