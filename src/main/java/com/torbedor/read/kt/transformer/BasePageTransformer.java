package com.torbedor.read.kt.transformer;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Base of the page transformers here: each moves or fades a ViewPager2 page by its position.
 */
public abstract class BasePageTransformer implements ViewPager2.PageTransformer {
}
