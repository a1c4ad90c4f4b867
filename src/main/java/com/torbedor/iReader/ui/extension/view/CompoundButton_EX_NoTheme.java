/*
 * Button that shares CompoundButton_EX's constructors but always takes its background straight
 * from the stored resource id, whatever skin is active.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;

import com.torbedor.iReader.tools.LOG;

public class CompoundButton_EX_NoTheme extends CompoundButton_EX {
    public CompoundButton_EX_NoTheme(Context context) {
        super(context);
    }
    public CompoundButton_EX_NoTheme(Context context, CharSequence text) {
        super(context, text);
    }
    public CompoundButton_EX_NoTheme(Context context, CharSequence text, int color) {
        super(context, text, color);
    }
    public CompoundButton_EX_NoTheme(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The superclass XML constructor calls this override, so even XML backgrounds skip the skin.
     */
    @Override
    public void applyTheme(){
        if(backgroundResId == 0)return;

        try {
            this.setBackgroundResource(backgroundResId);
        } catch (Exception e) {
            LOG.E("LOG", "theme CompoundButton_EX_NoTheme theme error:"+backgroundResId);
        }
    }
}
