/*
 * Appends a tappable rank link to a caller's TextView; tapping it sends the platform to the
 * channel named by setChannelName. ImpactSpan and this LinkSpanMovement work like SearchFeedback's
 * span and touch handler. The span draws itself from a pressed flag and can have one click
 * cancelled. The movement method presses it on down, cancels the click after a drag past the touch
 * slop or when the finger leaves it, and passes the final event to LinkMovementMethod.
 */
package searchui;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;

public class SearchRankLink {
	public Context context;
	public TextView textView;
	public IPlatform platform;
	/**
	 * Null until setChannelName is called; the span reads it at tap time, so it always uses the
	 * latest value.
	 */
	public String channelName;
	
	public SearchRankLink(Context context, IPlatform iplatform, TextView text) {
	
		this.textView = text;
		this.platform = iplatform;
		this.context = context;
		// Only the span is built here; the channel can be set before or after construction.
		setupSpan();
	}
	
	
	public final void setupSpan() {
		int clickable = context.getResources().getColor(R.color.md_text_color);
		// Both states use the same color, so a press shows only as a background change.
		int unClickable = context.getResources().getColor(R.color.md_text_color);
		int progressBg = context.getResources().getColor(R.color.general_share_color__33000000);
		ReadingRankSpan span = new ReadingRankSpan(this, clickable, unClickable,progressBg);
		appendSpan(textView,
				R.string.search_result_goto_rank_head,
				R.string.search_result_goto_rank_tail,
				span);
	}
	
	
	public final void showView() {
		this.textView.setVisibility(View.VISIBLE);
	}
	
	public final void hideView() {
		this.textView.setVisibility(View.GONE);
	}
	
	public void setVisible(boolean visible) {
		if(visible) {
			showView();
		} else{
			hideView();
		}
	}
	
	public  void setChannelName(String channel) {
		this.channelName = channel;
	}
	
	/**
	 * The span covers the tail only, from the head's length to head plus tail length; the text is
	 * appended rather than replaced, so each call adds another link.
	 */
	public final void appendSpan(TextView linkView,int headRes,int tailRes,ImpactSpan cellSpan) {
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
	
	
   public abstract class ImpactSpan extends ClickableSpan {

	        public int normalColor;
	        public int pressedColor;
	        public int pressedBackground;
	        public boolean pressed;
	        public boolean clickable = true;

	        public ImpactSpan(int normalColor, int pressedColor, int pressedBackground) {
	            super();
	            this.normalColor = normalColor;
	            this.pressedColor = pressedColor;
	            this.pressedBackground = pressedBackground;
	        }

	        @Override
	        public void onClick(View widget) {
	            // A click marked during a drag is dropped once, and the span is made clickable
	            // again.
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
	            // The background is fully transparent while not pressed; underline is always off.
	            ds.bgColor = pressed ? pressedBackground : 0x00000000;
	            ds.setUnderlineText(false); 
	        }
	    }
	   
	public class LinkSpanMovement extends LinkMovementMethod {

		    public ImpactSpan currentSpan;
		    public float lastX;
		    public float lastY;

		    public float totalMove;

		    /**
		     * Touch point minus total padding plus scroll gives layout coordinates; the line, then
		     * the character offset on that line, selects the span: the first match, or null.
		     */
		    public final ImpactSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
		        int x = (int) event.getX();
		        int y = (int) event.getY();

		        x -= widget.getTotalPaddingLeft();
		        y -= widget.getTotalPaddingTop();

		        x += widget.getScrollX();
		        y += widget.getScrollY();

		        Layout layout = widget.getLayout();
		        int line = layout.getLineForVertical(y);
		        int off = layout.getOffsetForHorizontal(line, x);

		        ImpactSpan[] links = buffer.getSpans(off, off, ImpactSpan.class);
		        if (links.length > 0) {
		            return links[0];
		        } else {
		            return null;
		        }
		    }

		    @Override
		    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
		        if (event.getAction() == MotionEvent.ACTION_DOWN) {
		            // A new gesture starts by pressing and selecting the span under the finger;
		            // totalMove begins at zero because the previous gesture's reset cleared it.
		            currentSpan = findSpan(widget, buffer, event);
		            lastX = event.getX();
		            lastY = event.getY();

		            if (currentSpan != null) {
		                currentSpan.setPressed(true);
		                Selection.setSelection(buffer, buffer.getSpanStart(currentSpan), buffer.getSpanEnd(currentSpan));
		            }
		        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
		            final ImpactSpan tempSpan = findSpan(widget, buffer, event);

		            float xDifference = lastX - event.getX();
		            float yDifference = lastY - event.getY();
		            // Euclidean step length added to the running total: a step of 6 px and 8 px
		            // adds 10.
		            totalMove += Math.sqrt(Math.pow(xDifference, 2) + Math.pow(yDifference, 2));

		            lastX = event.getX();
		            lastY = event.getY();

		            // Beyond the slop the span keeps its pressed look, but its coming click will
		            // be swallowed.
		            if (totalMove > ViewConfiguration.get(context).getScaledTouchSlop()) {
		                if (currentSpan != null) {
		                    currentSpan.setClickable(false);
		                }
		            }

		            // Once the finger is over a different span or none, the held span is released
		            // and the selection is cleared.
		            if (currentSpan != null && tempSpan != currentSpan) {
		                currentSpan.setClickable(true);
		                currentSpan.setPressed(false);
		                currentSpan = null;
		                Selection.removeSelection(buffer);
		            }
		        } else {
		            // Up, cancel and pointer actions all land here; super runs only while a span
		            // is still held, and on an up it calls onClick before reset makes the span
		            // clickable again.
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
		     * totalMove always resets; the span state resets only when a span is still held.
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
