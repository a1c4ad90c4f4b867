package app.popup;

import model.BookModel;

/**
 * onBookSelected gets the chosen BookModel. onBookChanged carries no details.
 */
public interface OnBookChangedListener {

    public void onBookSelected(BookModel book);
    
    public void onBookChanged();
    
    
}
