/*
 * Holds typed, null-valued references to each nested resource class of the app's generated R
 * class.
 */
package resources;

import com.torbedor.read.R;

@Deprecated
public class ResourceRefs
{
	/**
	 * Every reference stays null; Java resolves static field access through such a reference by
	 * its declared type, so reading a static constant through it works without dereferencing the
	 * null value.
	 */
	public static R.array arrayRes = null;
	public static R.attr attrRes = null;
	public static R.bool boolRes = null;
	public static R.color colorRes = null;
	public static R.dimen dimenRes = null;
	public static R.anim animRes = null;
	public static R.drawable drawableRes = null;
	public static R.integer integerRes = null;
	public static R.layout layoutRes = null;
	public static R.string stringRes = null;
	public static R.style styleRes = null;
	public static R.styleable styleableRes = null;
	public static R.id ResIds = null;
	public static R.raw rawRes = null;
}
