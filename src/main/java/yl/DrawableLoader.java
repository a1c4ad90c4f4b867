/*
 * Builds StateListDrawables from selector XML by mapping each item's state attributes to platform
 * state ids and pairing them with a bitmap found through the theme's resource path. Each drawable
 * item's value is parsed to an integer resource id, the theme gives its relative path under the
 * image repository, and readBitmapFile supplies the bitmap; a state is added only when a bitmap
 * comes back. Nine-patch resources are wrapped with padding parsed by NinePatchChunk, and
 * loadBitmap decodes files with density scaling behind the VolleyLoader cache.
 */
package yl;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.theme.AbsTheme;
import com.torbedor.iReader.tools.LOG;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * XML Drawable的载入
 */
public class DrawableLoader {
	public Context context;
	public LinkedHashMap<String, Integer> stateAttrs;
	public static final String DRAWABLE = "drawable";
	public AbsTheme theme;
	public DrawableLoader(Context context, AbsTheme theme) {
		this.context = context;
		this.theme = theme;
		// The state-name table must exist before createStateListDrawable runs, so it is built in
		// the constructor.
		initStateAttributes();
	}

	public void release() {
	}

	public final String parseDrawableName(String s) {
		// Only a leading "@" is removed, for example "@123" gives "123"; otherwise the part after
		// the first "/" is kept, so "drawable/abc" gives "abc". An empty string returns unchanged.
		if (s.startsWith("@")) {
			return s.substring(1);
		}

		if (s.equals("")) {
			return s;
		}

		String[] sA = s.split("/");
		if (sA.length >= 2) {
			return sA[1];
		}
		return s;
	}

	public int getResourceId(String name) {
		try {
			// Looks up a public field named name on the class of the object held in
			// jl.ResourceTable.drawables and reads its int value; any lookup or access failure is
			// printed and gives 0.
			Field idField = jl.ResourceTable.drawables.getClass().getField(name);
			return idField.getInt(jl.ResourceTable.drawables);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Keys are the XML attribute names without a namespace prefix, matched exactly against
	 * parser.getAttributeName.
	 */
	public final void initStateAttributes() {
		stateAttrs = new LinkedHashMap<String, Integer>();
		stateAttrs.put("state_pressed", android.R.attr.state_pressed);
		stateAttrs.put("state_enabled", android.R.attr.state_enabled);
		stateAttrs.put("state_focused", android.R.attr.state_focused);
		stateAttrs.put("state_selected", android.R.attr.state_selected);
		stateAttrs.put("state_window_focused", android.R.attr.state_window_focused);
		stateAttrs.put("state_checked", android.R.attr.state_checked);

	}

	public StateListDrawable createStateListDrawable(XmlResourceParser parser, String imageRepository) {
		// A trailing "/" is added so the relative path from theme.resPath joins correctly, for
		// example "skins/a" becomes "skins/a/".
		if (!imageRepository.endsWith("/")) {
			imageRepository = imageRepository + "/";
		}
		StateListDrawable stateListDrawable = null;
		try {
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					if (parser.getName().equalsIgnoreCase("item")) {
						int count = parser.getAttributeCount();
						// Sized to the attribute count, so slots not used by state attributes stay
						// 0, and a 0 ends a state spec in a StateListDrawable.
						int[] statesId = new int[count];
						int stateCount = 0;
						for (int i = 0; count > i; i++) {
							String key = parser.getAttributeName(i);
							if (stateAttrs.containsKey(key)) {
								Integer id = stateAttrs.get(key);
								// A state set to false is stored as the negated id, which the
								// StateListDrawable reads as "this state must be off"; a missing
								// or unparsable value defaults to true.
								statesId[stateCount++] = parser.getAttributeBooleanValue(i, true) ? id : -id;
							}
							if (key.equalsIgnoreCase(DRAWABLE)) {
								String resId_s = parser.getAttributeValue("http://schemas.android.com/apk/res/android", DRAWABLE);
								resId_s = parseDrawableName(resId_s);
								// A value that is not a plain integer throws
								// NumberFormatException, which the outer catch turns into a null
								// result for the whole list.
								int resID = Integer.parseInt(resId_s);
								String fileUrl = theme.resPath(resID);
								fileUrl = imageRepository + fileUrl;
								Bitmap bitmap = readBitmapFile(fileUrl);
								if (bitmap != null) {
									Drawable drawable = null;
									if (theme.is9PathDrawble(resID)) {
										drawable = createNinePatchDrawable(bitmap);
									} else {
										drawable = new BitmapDrawable(bitmap);
									}
									// The drawable is created lazily, so XML with no loadable item
									// returns null rather than an empty list.
									if (stateListDrawable == null) {
										stateListDrawable = new StateListDrawable();
									}
									stateListDrawable.addState(statesId, drawable);
								}

							}

						}
					}
				}
				// Advancing only at the loop's end means every event, including the first, is
				// checked before moving on.
				parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LOG.I("LOG", "===========State List Drawable===========");
			// Any parse or load failure drops the states gathered so far and returns null.
			return null;
		}
		return stateListDrawable;

	}

	/** 按路径载入位图，已缓存时直接取缓存 */
	public Bitmap loadBitmap(String imagepathName) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The source is decoded as 240 dpi and scaled to the screen; for example a display density
		// of 2.0 gives a target of 320, so images grow by 320/240.
		opts.inDensity = 240;
		opts.inTargetDensity = (int) (context.getResources().getDisplayMetrics().density * 160);
		opts.inScaled = true;
		
		// A cached bitmap is returned as is, without the density options above.
		if (VolleyLoader.getInstance().isCached(imagepathName)) {
			Bitmap bitmap = VolleyLoader.getInstance().get(imagepathName, 0, 0);
			return bitmap;
		}

		Bitmap drawable = pm.BitmapUtil.decodeBitmap(imagepathName, opts);
		// The decoded result is cached under the same path, so later calls for that path return it
		// from the cache.
		VolleyLoader.getInstance().addCache(imagepathName, drawable);
		return drawable;
	}

	public Bitmap readBitmapFile(String imageFullPath) {
		return null;
	}

	public Drawable createNinePatchDrawable(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		Drawable drawable = null;
		try {
			byte[] chunk = bitmap.getNinePatchChunk();
			// A bitmap without a valid nine-patch chunk gives null rather than a plain bitmap
			// drawable.
			if (!NinePatch.isNinePatchChunk(chunk)) {
				return null;
			}
			NinePatchChunk tempChunk = NinePatchChunk.parse(chunk);
			// Any exception while parsing the chunk or building the drawable, including a null
			// parse result, is logged and the method returns null.
			drawable = new NinePatchDrawable(bitmap, chunk, tempChunk.padding, "XML 9-patch");
		} catch (Exception e) {
			LOG.I("LOG", "====getNineDrawable error====");
		}
		return drawable;
	}

}
