/*
 * Appends a tappable feedback link to a caller's TextView; tapping it opens a FeedbackDialog, and
 * the confirmed author and book names go out as parameters of an HTTP GET through the platform.
 * The constructor builds the dialog before the span, so a span click always finds a dialog.
 * CellSpan keeps pressed and clickable flags, and LinkSpanMovement drives them from raw touches.
 * It presses the span on down and cancels the click after a drag past the touch slop or when the
 * finger leaves the span. It passes the final event to LinkMovementMethod, which fires onClick.
 */
package searchui;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.Util;

import java.util.HashMap;
import java.util.Map;

import net.UrlUtil;

public class SearchFeedback {
	public Context context;
	public TextView textView;
	public FeedbackDialog feedbackDialog;
	public IPlatform platform;
	public String initialText;
	
	
	public SearchFeedback(Context context, IPlatform iplatform, TextView text) {
	
		this.textView = text;
		this.platform = iplatform;
		this.context = context;
		setupFeedbackDialog();
		setupSpan();
	}
	
	public void setFeedbackVisible(boolean visible) {
		if(visible) {
			showTextView();
		} else{
			hideTextView();
		}
	}
	
	
	// 软键盘是否显示或隐藏,通过键盘高度是否达到某一阈值来判断
	public final boolean isKeyboardShown(View rootView) {
		// The threshold is in dp and scaled below; at density 3.0, a gap of more than 384 px
		// counts as a keyboard.
		final int SOFT_KEY_BOARD_MIN_HEIGHT = 128;

		Rect r = new Rect();

		rootView.getWindowVisibleDisplayFrame(r);//获得目标View的窗口可见区域
		DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
		/* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
		int heightDiff = rootView.getBottom() - r.bottom;
		/* Threshold size: dp to pixels, multiply with display density */
		boolean isKeyboardShown = (heightDiff > SOFT_KEY_BOARD_MIN_HEIGHT * dm.density);

		// Example: root bottom 2000 and visible frame bottom 1200 give a gap of 800; at density 3
		// that is more than 384, so the result is true.
		return isKeyboardShown;
	}
		
	public final void setupFeedbackDialog() {
		feedbackDialog = new FeedbackDialog(context);
		feedbackDialog.setInitialText(initialText);
		feedbackDialog.setConfirmListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Runs only for a non-empty book name, because FeedbackDialog filters out empty
				// ones before calling this listener.
				Map<String,String> postParams = new HashMap<String ,String>() ;
				postParams.put("author", feedbackDialog.authorName());
	             postParams.put("book", feedbackDialog.bookName());
	             
	             String feedbackUrl = UrlUtil.buildUrl("https://api.search.example/app/app.php?ca=ClientApi_Search.searchEmpty", postParams);
	              // Dev builds use the test endpoint when the stored test_config_env setting
	              // equals debug, ignoring case; a missing setting reads as release and keeps the
	              // default endpoint.
	              if (Util.isDevFlavour()){		                        
	                  if ("debug".equalsIgnoreCase(SPHelper.getInstance().getString("test_config_env", "release"))){
	                      feedbackUrl = UrlUtil.buildUrl("https://api-test.search.example/app/app.php?ca=ClientApi_Search.searchEmpty", postParams);
	                  }                   
	              }
	              
				// The platform appends its own URL parameters before the GET; both callbacks are
				// empty, so neither success nor an error changes anything here.
				platform.startHttpGet(platform.appendURLParam(feedbackUrl), false, new IHttpEvent() {
					
					@Override
					public void onHttpEventSuccess(Object body) {
					}
					
					@Override
					public void onHttpEventError(int errorCode, String msg) {
					}
				});
			}
		});
	}
	
	public final void setupSpan() {
		// Normal and pressed text colors come from the same resource, so a press changes only the
		// background.
		int clickable = context.getResources().getColor(R.color.md_text_color);
		int unClickable = context.getResources().getColor(R.color.md_text_color);
		int progressBg = context.getResources().getColor(R.color.general_share_color__33000000);
		ReadFeedbackSpan span = new ReadFeedbackSpan(this, clickable, unClickable,progressBg);
		appendSpan(textView,
				R.string.search_result_goto_feedback_head,
				R.string.search_result_goto_feedback_tail,
				span);
	}
	
	
	public final void showTextView() {
		this.textView.setVisibility(View.VISIBLE);
	}
	
	public final void hideTextView() {
		this.textView.setVisibility(View.GONE);
	}
	
	/**
	 * Appends head and then tail to the view's existing text and makes only the tail clickable: a
	 * 5-char head and a 4-char tail put the span on [5, 9). Each call adds another copy. The
	 * custom movement method routes touches to the span, and long-click is turned off.
	 */
	public final void appendSpan(TextView linkView,int headRes,int tailRes,CellSpan cellSpan) {
        SpannableStringBuilder textSpan = new SpannableStringBuilder();
        CharSequence cheadsequence = context.getResources().getString(headRes);
        CharSequence ctailsequence = context.getResources().getString(tailRes);
        int starti = cheadsequence.length();
        int endi = starti + ctailsequence.length();
        textSpan.append(cheadsequence);
        textSpan.append(ctailsequence);
        textSpan.setSpan(cellSpan, starti, endi, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        linkView.append(textSpan);
        linkView.setMovementMethod(new LinkSpanMovement());
        linkView.setLongClickable(false);
	}
	
	
   /**
    * A clickable span that draws itself from the pressed flag; clearing the clickable flag cancels
    * its next click once.
    */
   public abstract class CellSpan extends ClickableSpan {

	        public int normalColor;
	        public int pressedColor;
	        public int pressedBackground;
	        public boolean pressed;
	        public boolean clickable = true;

	        public CellSpan(int normalColor, int pressedColor, int pressedBackground) {
	            super();
	            this.normalColor = normalColor;
	            this.pressedColor = pressedColor;
	            this.pressedBackground = pressedBackground;
	        }

	        @Override
	        public void onClick(View widget) {
	            // A click that follows a drag is swallowed here, and the flag is reset for the
	            // next tap.
	            if (!clickable) {
	                clickable = true;
	                return;
	            }
	            onSpanClicked();
	        }

	        public abstract void onSpanClicked();

	        public void setPressed(boolean isSelected) {
	            this.pressed = isSelected;
	        }

	        public void setClickable(boolean clickable) {
	            this.clickable = clickable;
	        }

	        @Override
	        public void updateDrawState(TextPaint ds) {
	            ds.setColor(pressed ? pressedColor : normalColor);
	            // An unpressed span gets a fully transparent background; underline is off in both
	            // states.
	            ds.bgColor = pressed ? pressedBackground : 0x00000000;
	            ds.setUnderlineText(false); 
	        }
	    }
	   
	public class LinkSpanMovement extends LinkMovementMethod {

		    /**
		     * The span pressed in the current gesture, or null once the finger has left it or the
		     * gesture has ended.
		     */
		    public CellSpan currentSpan;
		    public float lastX;
		    public float lastY;

		    /**
		     * Path length of the current gesture in pixels; only reset clears it, at the end of a
		     * gesture.
		     */
		    public float totalMove;

		    /**
		     * Turns the touch point into layout coordinates by removing padding and adding scroll,
		     * then returns the first CellSpan covering that character offset, or null.
		     */
		    public final CellSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
		        int x = (int) event.getX();
		        int y = (int) event.getY();

		        x -= widget.getTotalPaddingLeft();
		        y -= widget.getTotalPaddingTop();

		        x += widget.getScrollX();
		        y += widget.getScrollY();

		        Layout layout = widget.getLayout();
		        int line = layout.getLineForVertical(y);
		        int off = layout.getOffsetForHorizontal(line, x);

		        CellSpan[] links = buffer.getSpans(off, off, CellSpan.class);
		        if (links.length > 0) {
		            return links[0];
		        } else {
		            return null;
		        }
		    }

		    @Override
		    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		        // getAction includes pointer-index bits, so a second finger going down or up falls
		        // into the last branch and ends the press.
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            currentSpan = findSpan(widget, buffer, event);
		            lastX = event.getX();
		            lastY = event.getY();

		            if (currentSpan != null) {
		                currentSpan.setPressed(true);
		                Selection.setSelection(buffer, buffer.getSpanStart(currentSpan), buffer.getSpanEnd(currentSpan));
		            }
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		            final CellSpan tempSpan = findSpan(widget, buffer, event);

		            float xDifference = lastX - event.getX();
		            float yDifference = lastY - event.getY();
		            // Adds the straight-line distance since the last event: moving 3 px across and
		            // 4 px down adds 5.
		            totalMove += Math.sqrt(Math.pow(xDifference, 2) + Math.pow(yDifference, 2));

		            lastX = event.getX();
		            lastY = event.getY();

		            // Past the scaled touch slop the held span still looks pressed, but its next
		            // click will be swallowed.
		            if (totalMove > ViewConfiguration.get(context).getScaledTouchSlop()) {
		                if (currentSpan != null) {
		                    currentSpan.setClickable(false);
		                }
		            }

		            // When the finger moves onto another span or onto plain text, the held span is
		            // released, so a later up fires nothing.
		            if (currentSpan != null && tempSpan != currentSpan) {
		                currentSpan.setClickable(true);
		                currentSpan.setPressed(false);
		                currentSpan = null;
		                Selection.removeSelection(buffer);
		            }
		        } else {
		            // On an up, super calls onClick on the span under the finger; reset runs after
		            // it, so a click cancelled by a drag is used up before clickable is restored.
		            if (currentSpan != null) {
		                currentSpan.setPressed(false);
		                super.onTouchEvent(widget, buffer, event);
		            }
		            reset();
		            currentSpan = null;
		            Selection.removeSelection(buffer);
		        }
		        return true;
		    }

		    /**
		     * totalMove is always zeroed; a span still held is restored.
		     */
		    public final void reset() {
		        if (currentSpan != null) {
		            currentSpan.setClickable(true);
		            currentSpan.setPressed(false);
		        }
		        totalMove = 0;
		    }
		}
}
