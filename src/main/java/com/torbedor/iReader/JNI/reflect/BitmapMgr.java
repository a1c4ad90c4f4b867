/*
 * Builds full-page background bitmaps from either an image file or a solid color, then overlays
 * nine-patch book-edge images chosen by a side type of 1, 2 or 3 at the given rectangles. The
 * public getBitmapWH_BgGL overloads just delegate to the two create_BgGL variants. Both variants
 * first look up a key in the VolleyLoader cache and reuse a hit that is neither null nor recycled.
 * Caught failures turn into a null return instead of an exception.
 */
package com.torbedor.iReader.JNI.reflect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.File;
import java.io.InputStream;

import BitmapCache.BitmapUtil;

public class BitmapMgr {
	public static final String suff = "/res/raw/";

	/**
	 * Returns null instead of throwing when the allocation runs out of memory, so callers must
	 * check the result.
	 */
	public static Bitmap getBitmapWH(int w, int h, Bitmap.Config config) {
		Bitmap b = null;
		try {
			b = Bitmap.createBitmap(w, h, config);			
		} catch (OutOfMemoryError e) {
		}
		return b;
	}
	
	/**
	 * 生成bgGL，同时判断资源是否ok
	 * @param w
	 * @param h
	 * @param path gl的path
	 * @return
	 */
	public static Bitmap getBitmapWH_BgGL(int w, int h, String path, int mBookSideType, RectF rectLeft, RectF rectMid, RectF rectRight) {
		return create_BgGL(w, h, path, mBookSideType, rectLeft, rectMid, rectRight);
	}
	
	/**
	 * 生成bgGL，同时判断资源是否ok
	 * @param w
	 * @param h
	 * @param color gl的纯色
	 * @return
	 */
	public static Bitmap getBitmapWH_BgGL(int w, int h, int color, int mBookSideType, RectF rectLeft, RectF rectMid, RectF rectRight) {
		return create_BgGL(w, h, color, mBookSideType, rectLeft, rectMid, rectRight);
	}
	
	/**
	 *  create_BgGL 路径（先画glPath，再画书边）
	 * @param w
	 * @param h
	 * @param path
	 * @return
	 */
	public static Bitmap create_BgGL(int w, int h, String path, int mBookSideType, RectF rectLeft, RectF rectMid, RectF rectRight){
		if(TextUtils.isEmpty(path)){
			return null;
		}
		// The key includes the file's last-modified time, so replacing the image at the same path
		// yields a new key and a fresh bitmap. Width, height and side type are also in the key, so
		// each size and edge layout is cached separately.
		String mKey = String.format("BG_GL_P%s_W%d_H%d_S%d", path + new File(path).lastModified(), w, h, mBookSideType);
		Bitmap b = VolleyLoader.getInstance().get(mKey, 0, 0);
		if (!BitmapUtil.isNullOrRecycled(b)) {
			return b;
		}
		Canvas canvas = null;
		InputStream localInputStream = null;
		try {
			localInputStream = BitmapUtil.openStream(path);
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// The first pass only reads the image size into opts and allocates no pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(localInputStream, null, opts);
			// The bounds pass consumed the stream, so it is closed here and reopened before the
			// real decode.
			localInputStream.close();
			int orgWidth = opts.outWidth;
			// The sample size comes from the original size compared with the target w and h, so a
			// large image decodes smaller before it is drawn onto the page.
			opts.inSampleSize = BitmapUtil.calculateInSampleSize(opts, w, h);			
			opts.inJustDecodeBounds = false;
			// RGB_565 stores two bytes per pixel and has no alpha, half the memory of ARGB_8888.
			opts.inPreferredConfig = Bitmap.Config.RGB_565;
			opts.inPurgeable = true;
			localInputStream = BitmapUtil.openStream(path);
			b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			Bitmap gl = BitmapFactory.decodeStream(localInputStream, null, opts);
			canvas = new Canvas(b);
			localInputStream.close();
			if (b != null) {
				BitmapDrawable bd = new BitmapDrawable(gl);
				// Images narrower than 400 pixels repeat as tiles across the bounds, while wider
				// ones are stretched once over the whole w by h area. For example, a 200 px wide
				// texture on a 1080 px wide page repeats about 5.4 times across.
				if(orgWidth < 400){
					bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				}
				
				bd.setBounds(new Rect(0,0,w,h));
				bd.draw(canvas);
				// After the full-page fill, side types 2 and 1 draw the image again inset by the
				// side widths. With w=1080, rectLeft 20 wide and rectRight 30 wide, type 2 redraws
				// x 20..1050 and type 1 redraws x 0..1050.
				if (mBookSideType == 2) {
					bd.setBounds(new Rect((int) rectLeft.width(),0,(int) (w - rectRight.width()),h));
					bd.draw(canvas);
				} else if(mBookSideType == 1){
					bd.setBounds(new Rect(0,0,(int) (w - rectRight.width()),h));
					bd.draw(canvas);
				}
				// Side type 3 draws two mirrored edges and no spine. Type 1 draws both edges
				// unmirrored. Type 2 mirrors only the left edge and adds the spine nine-patch in
				// rectMid.
				if (mBookSideType == 3) {
					Bitmap leftSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
					NinePatch left_bitmap = new NinePatch(leftSide, leftSide.getNinePatchChunk(), null);
					
					canvas.save();
					Matrix matrix = new Matrix();
					// This matrix maps x to rectLeft.right minus x, a horizontal flip; with
					// rectLeft spanning 0..20, x=0 maps to 20 and x=20 maps to 0. setMatrix
					// replaces the canvas matrix outright, and save/restore puts it back for the
					// draws that follow.
					float[] values = { -1, 0, rectLeft.right, 0, 1, 0, 0, 0, 1 };
					matrix.setValues(values);
					canvas.setMatrix(matrix);
					left_bitmap.draw(canvas, rectLeft);
					canvas.restore();
					
					Bitmap rightSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
					NinePatch right_bitmap = new NinePatch(rightSide, rightSide.getNinePatchChunk(), null);
					
					canvas.save();
					Matrix matrix_1 = new Matrix();
					// Translating by right plus left flips rectRight in place: with left 1050 and
					// right 1080, x=1050 maps to 1080 and x=1080 maps to 1050.
					float[] values_1 = { -1, 0, rectRight.right + rectRight.left, 0, 1, 0, 0, 0, 1 };
					matrix_1.setValues(values_1);
					canvas.setMatrix(matrix_1);
					right_bitmap.draw(canvas, rectRight);
					canvas.restore();
				}else if(mBookSideType == 1){
					Bitmap left = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
					NinePatch left_side = new NinePatch(left, left.getNinePatchChunk(), null);
					left_side.draw(canvas, rectLeft);
					
					Bitmap right = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
					NinePatch right_side = new NinePatch(right, right.getNinePatchChunk(), null);
					right_side.draw(canvas, rectRight);
				}else if(mBookSideType == 2){
					Bitmap leftSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
					NinePatch left_bitmap = new NinePatch(leftSide, leftSide.getNinePatchChunk(), null);
					
					canvas.save();
					Matrix matrix = new Matrix();
					float[] values = { -1, 0, rectLeft.right, 0, 1, 0, 0, 0, 1 };
					matrix.setValues(values);
					canvas.setMatrix(matrix);
					left_bitmap.draw(canvas, rectLeft);
					canvas.restore();
					
					Bitmap core = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.book_spine);
					NinePatch core_bitmap = new NinePatch(core, core.getNinePatchChunk(), null);
					core_bitmap.draw(canvas, rectMid);
					
					Bitmap rightSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
					NinePatch right_bitmap = new NinePatch(rightSide, rightSide.getNinePatchChunk(), null);
					right_bitmap.draw(canvas, rectRight);
				}
				// Only a fully built bitmap is stored under the key, so a failed build is
				// attempted again on the next call.
				VolleyLoader.getInstance().addCache(mKey, b);
				return b;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} finally {
			Util.close(localInputStream);
		}
		return null;
	}
	
	/**
	 *  create_BgGL 纯色
	 * @param w
	 * @param h
	 * @return
	 */
	public static Bitmap create_BgGL(int w, int h, int color, int mBookSideType, RectF rectLeft, RectF rectMid, RectF rectRight){
		// The key is built from the integer color, size and side type, with no file timestamp
		// involved.
		String  mKey = String.format("BG_GL_C%d_W%d_H%d_S%d", color, w, h, mBookSideType);
		Bitmap b = VolleyLoader.getInstance().get(mKey, 0, 0);
		if (!BitmapUtil.isNullOrRecycled(b)) {
			return b;
		}
		try {
			b = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
			// A single color fill takes the place of the image decode and tiling of the path
			// variant; the edges are then drawn on top just as they are there.
			b.eraseColor(color);
			Canvas canvas = new Canvas(b);
			if (mBookSideType == 3) {
				Bitmap leftSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				NinePatch left_bitmap = new NinePatch(leftSide, leftSide.getNinePatchChunk(), null);
				
				canvas.save();
				Matrix matrix = new Matrix();
				float[] values = { -1, 0, rectLeft.right, 0, 1, 0, 0, 0, 1 };
				matrix.setValues(values);
				canvas.setMatrix(matrix);
				left_bitmap.draw(canvas, rectLeft);
				canvas.restore();
				
				Bitmap rightSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
				NinePatch right_bitmap = new NinePatch(rightSide, rightSide.getNinePatchChunk(), null);
				
				canvas.save();
				Matrix matrix_1 = new Matrix();
				float[] values_1 = { -1, 0, rectRight.right + rectRight.left, 0, 1, 0, 0, 0, 1 };
				matrix_1.setValues(values_1);
				canvas.setMatrix(matrix_1);
				right_bitmap.draw(canvas, rectRight);
				canvas.restore();
			}else if(mBookSideType == 1){
				Bitmap left = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
				NinePatch left_side = new NinePatch(left, left.getNinePatchChunk(), null);
				left_side.draw(canvas, rectLeft);
				
				Bitmap right = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				NinePatch right_side = new NinePatch(right, right.getNinePatchChunk(), null);
				right_side.draw(canvas, rectRight);
			}else if(mBookSideType == 2){
				Bitmap leftSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				NinePatch left_bitmap = new NinePatch(leftSide, leftSide.getNinePatchChunk(), null);
				
				canvas.save();
				Matrix matrix = new Matrix();
				float[] values = { -1, 0, rectLeft.right, 0, 1, 0, 0, 0, 1 };
				matrix.setValues(values);
				canvas.setMatrix(matrix);
				left_bitmap.draw(canvas, rectLeft);
				canvas.restore();
				
				Bitmap core = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.book_spine);
				NinePatch core_bitmap = new NinePatch(core, core.getNinePatchChunk(), null);
				core_bitmap.draw(canvas, rectMid);
				
				Bitmap rightSide = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
				NinePatch right_bitmap = new NinePatch(rightSide, rightSide.getNinePatchChunk(), null);
				right_bitmap.draw(canvas, rectRight);
			}
			return b;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Draws the unmirrored left and right edge nine-patches onto a caller's canvas, the same as
	 * side type 1 in create_BgGL, and touches no cache.
	 */
	public static void drawBookSideToBitmap(Canvas canvas, RectF rectLeft, RectF rectRight){
		Bitmap left = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.left_side);
		NinePatch left_side = new NinePatch(left, left.getNinePatchChunk(), null);
		left_side.draw(canvas, rectLeft);
		
		Bitmap right = VolleyLoader.getInstance().get(APP.getAppContext(), R.drawable.right_side);
		NinePatch right_side = new NinePatch(right, right.getNinePatchChunk(), null);
		right_side.draw(canvas, rectRight);
	}
}
