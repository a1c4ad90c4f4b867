/*
 * Settings row made of a title, a Slider and a right-hand text. init inflates
 * setting_seekbar_layout and looks up the child views; setup or setupById then sets the title and
 * slider range and attaches a SeekListener. Slider position changes reach the listener through
 * notifyPosition: onProgress for every change, onSeekEnd only for changes made by the user.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public class Setting_Seekbar extends ABSPluginView
{
    public Setting_Seekbar(Context c)
    {
        this(c, null);
    }

    public Setting_Seekbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public interface SeekListener
    {
        void onSeekEnd(View v, int progress, int max);

        void onProgress(View v, int progress);
    }

    public int minValue;
    public int maxValue;
    public LinearLayout group;
    public TextView titleView;
    public TextView rightTextView;
    public Slider slider;
    public SeekListener listener;

    /**
     * Reports only the new value. onSeekEnd is called before onProgress, and neither is called
     * while listener is null.
     */
    private void notifyPosition(Slider slider, boolean fromUser, float oldPosition,
                                float newPosition, int oldValue, int newValue)
    {

        if(listener != null)
        {
            if(fromUser) listener.onSeekEnd(this, newValue, maxValue);
            listener.onProgress(this, newValue);
        }
    }

    /**
     * Argument order is max, then min; done is the starting value.
     */
    public void setup(String title, int max, int min, int done, SeekListener listener)
    {
        applyBackground();
        this.titleView.setText(title);
        this.setupSlider(max, min, done, listener);
    }

    public TextView getRightTextView()
    {
        return rightTextView;
    }

    public Slider getSettingSeekbarBoxSlider()
    {
        return slider;
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyle)
    {
        // The children must be inflated before the findViewById calls below; those calls return
        // null otherwise.
        LayoutInflater.from(Setting_Seekbar.this.getContext()).inflate(R.layout.setting_seekbar_layout, this, true);
        super.init(context, attrs, defStyle);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

        group = (LinearLayout) findViewById(R.id.setting_seekbar_group);
        titleView = (TextView) findViewById(R.id.setting_seekbar_detail);
        slider = (Slider) findViewById(R.id.setting_seekbar_seek);
        rightTextView = (TextView) findViewById(R.id.setting_seekbar_show);
        // A subject color of 0 keeps the title color from the layout.
        if(mSubjectColor != 0)
        {
            titleView.setTextColor(mSubjectColor);
        }
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);
        ta.recycle();
    }

    /**
     * Stores the range, replaces the listener and configures the slider.
     */
    public final void setupSlider(int max, int min, int done, SeekListener listener)
    {
        maxValue = max;
        minValue = min;
        setonZYSeekListener(listener);
        slider.setValueRange(minValue, maxValue);
        // The value is set before the position listener is attached, so this change does not go
        // through notifyPosition; the direct onProgress call below reports the starting value
        // instead.
        slider.setValue(done, false);
        slider.setAnimAfterCall(true);
        slider.setOnPositionChangeListener((slider, fromUser, oldPosition, newPosition, oldValue, newValue) ->
                notifyPosition(slider, fromUser, oldPosition, newPosition, oldValue, newValue));
        // Called on the listener just stored, so a null listener throws NullPointerException here.
        this.listener.onProgress(this, done);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Any touch that reaches this row turns off the app-wide scroll-to-right switch before
        // normal interception runs.
        APP.setEnableScrollToRight(false);
        return super.onInterceptTouchEvent(ev);
    }

    public void setRightText(String text){
        rightTextView.setText(text);
    }


    public void setupById(int title, int max, int min, int done, SeekListener listener)
    {
        applyBackground();
        this.titleView.setText(title);
        this.setupSlider(max, min, done, listener);

    }

    /**
     * A background id of 0 leaves the current background.
     */
    public final void applyBackground()
    {
        if(mBackgroundId != 0)
        {
            this.setBackgroundResource(mBackgroundId);
        }
    }

    public void setProgress(int done)
    {
        slider.setValue(done, false);
    }

    @Override
    public void setSubjectColor(int color)
    {
        super.setSubjectColor(color);
        // 0 keeps the current title color.
        if(mSubjectColor != 0)
        {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public void setText(String text)
    {
        titleView.setText(text);
    }

    public void setTextId(int strId)
    {
        titleView.setText(strId);
    }

    public void setonZYSeekListener(SeekListener listener)
    {
        this.listener = listener;
    }

}
