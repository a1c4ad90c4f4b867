/*
 * Static Android view helpers: dp and sp to pixel conversion, hiding and showing the soft
 * keyboard, screen size, a pressed/normal selector, keyword highlighting through HTML, a
 * translucent status bar and a double-tap filter. The helpers do not depend on each other, except
 * that isFastClick keeps the last call time in a static field shared by all callers.
 */
package searchui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.torbedor.iReader.search.R;

public class ViewUtil {
	
	
	/**
	 * Time of the last isFastClick call in epoch milliseconds; zero before the first call.
	 */
	public static long lastClickTime;
	public static final long CLICK_INTERVAL = 500;
	
	/**
	 * Converts using the display density, then adds 1 before truncating: at density 3, 10 dp gives
	 * 31 px, while dpToPxByDensity gives 30.
	 */
	public static final int dpToPx(Context context,float pValue) {
		  return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, context.getResources()
		      .getDisplayMetrics()) + 1);
	}
	
	public static final int dpToPxRes(Resources r,int pValue) {
		  return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, r
		      .getDisplayMetrics()) + 1);
	}
	
	public static final int dpToPxContext(Context c,int pValue) {
		  return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pValue, c.getResources()
		      .getDisplayMetrics()) + 1);
	}
	
	
	
	/**
	 * The SP conversion also applies the user's font scale, then adds 1 and truncates like the dp
	 * helpers.
	 */
	public static final int spToPx(Context context,int pValue) {
		  return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pValue, context.getResources()
		      .getDisplayMetrics()) + 1);
	}
	
	
	
	  public static final int dpToPxByDensity(Context context,int pValue){
		  DisplayMetrics metrics= context.getResources().getDisplayMetrics();
		  // Rounds to the nearest pixel: at density 2.75, 10 dp gives 27.5 + 0.5 = 28.
		  return (int) (pValue * metrics.density + 0.5f);
	  }
	  
	  public static void clearInputFocus(Activity act,EditText edit){
			if(act == null || edit == null) return;
			hideKeyboardFromActivity(act);//隐藏键盘
			edit.clearFocus();//焦点消除
			edit.setFocusable(false);//设置不能获得焦点
		} 
	  
	public static void hideKeyboardFromActivity(Activity activity) {
		View view = activity.getWindow().getDecorView();
		if (view != null) {
			final InputMethodManager inputmanger = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the decor view's window token, so it needs no reference to the focused view.
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	  /**
     * hide keyboard
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        // Hides only while the input method is active; HIDE_NOT_ALWAYS leaves open a keyboard that
        // was shown with SHOW_FORCED.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	  /**
     * 显示键盘
     * @param activity
     * @param editText
     */
    public static void showSoftInput(Activity activity, EditText editText) {
        if (null == activity || null == editText) {
            return;
        }
        InputMethodManager mgr = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != mgr) {
            // SHOW_FORCED keeps the keyboard up until something hides it explicitly.
            mgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
	
	
	public static final int screenWidth(Context context)
    {
		return ((WindowManager)context.getSystemService(
            		Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }
	
	
	public static final int screenHeight(Context context)
    {
		return ((WindowManager)context.getSystemService(
            		Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }
	
	
	
	/**
	 * The pressed state must be added before the empty state set: a StateListDrawable uses the
	 * first entry that matches, and the empty set matches every state.
	 */
	public static Drawable selectorDrawable(Drawable nor,Drawable pressed){  
	    // 新建一个可以添加状态的列表  
	    StateListDrawable drawable = new StateListDrawable();      
	     // 添加按下的状态  
	     drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);  
	     // 添加默认状态状态  
	     drawable.addState(new int[]{}, nor);  
	     return drawable;  
	 } 
	
	
	public static Spanned highlightKeyword(Context context,String word,String keyword) {
        // An empty keyword returns the word parsed as HTML, with no highlighting.
        if (TextUtils.isEmpty(keyword)) {
            return Html.fromHtml(word);
        }
        try {
            if (word.contains(keyword)) {
                // Drops the alpha by keeping the last 6 hex digits: 0xFFFF6600 becomes ffff6600
                // and then ff6600; strings of 6 digits or fewer are kept as they are.
                String htmlColor = Integer.toHexString(context.getResources().getColor(R.color.app_theme_color));
                int length = htmlColor.length();
                if (length > 6) {
                    htmlColor = htmlColor.substring(length-6);
                }
                // Every case-sensitive occurrence is wrapped; the keyword is HTML-escaped, but the
                // rest of the word is parsed as HTML.
                String temp = word.replace(keyword, "<font color=#" + htmlColor + ">" + TextUtils.htmlEncode(keyword) + "</font>");
                return Html.fromHtml(temp);
            }

            // When the word does not contain the keyword, the first letter is capitalized (java
            // becomes Java) and that form is wrapped in the fixed color #333333. replaceFirst
            // treats its first argument as a regular expression, and any exception falls through
            // to the plain word.
            String reverse = keyword.replaceFirst(keyword.charAt(0) + "", Character.toUpperCase(keyword.charAt(0)) + "");
            String temp = word.replace(reverse, "<font color=#333333>" + TextUtils.htmlEncode(reverse) + "</font>");
            return Html.fromHtml(temp);
        } catch (Exception e) {
        }
        return Html.fromHtml(word);
    }

	public static void translucentStatusBar(Activity activity) {

		if (activity == null) {
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// From Lollipop on, the translucent flags are cleared again, and the window draws its
			// own transparent status bar behind a full-screen layout.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// 5.0+: transparent status bar drawn by the window
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
						| WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
				
				try {
					window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				} catch (Exception e) {
					e.printStackTrace();
				}
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				// KitKat only: a 24 dp tinted view is added to the decor view to sit behind the
				// translucent bar.
				ViewGroup mContentView = (ViewGroup) window.getDecorView();
				View statusBarView = new View(activity);
				ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, dpToPxContext(activity, 24));
				int typeBgColor = 0x44000000;
				statusBarView.setBackgroundColor(typeBgColor);
				mContentView.addView(statusBarView, layoutParams);
			}	
			
			// setSystemUiVisibility replaces the whole flag set, so from API 23 the flags are
			// light status bar and full-screen layout only.
			if (Build.VERSION.SDK_INT >= 23) {
				activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
			}
		}
	}
	
	
	  public static boolean isFastClick(long timeout){
			long curTime = System.currentTimeMillis();
			boolean isFastClick = true;
			
			if(timeout == 0) timeout = CLICK_INTERVAL;
			// Returns false only when more than timeout ms have passed since the previous call;
			// with the 500 ms default, calls at 0 ms and 300 ms return false and then true.
			if(curTime-lastClickTime > timeout) {
				isFastClick = false;
			}
			
			Log.e("doubleClickFilter", "timeout : " +timeout + "time - mLastClickTime :" + (curTime - lastClickTime));
			// Updated on every call, fast ones included, so taps every 300 ms keep returning true.
			lastClickTime = curTime;
			
			return isFastClick;
	  }
	
}
