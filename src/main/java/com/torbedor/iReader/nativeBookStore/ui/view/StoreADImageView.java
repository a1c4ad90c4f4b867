/*
 * Image view for the store's small ad slot that takes its measured size from two dimension
 * resources rather than from its parent.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.read.R;

public class StoreADImageView extends AppCompatImageView {

    public StoreADImageView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both incoming measure specs are ignored, so the layout params cannot change this view's
        // size; each resource value is truncated to whole pixels.
        int width = (int) getContext().getResources().getDimension(R.dimen.store_small_ad_width);
        int height = (int) getContext().getResources().getDimension(R.dimen.store_small_ad_height);

        int widthMode = MeasureSpec.EXACTLY;
        int heightMode = MeasureSpec.EXACTLY;


        int spacWidth = MeasureSpec.makeMeasureSpec(width, widthMode);
        int specHeight = MeasureSpec.makeMeasureSpec(height, heightMode);


        setMeasuredDimension(spacWidth, specHeight);
    }

    public StoreADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
