/*
 * Builds a popup panel with four Slider controls that share one position listener, and lets
 * callers set each slider's range and current value. build inflates the layout and binds the
 * sliders, so the distance setters work only after build. The listener is handed to the sliders
 * during build, so setListenerSeek must be called before build.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.torbedor.iReader.ui.extension.view.Slider;
import com.torbedor.read.R;

public class WindowReadCustomDistance extends WindowBase {
    public Slider.OnPositionChangeListener positionListener;
	public Slider lineSlider;
	public Slider paragraphSlider;
	public Slider udSlider;
	public Slider lrSlider;
	
	public WindowReadCustomDistance(Context context) {
		super(context);
	}

	public WindowReadCustomDistance(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WindowReadCustomDistance(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}
	
    /**
     * The parameters come in as max then min, but setValueRange takes min first, so the order is
     * swapped here. For example, setLineDistance(30, 5, 12) gives a range of 5 to 30 with 12
     * selected.
     */
    public void setLineDistance(int max, int min, int curr){
	    lineSlider.setValueRange(min, max);
	    lineSlider.setValue(curr, false);
    }
    
    public void setParagraphDistance(int max, int min, int curr){
    	paragraphSlider.setValueRange(min, max);	
    	paragraphSlider.setValue(curr, false);
    }

    public void setUDDistance(int max, int min, int curr){
    	udSlider.  setValueRange(min, max);
    	udSlider.setValue(curr, false);
    }
    
    public void setLRDistance(int max, int min, int curr){
    	lrSlider.  setValueRange(min, max);
    	lrSlider.setValue(curr, false);
    }
    
    
    public void setListenerSeek(Slider.OnPositionChangeListener l){
            // The listener is only stored here; the sliders receive it in build.
            positionListener = l;
    } 
    @Override
    public void build(int layout) {
            super.build(layout);
            enableAnimation();
            ViewGroup contentView = (ViewGroup) mInflater.inflate(R.layout.pop_read_distance_custom, null);
            lineSlider = (Slider) contentView.findViewById(R.id.read_line);
            paragraphSlider = (Slider) contentView.findViewById(R.id.read_duan);
            udSlider = (Slider) contentView.findViewById(R.id.read_ud);
            lrSlider = (Slider) contentView.findViewById(R.id.read_lr);
            
            
            // The sliders get whatever positionListener holds at this moment, and a later
            // setListenerSeek call does not change them.
            lineSlider.setOnPositionChangeListener(positionListener);
            paragraphSlider.setOnPositionChangeListener(positionListener);
            lrSlider.setOnPositionChangeListener(positionListener);
            udSlider.setOnPositionChangeListener(positionListener);
            addButtom(contentView);
    }   
}
