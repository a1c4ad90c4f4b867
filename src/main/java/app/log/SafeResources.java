/*
 * Subclasses Resources so a failing getString returns an empty string instead of throwing. The
 * other overrides pass straight to the superclass and change nothing.
 */
package app.log;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class SafeResources extends Resources {
	public SafeResources(AssetManager assets, DisplayMetrics metrics,
			Configuration config) {
		super(assets, metrics, config);
	}

	@Override
	public String getResourceName(int resid) throws NotFoundException {
		return super.getResourceName(resid);
	}

	@Override
	public String getString(int id) throws NotFoundException {
		// Any Throwable, including NotFoundException and errors, yields an empty string, so
		// callers cannot tell a missing string from an empty one.
		try {
			return super.getString(id);
		} catch (Throwable e) {
			return "";
		}
	}

	@Override
	public CharSequence getText(int id) throws NotFoundException {
		return super.getText(id);
	}

	@Override
	public void getValue(int id, TypedValue outValue, boolean resolveRefs)
			throws NotFoundException {
		super.getValue(id, outValue, resolveRefs);
	}

	@Override
	public void getValue(String name, TypedValue outValue, boolean resolveRefs)
			throws NotFoundException {
		super.getValue(name, outValue, resolveRefs);

	}

}
