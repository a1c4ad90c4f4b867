/*
 * Radio button whose toggle flips the checked state both ways, so tapping a checked button
 * unchecks it.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;

import androidx.appcompat.widget.AppCompatRadioButton;

public class ToogleAbleRadioButton extends AppCompatRadioButton {

    public ToogleAbleRadioButton(Context context) {
        super(context);
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }
}
