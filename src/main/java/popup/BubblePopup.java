/*
 * A popup window shown at absolute coordinates that closes itself on the first touch-down it
 * receives while visible. Only the single-argument constructor sizes it to wrap its content and
 * calls initView, so only that path turns off the window animation.
 */
package popup;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import popupbase.BasePopup;

/**
 * 泡泡窗口
 */
public class BubblePopup extends BasePopup
{
	public BubblePopup(View contentView)
	{
		super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// The sized constructors skip this call, so popups built through them keep the default
		// animation.
		initView(contentView);
	}
	
	public BubblePopup(View contentView, int width, int height)
	{
		super(contentView, width, height);
	}
	
	public BubblePopup(View contentView, int width, int height, boolean focusable)
	{
		super(contentView, width, height, focusable);
	}
	
	public void showAt(View parent, int x, int y)
	{
		// NO_GRAVITY makes x and y plain offsets from the parent window's top-left corner rather
		// than from an edge picked by gravity.
		super.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
	}
	
	@Override
	public void initView(View contentView)
	{
		// For PopupWindow, -1 selects the platform's default animation style rather than turning
		// animation off.
		setAnimationStyle(-1);
	}
	
	@Override
	public void onTouchEvent(View contentView, MotionEvent event)
	{
		if (isShowing())
		{
			// Any touch-down reaching this hook dismisses the popup, with no check of where the
			// touch landed.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				dismiss();
		}
	}
	
	@Override
	public void onDismissed()
	{
	}
}
