/*
 * Fades each page by its offset from the current position, from fully opaque at the center down
 * linearly to alpha at one page away and beyond.
 */
package com.torbedor.read.kt.transformer;

import android.view.View;

import androidx.annotation.NonNull;

public class AlphaPageTransformer extends BasePageTransformer{

    public static final float DEFAULT_ALPHA = 0.5f;

    public float alpha = DEFAULT_ALPHA;


    public AlphaPageTransformer() {
    }

    public AlphaPageTransformer(float alpha) {
        this.alpha = alpha;
    }


    @Override
    public void transformPage(@NonNull View page, float position) {
        page.setScaleX(0.999f);
        if (position < -1f){
            page.setAlpha(alpha);
        }else if (position <= 1f){
            if (position < 0f){
                // On the left side, position -0.5 with alpha 0.5 gives 0.5 + 0.5 * 0.5 = 0.75;
                // position -1 gives alpha and 0 gives 1.
                float factor = alpha + (1f - alpha) * (position + 1);
                page.setAlpha(factor);
            }else {
                float factor = alpha + (1f - alpha) * (1 - position);
                page.setAlpha(factor);
            }
        }else {
            page.setAlpha(alpha);
        }

    }
}
