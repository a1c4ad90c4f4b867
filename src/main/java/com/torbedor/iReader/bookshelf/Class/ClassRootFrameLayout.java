/*
 * Hosts a ClassLayout as a centered popup over the full frame and closes it when the user taps
 * outside it. showClassLayout inflates and fills the ClassLayout, sizes it from display ratios,
 * records its rectangle in bounds, and installs a gesture detector. setListener_ClassCallBack only
 * has an effect after that call, because it forwards to the created ClassLayout. Taps outside
 * bounds go through GestureListener to dismiss, which hides the keyboard and calls the callback's
 * onClose.
 */
package com.torbedor.iReader.bookshelf.Class;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import callback.ClassCallBack;

import java.util.Set;

public class ClassRootFrameLayout extends FrameLayout
{

    public ClassLayout classLayout;
    public GestureDetector gestureDetector;
    /**
     * The popup's rectangle in this frame's coordinates, built from its margins and size; it stays
     * null until showClassLayout runs.
     */
    public Rect bounds;


    public class GestureListener extends GestureDetector.SimpleOnGestureListener
    {

        /**
         * Compares the tap point, relative to this frame, with bounds; taps inside the popup fall
         * through to the default handling.
         */
        @Override
        public boolean onSingleTapUp( MotionEvent e )
        {
            int x = (int) e.getX();
            int y = (int) e.getY();
            // 没有按到class内才关闭
            if ( !bounds.contains( x, y ) )
            {
                dismiss( false );
                return true;
            }
            return super.onSingleTapUp( e );
        }
    };

    public ClassRootFrameLayout( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
    }

    public ClassRootFrameLayout( Context context, AttributeSet attrs )
    {
        super( context, attrs );

    }

    public ClassRootFrameLayout( Context context )
    {
        super( context );

    }

    /**
     * Passing true returns at once, and nothing happens without a layout or a callback; removing
     * the popup itself is left to onClose.
     */
    public void dismiss( boolean exception )
    {
        if ( exception )
        {
            return;
        }
        if ( classLayout == null )
        {
            return;
        }

        ClassCallBack callback = classLayout.getClassCallBack();
        if ( callback != null )
        {
            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) classLayout.getContext()
                    .getSystemService( Context.INPUT_METHOD_SERVICE );
            imm.hideSoftInputFromWindow( classLayout.getWindowToken(), 0 );
            callback.onClose();
        }
    }

    @Override
    public boolean dispatchKeyEvent( KeyEvent event )
    {
        return super.dispatchKeyEvent( event );
    }

    /**
     * Always reports the touch as handled, whatever the children return, so later events of the
     * same gesture keep arriving at this frame and its gesture detector.
     */
    @Override
    public boolean dispatchTouchEvent( MotionEvent ev )
    {

        super.dispatchTouchEvent( ev );
        return true;
    }

    public ClassLayout getLayout()
    {
        return classLayout;
    }

    public void hideKeyboard()
    {
        if ( classLayout == null )
        {
            return;
        }
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) classLayout.getContext()
                .getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( classLayout.getWindowToken(), 0 );
    }

    public void showClassLayout( int y, Set<String> classNames )
    {
        LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE );
        classLayout = (ClassLayout) inflater.inflate( R.layout.bookshelf_class2, null );

        classLayout.reloadClasses();

        // Worked example: a 1080-pixel-wide display gives realWidth 702 and left = (1080 - 702) >>
        // 1 = 189, so the popup has equal side margins; the shift applies after the int cast.
        float realWidth = DeviceInfor.DisplayWidth() * ClassLayout.WIDTH_RATIO;
        int width = (int) realWidth;
        int height = (int) ( DeviceInfor.DisplayHeight() * ClassLayout.HEIGHT_RATIO );
        android.widget.FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams( width, height );
        int left = (int) ( DeviceInfor.DisplayWidth() - realWidth ) >> 1;
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.setMargins( left, y, left, 0 );
        addView( classLayout, lp );
        // Grows the popup vertically from 20% to full height over 300 ms while keeping its width.
        ScaleAnimation am = new ScaleAnimation( 1, 1, 0.2f, 1 );
        am.setDuration( 300 );
        classLayout.setAnimation( am );
        // bounds must match the margins and size used for layout, or outside taps would be
        // misjudged.
        bounds = new Rect( lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height );
        classLayout.setData( classNames );
        gestureDetector = new GestureDetector( new GestureListener() );
        this.setOnTouchListener( new View.OnTouchListener()
        {

            @Override
            public boolean onTouch( View v, MotionEvent event )
            {
                return gestureDetector.onTouchEvent( event );
            }
        } );
    }

    public void setListener_ClassCallBack( ClassCallBack listener )
    {
        if ( classLayout != null )
        {
            classLayout.setListener_ClassCallBack( listener );
        }
    }

}
