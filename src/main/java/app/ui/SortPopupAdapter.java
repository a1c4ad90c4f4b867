package app.ui;

import android.content.Context;

import com.torbedor.iReader.cloud3.ui.CloudBookAdapter;

import popup.LabelAdapter;

/**
 * The initials A-Z and # of a cloud shelf list sorted by name. A label maps to the position of
 * its group in the source list, -1 when the list has none.
 */
public class SortPopupAdapter extends LabelAdapter {
    public CloudBookAdapter source;

    public SortPopupAdapter(Context context) {
        super(context);
        for (char c = 'A'; c <= 'Z'; c++) {
            labels.add(String.valueOf(c));
        }
        labels.add("#");
    }

    public void setSourceAdapter(CloudBookAdapter source) {
        this.source = source;
    }

    @Override
    public int indexOf(String label) {
        return source == null ? -1 : source.getItemType(label);
    }
}
