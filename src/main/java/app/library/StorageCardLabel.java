/*
 * Holds the storage card caption, plus text, hint and visibility for each label.
 */
package app.library;

import android.app.Activity;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class StorageCardLabel 
{
	/**
	 * Loaded from app resources when the class initializes; refreshLabel reloads it through a live
	 * activity.
	 */
	public static String label = APP.getString(R.string.storage_card);
	public String text = "";
	public String hint = "";
	public boolean visible = false;
	
	public static void refreshLabel(Activity activity)
	{
		if(  activity == null || activity.isFinishing() )
		{
			return;
		}
		label = activity.getString(R.string.storage_card);
	}
}
