/*
 * Launches reader and book-related screens through Intents. The openBook variants fill in defaults
 * and funnel into openBookInner, which packs the book extras and page-origin extras into an Intent
 * for the text browser. It starts that Intent normally or for a result, then may queue the
 * app-lock screen. The *Safely helpers log a fixed trace message and skip null intents. A static
 * weak reference tracks at most one open browser, and setCurrentBrowser closes the previous one
 * before recording the new one.
 */
package uf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.bridge.AppBridge;

import statistic.EventParams;
import bq.TechEventTracker;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.applock.ActivityAppLock;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class BookOpener {
	/**
	 * A weak reference lets the tracked browser activity be garbage collected; get() may therefore
	 * return null at any time.
	 */
	public static WeakReference<Activity_BookBrowser_TXT> browserRef = new WeakReference<Activity_BookBrowser_TXT>(null);

	public static void openBook(final String bookPath, final int chapIndex, boolean onlineRead, boolean shelfHide, boolean fromWeb, final int requestCode,String fromPageName, String fromPageType, String fromCol1) {
		// Uses the defaults of no detail skip, book id "0" and no detail object.
		openBookWithDetail(bookPath, chapIndex, onlineRead, shelfHide, fromWeb, requestCode, fromPageName, fromPageType, fromCol1,false,"0",null);
	}

	public static void openBookWithDetail(final String bookPath, final int chapIndex, boolean onlineRead, boolean shelfHide, boolean fromWeb, final int requestCode,String fromPageName, String fromPageType, String fromCol1
			,boolean isSkipDetail,String bookID,Serializable bookDetail) {
		// Deep-link fields default to empty strings.
		openBookInner(bookPath, chapIndex, onlineRead, shelfHide, fromWeb, requestCode, fromPageName, fromPageType, fromCol1,isSkipDetail,bookID, bookDetail, "", "");
	}

	public static void openBookInner(final String bookPath, final int chapIndex,
			final boolean onlineRead, final boolean ShelfHide, final boolean fromWeb, final int requestCode,
			String fromPage, String fromPageType, String fromCol1, final boolean isSkipDetail, final String bookId, Serializable bookDetail,
			String deepLink, String isDeepLink) {
		// With no current activity there is no context to start from, so the call silently does
		// nothing.
		if (APP.getCurrActivity() == null)
			return;

		TechEventTracker.trackInfo("app", "GA4F_openBook_inner", null);

		// The flag is set before launch, so the browser sees it as a fresh load.
		Activity_BookBrowser_TXT.firstLoad = true;
		final Intent intent = new Intent(APP.getCurrActivity(),
				Activity_BookBrowser_TXT.class);
		intent.putExtra("FilePath", bookPath);
		intent.putExtra("ChapIndex",chapIndex);
		intent.putExtra("ShelfHide",ShelfHide);
		intent.putExtra("OnlineRead",onlineRead);
		intent.putExtra("FromWeb",fromWeb);
		intent.putExtra("isSkipDetail", isSkipDetail);
		intent.putExtra("bookId", bookId);
		// The same book id goes under both "bookId" and "book", so readers of either key get it.
		intent.putExtra("book", bookId);
		intent.putExtra("bookDetail", bookDetail);
		intent.putExtra("deepLink", deepLink);
		intent.putExtra("isDeepLink", isDeepLink);

		EventParams.INSTANCE.putFromPageExtras(intent, fromPage, fromPageType, fromCol1);

		// CLEAR_TOP is set only below API level 33; from 33 on, the Intent carries no flags.
		if (Build.VERSION.SDK_INT < 33) {
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		// A request code of 0 means no result is expected; any other value starts the activity for
		// a result through APP.
		if (requestCode == 0) {
			appStartActivitySafely(intent);
		} else {
			APP.startActivityForResult(intent, requestCode);
		}
		LOG.I("openBook","start Activity_BookBrowser_TXT");

		// The lock screen is posted to the current handler, so it starts after the browser launch,
		// and only when the app is locked, app lock is enabled and no lock screen is already
		// showing.
		if (AppBridge.isLocked && ConfigMgr.getInstance().getGeneralConfig().enableAppLock && !AppBridge.isLockShowing) {
			APP.getCurrHandler().post(new Runnable() {

				@Override
				public void run() {
					appStartActivitySafely(new Intent(APP.getCurrActivity(), ActivityAppLock.class));
					// Passing 0 for both animations removes the transition animation for the lock
					// screen.
					Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
				}
			});
		}
	}

	/**
	 * Logs first, then returns without starting anything on a null intent.
	 */
	public static void appStartActivitySafely(Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		APP.startActivity(intent);
	}

	public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
	
	/**
	 * Passes only the file path, unlike openBookInner, so the browser gets none of the other
	 * extras.
	 */
	public static void startBrowser(Activity activity, String bookPath){
		Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
		intent.putExtra("FilePath", bookPath);
		startActivitySafely(activity,intent);
	}
	public static void startBrowserForResult(Activity activity,String bookPath,
			int requestCode){
		Intent intent = new Intent(activity, Activity_BookBrowser_TXT.class);
		intent.putExtra("FilePath", bookPath);
		startActivityForResultSafely(activity, intent, requestCode);
	}
	
	public static void startWithClass(String bookPath,Class<? extends Activity> clazz){
		Intent intent = new Intent(APP.getCurrActivity(), clazz);
		intent.putExtra("FilePath", bookPath);
		appStartActivitySafely(intent);
	}
	
	public static void startForResultWithClass(Activity activity,String bookPath,
			int requestCode,Class<? extends Activity> clazz){
		Intent intent = new Intent(activity, clazz);
		intent.putExtra("FilePath", bookPath);
		startActivityForResultSafely(activity, intent, requestCode);
		
	}
	/**
	 * Exits the tracked browser only if it is still alive and not finishing, then always clears
	 * the reference.
	 */
	public static void closeBrowser(){
		Activity_BookBrowser_TXT activity = browserRef.get();
		if(activity!=null && !activity.isFinishing()){
			activity.exitReader(false);
		}
		browserRef = new WeakReference<Activity_BookBrowser_TXT>(null);
	}
	
	public static void setCurrentBrowser(Activity_BookBrowser_TXT activity){
		// The previous browser is closed first, so two tracked readers never stay open at once.
		closeBrowser();
		browserRef = new WeakReference<Activity_BookBrowser_TXT>(activity);
	}
}
