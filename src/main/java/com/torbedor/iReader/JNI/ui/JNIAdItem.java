package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

/**
 * An ad or insert slot on a page: native code lays it out in adRect, the Java side fills it.
 */
public class JNIAdItem {
	public enum JNIAdItemType {
		AD_ITEM_PAGE_BETWEEN_PAGE(0);

		public int value;

		JNIAdItemType(int value) {
			this.value = value;
		}
	}

	public int adId;
	public int adType;
	public int adDataSourceType;
	public RectF adRect = new RectF();
}
