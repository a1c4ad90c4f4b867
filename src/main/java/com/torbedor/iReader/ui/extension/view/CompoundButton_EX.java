/*
 * Check-style button whose background and compound drawables come from the current skin when it is
 * not the default one, and from the plain resource otherwise. A background id from XML or
 * setBackgroundResourceId is stored in backgroundResId and applied at once by applyTheme, and
 * CompoundButton_EX_NoTheme overrides applyTheme to skip the skin lookup.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class CompoundButton_EX extends CompoundButton {

    /**
     * Background resource id to theme; 0 means none, and applyTheme then leaves the background as
     * it is.
     */
    public int backgroundResId;

    public interface OnThemeChangeListener
    {
        void onChange(boolean selected,View view);
    }

	public CompoundButton_EX(Context context) {
		super(context);

	}
	
	/**
	 * Passing null attrs means no XML background is read, and a null or empty text leaves the text
	 * unset.
	 */
	public CompoundButton_EX(Context context, CharSequence text) {
		super(context, null);
        if(text != null && !text.equals(""))
		setText(text);
		this.setGravity(Gravity.CENTER);
        setSingleLine();
	}

	public CompoundButton_EX(Context context, CharSequence text, int color) {
		super(context, null);
        if(text != null && !text.equals(""))
		setText(text);
        this.setTextColor(APP.mITheme.loadColor(color));
		this.setGravity(Gravity.CENTER);
	}

	public CompoundButton_EX(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Reads only index 3 of the styleable, and themes the background only when that attribute
		// is present; recycle returns the array to the pool.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
		if(array.hasValue(3)){
			backgroundResId = array.getResourceId(3, 0);
			applyTheme();
		}
		array.recycle();

	}
	
	public void applyDefaultTextColor() {
		this.setTextColor(getContext().getResources().getColorStateList(
				R.color.compound_text_color_selector));
	} 
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
    /**
     * On a non-default skin the themed drawable wins, with the plain resource as fallback when the
     * theme returns null; any exception is logged and the background stays unchanged.
     */
    public void applyTheme(){
        if(backgroundResId == 0)return;

        try {
            if(!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)){
                Drawable drawable = APP.mITheme.theme(backgroundResId);
                if (drawable == null) {
                    setBackgroundResource(backgroundResId);
                } else {
                    setBackgroundDrawable(drawable);
                }
            }else{
                this.setBackgroundResource(backgroundResId);
            }
        } catch (Exception e) {
            LOG.E("LOG", "theme compoundButton theme error:"+backgroundResId);
        }
    }
	
	/**
	 * gravity值为 Gravity.LEFT,Gravity.RIGHT,Gravity.TOP,Gravity.BOTTOM
	 * @param gravity
	 * @param drawable_ID
	 */
	public void setCompoundDrawable(int gravity, int drawable_ID) {
		Drawable drawable_ = null;
        // Same skin lookup as applyTheme, but here a failure is not caught.
        if(!APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)){
            drawable_ = APP.mITheme.theme(drawable_ID);
            if(drawable_ == null){
                drawable_ = getResources().getDrawable(drawable_ID);
            }
        }else {
            drawable_ = getResources().getDrawable(drawable_ID);
        }
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first.
		drawable_.setBounds(0, 0, drawable_.getMinimumWidth(),
				drawable_.getMinimumHeight());
		// Only one side is set and the other three are cleared; any other gravity value leaves the
		// drawables untouched.
		switch (gravity) {
		case Gravity.LEFT:
			setCompoundDrawables(drawable_, null, null, null);
			break;
		case Gravity.RIGHT:
			setCompoundDrawables(null, null, drawable_, null);
			break;
		case Gravity.TOP:
			setCompoundDrawables(null, drawable_, null, null);
			break;
		case Gravity.BOTTOM:
			setCompoundDrawables(null, null, null, drawable_);
			break;
		}
	}
	
	/**
	 * Passing 0 stores it but leaves the current background, since applyTheme returns early.
	 */
	public void setBackgroundResourceId(int drawable_ID) {
        this.backgroundResId = drawable_ID;
        applyTheme();
	}
	
	@Override
	public void setButtonDrawable(int resid) {
		super.setButtonDrawable(resid);
	}
	
	@Override
	public void setButtonDrawable(Drawable d) {
		super.setButtonDrawable(d);
	}
	
	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
	}
	
	public void setColorStateList(int id){
		this.setTextColor(getContext().getResources().getColorStateList(id));
	}

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
	}
	
	/**
	 * The int widens to TextView's float overload, which reads it as a size in sp.
	 */
	public void setTextSize(int id){
		super.setTextSize(id);
	}
}
