/*
 * Turns two views into step buttons for a Slider: right raises the value and any other clicked
 * view lowers it, by a sixteenth of the slider's range, clamped to its bounds.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.Slider;

public class OptionUtils {


    public static void initSeekBarIcon(final View left, final View right, final Slider seekbar) {

        final int max = seekbar.getMaxValue();
        final int min = seekbar.getMinValue();

        // Integer division, fixed when the buttons are wired: min 0 and max 100 give a step of 6,
        // and a range under 16 gives 0, so the buttons do nothing.
        final int step = (max - min) / 16;

        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (v == right) {
                    if (seekbar.getValue() + step > max) {
                        seekbar.setValue(max, true, true);
                    } else {
                        seekbar.setValue(seekbar.getValue() + step, true, true);
                    }
                } else {
                    if (seekbar.getValue() - step < min) {
                        seekbar.setValue(min, true, true);
                    } else {
                        seekbar.setValue(seekbar.getValue() - step, true, true);
                    }
                }
            }
        };
        right.setOnClickListener(clickListener);
        left.setOnClickListener(clickListener);

    }


}
