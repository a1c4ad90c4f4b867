/*
 * Gallery adapter base that holds an array of GalleryDrawableItem views and tracks which one is
 * highlighted. Subclasses fill items, and setSelected moves the cover flag and the drawable
 * selection callbacks between items.
 */
package km;

import android.widget.BaseAdapter;

import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;

public abstract class DrawableGalleryAdapter extends BaseAdapter {

	public GalleryDrawableItem[] items;

	public int startPos;
	public int endPos;
	public int pendingPos;
	public int selectedPos;


	public DrawableGalleryAdapter() {
		startPos = 0;
		endPos = 0;
		// -1 marks "none", which setSelected checks before it clears a previous highlight.
		pendingPos = -1;
		selectedPos = -1;
	}

	/**
	 * Clears the old item's cover and calls onDeselected on its drawable, then wraps pos modulo
	 * items.length (pos 7 with 5 items selects index 2) and highlights that item.
	 */
	public void setSelected(int pos) {
		if (selectedPos != -1) {
			items[selectedPos].setCover(false);

			SelectableDrawable idDrawable = (SelectableDrawable) items[selectedPos].getDrawable();
			if (idDrawable != null)
				idDrawable.onDeselected();
		}

		selectedPos = pos % items.length;

		items[selectedPos].setCover(true);

		SelectableDrawable idDrawable = (SelectableDrawable) items[selectedPos].getDrawable();
		if (idDrawable != null)
			idDrawable.onSelected();
	}

}
