/*
 * Base for a window whose first child slides in from the left and can be dragged or flung back
 * out, with a shadow strip at its right edge and a dimmed area beside it. Opening waits for
 * layout, then animates the child from fully hidden to left 0 through a Scroller that dispatchDraw
 * advances each frame. When an animation ends with the child away from 0, the window closes
 * without animation. onInterceptTouchEvent decides from the first moves of a gesture whether to
 * take it. onTouchEvent then moves the child with the finger and hands the release velocity to
 * releaseDrag, which picks open or close.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.widget.Scroller;

import androidx.core.view.ViewCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import support.WindowArgument;

public abstract class AbsGestureWindow extends AbsWindow
{
    /**
     * Upper limit in milliseconds on any open, close or settle animation.
     */
    public static final int   MAX_SCROLL_DURATION     = 400;
    /**
     * Last x seen in the gesture; onTouchEvent moves the child by the difference from it and
     * updates it on every move.
     */
    public float                downX                   = 0;
    public int                  touchSlop;
    public int                  minFlingVelocity;
 
    public Scroller             scroller;

    public static final int    STATE_IDLE               = 0;
    public static final int    STATE_DRAGGING           = 1;
    public static final int    STATE_SETTLING           = 2;

    /**
     * In STATE_IDLE the window does not intercept; DRAGGING is entered after a qualifying move, or
     * when a press lands during a running animation.
     */
    public int                 scrollState;
    
    // 记录按点用于断定滑动角度
    public Point                     downPoint;
    public Point                     movePoint;
    
    public View                    contentView;
    public Drawable                  shadowDrawable;
    public int                       shadowWidth;
    public Paint                     shadowPaint;
    /**
     * Dim strength while the child is fully shown; it fades as the child moves left.
     */
    public float                   shadowAlpha         = 0.7f;
    /**
     * Set when the early moves of a gesture fail the gradient test, so the rest of that gesture is
     * not intercepted.
     */
    public boolean                 gestureLocked       = false;
    
    public boolean scrollEnabled = true;
    
    /**
     * Left offset used for the child at each layout pass.
     */
    public int layoutLeft = 0;
    
    public void setEnableScroll(boolean enable)
    {
    	scrollEnabled = enable;
    }
    
    
    public AbsGestureWindow(Context context)
    {
        super(context);
    }
    
    public AbsGestureWindow(Context context, WindowArgument argument)
    {
        super(context);
    }
    
    public AbsGestureWindow(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public AbsGestureWindow(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void init(Context context)
    {
        super.init(context);
        scroller = new Scroller(context, AnimationUtils.loadInterpolator(
                context, R.anim.interpolator_decelerate));
        scrollState = STATE_IDLE;
        // touch tolerance
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        downPoint = new Point();
        movePoint = new Point();
        // Fades from transparent at its right end to a translucent gray at its left, which is
        // drawn against the child's right edge.
        shadowDrawable = new GradientDrawable(
                GradientDrawable.Orientation.RIGHT_LEFT, new int[] { 0, 0x55333333 });
        shadowWidth = Util.dipToPixel(context, 5);
        shadowPaint = new Paint();
        shadowPaint.setColor(Color.BLACK);
        disableAnimation();
        // 点击窗口区域时收起窗口
        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Fires only for clicks the window itself receives, such as in the area the child
                // does not cover.
                onCloseAnimation();
            }
        });
    }
    
    public boolean hardwareLayer = false;
    
    /**
     * 开启或关闭子view的硬件加速层
     * 
     * @param enabled
     */
    public final void setHardwareLayerEnabled(boolean enabled)
    {
        hardwareLayer = enabled;
        // Layer types are applied only from API 11 on; older devices keep the default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1)
        {
            final int layerType = enabled ? View.LAYER_TYPE_HARDWARE
                    : View.LAYER_TYPE_NONE;
            final int childCount = getChildCount();
            for (int i = 0; i < childCount; i++)
            {
                final View child = getChildAt(i);
                ViewCompat.setLayerType(child, layerType, null);
            }
        }
    }

    public void animateContent(int startX, int dx, int absVelocity)
    {
        // A zero dx starts nothing and only turns the hardware layers off.
        if (dx != 0)
        {
            //开启硬解
            if (!hardwareLayer)
            {
                setHardwareLayerEnabled(true);
            }
            
            final int width = getMeasuredWidth();
            final int halfWidth = width / 2;
            // The distance ratio is clamped to 1; the effective distance is half the width plus
            // half the width scaled by the Util curve of that ratio.
            final float distanceRatio = Math.min(1f, 1f * Math.abs(dx) / width);
            final float distance = halfWidth + halfWidth
                    * Util.distanceInfluenceForSnapDuration(distanceRatio);

            int duration = 0;
            if (absVelocity > 0)
            {
                // Duration is four times the time, in milliseconds, to cover that distance at the
                // given speed. A distance of 800 pixels at 20000 px/s gives 4*round(40) = 160, and
                // at 4000 px/s gives 800, which the cap below cuts to 400.
                duration = 4 * Math
                        .round(1000 * Math.abs(distance / absVelocity));
            }
            else
            {
                // With no velocity, as on taps and on programmatic open and close, the full 400 ms
                // is used.
                duration = MAX_SCROLL_DURATION;
            }
            duration = Math.min(duration, MAX_SCROLL_DURATION);
            
            scroller.startScroll(startX, 0, dx, 0, duration);
            
            // Requests frames so dispatchDraw can advance the scroller.
            ViewCompat.postInvalidateOnAnimation(this);
        } 
        else 
        {
            if (hardwareLayer)
            {
                setHardwareLayerEnabled(false);
            }
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas)
    {
        if (contentView == null) 
        {
            super.dispatchDraw(canvas);
            return;
        }
        // computeScrollOffset is true while the scroll runs and once more on the frame where it
        // ends, so the finish check below sees the final position.
        if (scroller.computeScrollOffset())
        {
            final int scrollX = scroller.getCurrX();
            // The child's left is moved to the scroller's x by offsetting, without a new layout
            // pass.
            contentView.offsetLeftAndRight(scrollX - contentView.getLeft());
            if (scroller.isFinished())
            {
                if (hardwareLayer)
                {
                    setHardwareLayerEnabled(false);
                }
                
                // A finished animation that leaves the child away from left 0 counts as a close,
                // so closeWithoutAnimation is called.
                if (contentView.getLeft() != 0)
                {
                    if (downPoint.x > contentView.getWidth())
                    {
                    }
                    closeWithoutAnimation();
                }
            }
            // Keeps frames coming until the frame after the scroller finishes.
            ViewCompat.postInvalidateOnAnimation(this);
        }
        super.dispatchDraw(canvas);
        if (shadowDrawable != null)
        {
            // The shadow strip is shadowWidth wide, full height, just right of the child.
            shadowDrawable.setBounds(contentView.getRight(), 0,
                    contentView.getRight() + shadowWidth, getMeasuredHeight());
            shadowDrawable.draw(canvas);
        }
        // The dim rectangle is drawn only while the child is partly on screen.
        if (contentView.getRight() < getMeasuredWidth()
                && contentView.getRight() > 0)
        {
            // Dimming scales with how much of the child shows: a right edge at 540 on a 1080-wide
            // child gives 0.5*0.7*255 = 89.
            final float alpha = ((float)contentView.getRight()) /  contentView.getMeasuredWidth();
            shadowPaint.setAlpha((int) (alpha * shadowAlpha * 255));
            canvas.drawRect(contentView.getRight(), 0, getMeasuredWidth(),
                    getMeasuredHeight(), shadowPaint);
        }
    }

    // 收起窗口
    @Override
    public void onCloseAnimation()
    {
        if (contentView == null) return;
        final int left = contentView.getLeft();
        // Moves the child to left -(width + shadowWidth) so the shadow is hidden too: width 800,
        // shadow 10 and left 0 give dx -810.
        animateContent(left, -contentView.getWidth() - shadowWidth
                - left, 0);
    }
    
    public boolean needsOpenAnimation = false;

    // 展开窗口
    @Override
    public void onEnterAnimation()
    {    
    	// Only sets a flag; the slide starts in onLayout, once the child has a measured width.
    	needsOpenAnimation = true;

    }
    
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {


    	// contentView is refreshed from the first child on each layout pass.
    	contentView = getChildAt(0);

        contentView.layout(layoutLeft, 0, layoutLeft + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        
        if(needsOpenAnimation)
        {
        	
        	// Starts hidden at -(width + shadowWidth) and slides right by the same amount to end
        	// at left 0.
        	animateContent(-contentView.getWidth() - shadowWidth, contentView.getWidth() + shadowWidth, 0);
        	needsOpenAnimation = false;
        }
        
        
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
    		// With scrolling off, all interception is left to the base class.
    		if(!scrollEnabled)
    		{
    			return super.onInterceptTouchEvent(ev);
    		}
        float x = ev.getX();
        float y = ev.getY();

        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            downX = x;
            downPoint.x = (int) x;
            downPoint.y = (int) y;
            gestureLocked = false;
        }
        // While the app-wide flag is off, moves pass to the base class untouched; any other event
        // turns the flag back on.
        if (!APP.getEnableScrollToLeft())
		{
			if (ev.getAction() == MotionEvent.ACTION_MOVE)
			{
				return super.onInterceptTouchEvent(ev);
			}
			APP.setEnableScrollToLeft(true);
		}


        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            {
                // A move is intercepted at once only when not idle and left of the child's right
                // edge; idle moves go on to the gradient test below.
                if (scrollState == STATE_IDLE)
                {
                    break;
                }
                else if (x < contentView.getRight())
                {
                    return true;
                }
                else
                {
                    return super.onInterceptTouchEvent(ev);
                }
            }
            // When the gesture is complete, release back to the idle state.
            case MotionEvent.ACTION_UP:
                scrollState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_CANCEL:
            {
                scrollState = STATE_IDLE;
                break;
            }
            case MotionEvent.ACTION_DOWN:
            {

                // A press while the scroller is still running goes straight to DRAGGING (1), so
                // the finger can catch the moving child; otherwise the state is IDLE (0).
                scrollState = scroller.isFinished()?0:1;
                break;
            }
        }

        // Is the user making a specific gesture we are looking for?
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            {
                movePoint.x = (int) x;
                movePoint.y = (int) (ev.getY());
                final int a2b = Util.calculateA2B(downPoint, movePoint);
                final float gradient = Util.calculateGradient(downPoint,
                        movePoint);
                // Nothing is decided until the finger has moved touchSlop from the press, and a
                // locked gesture stays locked.
                if (gestureLocked || a2b < touchSlop)
                {
                    break;
                }
                // A gradient magnitude above 2 starts dragging, one below 0.8 locks the gesture
                // out, and values between wait for later moves.
                if (Math.abs(gradient) > 2f)
                {
                    downX = x;
                    scrollState = STATE_DRAGGING;
                    closeOnRelease=false;
                }
                else if (scrollState != STATE_DRAGGING && Math.abs(gradient) < 0.8f) 
                {// 锁定此手势序列
                    gestureLocked = true;
                }
                break;
            }

        }

        // Intercept only while not idle and not locked.
        return scrollState != STATE_IDLE && !gestureLocked;
    }
	
	public VelocityTracker  velocityTracker;
	/**
	 * Set when a press lands right of the child while no animation runs. A release with it still
	 * set closes the window instead of settling the drag.
	 */
	public boolean closeOnRelease = false;
	
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
    		if(!scrollEnabled)
    		{
    			// With scrolling off, the window still consumes every touch.
    			return true;
    		}
    	
    	if(event.getAction() == MotionEvent.ACTION_DOWN)
    	{
    		gestureLocked = false;
    	}
    	
		if (!APP.getEnableScrollToLeft())
		{
			if (event.getAction() == MotionEvent.ACTION_MOVE)
			{
				return super.onTouchEvent(event);
			}
			APP.setEnableScrollToLeft(true);
		}

        final float x = event.getX();
        
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        {
        	// Pressing on the child during an animation stops the scroller and leaves the child
        	// where it is, ready to be dragged.
        	if(!scroller.isFinished())
        	{
        		if(x < contentView.getRight())
        		{
        			closeOnRelease = false;
            		abortScroll();
        		}        			
        	}
        	
    		if(scroller.isFinished() && x > contentView.getRight())
    		{
    			closeOnRelease = true;
    		}else{
    			closeOnRelease = false;
    		}
    		
    		
	        downX = x;
            if (velocityTracker == null)
            {
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
            }
        	break;
        }
    	case MotionEvent.ACTION_MOVE:
    	{
            // The delta is measured from the previous event, not from the press, because downX is
            // updated at the end of every move.
            float xDelta = x - downX;
            
            movePoint.x = (int) x;
            movePoint.y = (int) (event.getY());
            if (velocityTracker == null)
            {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
            
            final float oldX = contentView.getLeft();
            final int a2b = Util.calculateA2B(downPoint, movePoint);
            
            // Total travel from the press, not this step, is checked against touchSlop.
            if (a2b >= touchSlop)
            {
            	final float newX = oldX + xDelta;
            	
            	// The child moves only while its new left stays between -width and 0, so it never
            	// goes right of its open position.
            	if(newX <= 0 && newX >= -contentView.getWidth())
            	{
            		if(!hardwareLayer)
            		{
            			// The first qualifying move only turns the hardware layers on; the child
            			// starts moving from the next event.
            			setHardwareLayerEnabled(true);
            		}else{
            			contentView.offsetLeftAndRight((int)xDelta);
            			ViewCompat.postInvalidateOnAnimation(this);
            		}
            	}
            	     
            	// Any move past the slop cancels a pending tap-to-close.
            	closeOnRelease = false;
            }
            
            downX = x;
    	}
    	break;
    	
    	case MotionEvent.ACTION_CANCEL:
    	case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_UP:
        {
            int initialVelocity = 0;
            if (velocityTracker != null)
            {
                velocityTracker.addMovement(event);
                // Velocity is in pixels per second; a negative value means moving left.
                velocityTracker.computeCurrentVelocity(1000);
                initialVelocity = (int) velocityTracker.getXVelocity();
            }

            if (closeOnRelease)
            {
                closeOnRelease = false;
                // Closes at the default 400 ms; the release velocity is not used.
                resetGesture();
                final int left = contentView.getLeft();
                animateContent(
                        left,
                        -contentView.getWidth() - shadowWidth - left,
                        0);
            } else
            {
                releaseDrag(x, initialVelocity);
            }

        }
        break;
    	}    		
    	return true;
    }
    
    public void resetGesture()
    {
    	scrollState = STATE_IDLE;

        if (velocityTracker != null)
        {
            // The tracker is returned to the pool and dropped, so the next press obtains a new
            // one.
            velocityTracker.recycle();
        }
        velocityTracker = null;
    }
    
    public final void releaseDrag(float x, int initialVelocity)
    {
        resetGesture();

        final int oldLeft = contentView.getLeft();
        
        // A fling must beat twice the system minimum fling velocity: faster leftward closes, and
        // faster rightward reopens to left 0.
        if(initialVelocity < -(minFlingVelocity << 1))
        {
        	animateContent(
        			oldLeft,
                    -contentView.getWidth() - shadowWidth - oldLeft,
                    Math.abs(initialVelocity));
        }
        else if(initialVelocity > (minFlingVelocity << 1))
        {
        	animateContent(oldLeft, -oldLeft, Math.abs(initialVelocity));   
        }else{
        	
            // Slower releases settle by position: with width 800, a left below -400 closes and
            // anything else reopens.
            if (oldLeft < -contentView.getMeasuredWidth() * 0.5)
            {
            	animateContent(oldLeft, -contentView.getWidth() - shadowWidth - oldLeft, Math.abs(initialVelocity));
            }
            else
            { 
            	animateContent(oldLeft, -oldLeft, Math.abs(initialVelocity));
            }
    	}
    }
    
    public void abortScroll()
    {
        if (scroller != null && !scroller.isFinished())
        {
            // Stopping the scroller leaves the child at its last drawn position, since
            // dispatchDraw moves it only while computeScrollOffset returns true.
            scroller.abortAnimation();
        }

    }
}
