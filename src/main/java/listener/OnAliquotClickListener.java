package listener;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;

/**
 * Hears a click on one item of an aliquot row, with the item's Aliquot.
 */
public interface OnAliquotClickListener {
    void onAliquotClick(View view, Aliquot aliquot);
}
