/*
 * A RectF rectangle that also carries an integer book value.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.RectF;

public class RenderArea extends RectF {
	public int book;
}
