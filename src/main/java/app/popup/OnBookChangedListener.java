package app.popup;

import model.ClassItem;

/**
 * onClassSelected gets the chosen ClassItem. onClosed carries no details.
 */
public interface OnBookChangedListener {

    public void onClassSelected(ClassItem item);
    
    public void onClosed();
    
    
}
