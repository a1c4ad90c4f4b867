/*
 * Gallery adapter that shows a list of strings as fixed-size framed text items, each with a
 * background image that depends on its place in the row. The constructors and setItems store the
 * list, optionally append one extra entry, and then rebuild the parallel items and frames arrays.
 * One of two builders does the rebuild. getView only returns the prebuilt frames, so a view exists
 * for each string only after a create call.
 */
package km;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.pop.item.GalleryDrawableItem;
import com.torbedor.read.R;

import java.util.List;

public class ImageGalleryAdapter extends DrawableGalleryAdapter {

    public FrameLayout[] frames;

    public int leftImageId = -1;
    public int midImageId = -1;
    public int rightImageId = -1;
    public List<String> items2;

    /**
     * Builds with three images (left, middle, right). defaultValue becomes selectedPos without a
     * range check.
     */
    public ImageGalleryAdapter(Context context, List<String> items, int defaultValue, int leftImageId, int midImageId, int rightImageId, String addItem) {
        this.leftImageId = leftImageId;
        this.rightImageId = rightImageId;
        this.midImageId = midImageId;
        items2 = items;
        // items2 is the caller's list itself, so the extra entry is appended to that list.
        if (addItem != null && !addItem.equals("")) {
            items2.add(addItem);
        }
        selectedPos = defaultValue;
        pendingPos = -1;
        createItemsWithMid(context);
    }

    /**
     * Builds with two images only, so midImageId stays -1.
     */
    public ImageGalleryAdapter(Context context, List<String> items, int defaultValue, int leftImageId, int rightImageId, String addItem) {
        this.leftImageId = leftImageId;
        this.rightImageId = rightImageId;
        items2 = items;
        if (addItem != null && !addItem.equals("")) {
            items2.add(addItem);
        }
        selectedPos = defaultValue;
        pendingPos = -1;
        createItemsWithoutMid(context);
    }

    /**
     * Replaces the list and always rebuilds with the three-image layout. A selection beyond the
     * new size is reset to -1 (none), but a selection still in range keeps its index.
     */
    public void setItems(List<String> items, String addItem, Context context) {
        items2 = items;
        if (addItem != null && !addItem.equals("")) {
            items2.add(addItem);
        }
        if (selectedPos >= items2.size()) {
            selectedPos = -1;
        }
        createItemsWithMid(context);
    }

    @Override
    public int getCount() {
        if (items2 == null) {
            return 0;
        }
        return items2.size();
    }

    @Override
    public Object getItem(int position) {
        if (items2 == null) {
            return null;
        }
        // Returns the raw string, not the view or drawable.
        return items2.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Positions wrap modulo the item count, so a position past the end reuses an earlier
        // frame, e.g. position 5 of 3 gives frame 2.
        int i = position % items.length;
        return frames[i];
    }

    /**
     * Creates a FrameLayout and a GalleryDrawableItem for each string; pendingPos is passed to
     * every item.
     */
    public final void createItemsWithoutMid(Context context) {

        int nItemCount = items2.size();
        items = new GalleryDrawableItem[nItemCount];
        frames = new FrameLayout[nItemCount];
        FrameLayout.LayoutParams flp;
        for (int i = 0; i < nItemCount; i++) {
            frames[i] = new FrameLayout(context);
            frames[i].setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));


            // the last item gets the right image, all others the left one
            if (nItemCount == 1) {
                // A single item also gets the right image.
                items[i] = new GalleryDrawableItem(context, rightImageId, pendingPos);
            } else if (nItemCount > 1) {
                if (i == nItemCount - 1) {
                    items[i] = new GalleryDrawableItem(context, rightImageId, pendingPos);
                } else {
                    items[i] = new GalleryDrawableItem(context, leftImageId, pendingPos);
                }
            } else {
                items[i] = new GalleryDrawableItem(context, rightImageId, pendingPos);
            }

            // Each slot is 120 by 40 dip. Its pixel width also goes to EllipsizedTextDrawable, so
            // labels longer than the slot end in "..".
            flp = new FrameLayout.LayoutParams(Util.dipToPixel(context, 120), Util.dipToPixel(context, 40));

            // The selector colour id is what the drawable paints while its item is selected.
            items[i].setImageDrawable(new EllipsizedTextDrawable(items2.get(i), R.color.color_font_Subject_Selector, flp.width));
            items[i].setScaleType(ImageView.ScaleType.CENTER);

            flp.gravity = Gravity.CENTER;
            frames[i].addView(items[i], flp);


        }

    }

    /**
     * Same construction as createItemsWithoutMid, but the image choice depends on the count: three
     * items give left, mid, right.
     */
    public final void createItemsWithMid(Context context) {

        int nItemCount = items2.size();
        items = new GalleryDrawableItem[nItemCount];
        frames = new FrameLayout[nItemCount];
        FrameLayout.LayoutParams flp;
        for (int i = 0; i < nItemCount; i++) {
            frames[i] = new FrameLayout(context);
            frames[i].setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));


            // with more than two items: first gets the left image, last the right one, the rest the middle one
            if (nItemCount == 1) {
                items[i] = new GalleryDrawableItem(context, midImageId, pendingPos);
            } else if (nItemCount > 2) {
                if (i == 0) {
                    items[i] = new GalleryDrawableItem(context, leftImageId, pendingPos);
                } else if (i == nItemCount - 1) {
                    items[i] = new GalleryDrawableItem(context, rightImageId, pendingPos);
                } else {
                    items[i] = new GalleryDrawableItem(context, midImageId, pendingPos);
                }
            } else {
                // Reached for two items, so both get the middle image; one item also gets the
                // middle image.
                items[i] = new GalleryDrawableItem(context, midImageId, pendingPos);
            }

            flp = new FrameLayout.LayoutParams(Util.dipToPixel(context, 120), Util.dipToPixel(context, 40));

            items[i].setImageDrawable(new EllipsizedTextDrawable(items2.get(i), R.color.color_font_Subject_Selector, flp.width));
            items[i].setScaleType(ImageView.ScaleType.CENTER);

            flp.gravity = Gravity.CENTER;
            frames[i].addView(items[i], flp);


        }

    }
}
