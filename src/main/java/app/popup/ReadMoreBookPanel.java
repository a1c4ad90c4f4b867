/*
 * Builds an end-of-reading panel that the caller inserts and removes through Callback.onShow and
 * onHide. The panel's views are inflated on the first show. A back key, a swipe to the right, or
 * starting an update request all call hide. The `shown` flag limits onShow to one call per visible
 * period, and hide does nothing while the root view's animation reports it has started. The clicks
 * either request an update for the current book, ask the caller for more books, or share the book.
 */
package app.popup;

import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;

import vm.HttpChannel;

public final class ReadMoreBookPanel
{
    public LayoutInflater inflater;
    public ViewGroup rootView;
    
    public bookcore.BookReader reader;
    public BackKeyListener keyListener;
    
    /**
     * Rebuilt on every show together with the key listener.
     */
    public TouchDetector gestureDetector;
    /**
     * When true, the main button switches from requesting an update to asking for more books, and
     * the title changes.
     */
    public boolean continueFinished;
    public Button moreGoodBookButton;
    public TextView moreBookView;
    public boolean shown = false;
    public Callback callback;
    public TextView titleView;
    public TextView weixinShareView;
    
    /**
     * Returns true for every touch, so touches never reach views beneath the panel, and the swipe
     * detector still sees them.
     */
    public View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            gestureDetector.onTouchEvent(event);
            return true;
        }
    };
    
    /**
     * With this constructor continueFinished is true, so no update request is offered.
     */
    public ReadMoreBookPanel(LayoutInflater inflater, bookcore.BookReader reader)
    {
        this.inflater = inflater;
        this.reader = reader;
        this.continueFinished = true;
    }
    
    public ReadMoreBookPanel(LayoutInflater inflater, bookcore.BookReader reader, boolean isContinueFinished)
    {
        this.inflater = inflater;
        this.reader = reader;
        this.continueFinished = isContinueFinished;
    }
    
    public void setCallback(Callback callback)
    {
        this.callback = callback;
    }
    
    public void show()
    {
        // Views and listeners are bound once; later shows reuse the same root view.
        if (rootView == null)
        {
            rootView = (ViewGroup) inflater.inflate(R.layout.read_more_book, null);
            titleView = (TextView) rootView.findViewById(R.id.cui_s_id);
            moreGoodBookButton = (Button) rootView.findViewById(R.id.more_good_book_id);
            moreBookView = (TextView) rootView.findViewById(R.id.more_book);
            weixinShareView = (TextView) rootView.findViewById(R.id.weixin_share);
            moreBookView.setOnClickListener(clickListener);
            weixinShareView.setOnClickListener(clickListener);
            moreBookView.setOnClickListener(clickListener);
            moreGoodBookButton.setOnClickListener(clickListener);
            rootView.setOnTouchListener(touchListener);
        }
        gestureDetector = new TouchDetector(new SwipeListener());
        keyListener = new BackKeyListener();
        rootView.setOnKeyListener(keyListener);
        // The chapter-end title is set first and then replaced when continueFinished is true.
        titleView.setText(APP.getString(R.string.read_book_end_chap));
        if (continueFinished)
        {
            moreGoodBookButton.setText(R.string.more_book_other_read);
            moreBookView.setVisibility(View.GONE);
            titleView.setText(APP.getString(R.string.read_book_end));
        }
        // The push-in animation and onShow run only on the transition from hidden, so repeated
        // show calls do not insert the view twice.
        if (!shown && callback != null)
        {
            Animation anim = AnimationUtils.loadAnimation(rootView.getContext(), R.anim.push_left_in);
            rootView.setAnimation(anim);
            callback.onShow(rootView);
        }
        this.shown = true;
    }
    public View.OnClickListener clickListener = new View.OnClickListener()
            {
                
        @Override
        public void onClick(View v)
        {
            int id = v.getId();
            // Checked first, so when continueFinished is true this button falls through to the
            // read-more branch below.
            if (id == R.id.more_good_book_id && !continueFinished)
            {
                // -1 means the update request cannot be sent
                if (Device.getNetType() == -1)
                {
                    APP.showToast(R.string.reminder_update_fail);
                }
                else
                {
                    // The panel hides before the request starts; the result arrives later as a
                    // toast.
                    hide();
                    updater.UpdateRequester requestor = new updater.UpdateRequester();
                    requestor.setListener(new OnHttpEventListener()
                    {
                        @Override
                        public void onHttpEvent(HttpChannel client, int event, Object msg)
                        {
                            switch (event)
                            {
                                // Event 0 shows the failure toast and event 4 the success toast;
                                // other events are ignored.
                                case 0:
                                    APP.showToast(R.string.reminder_update_fail);
                                    break;
                                case 4:
                                    APP.showToast(R.string.reminder_update_ok);
                                    break;
                            }
                        }
                        
                    });
                    // The update URL is the base path with the current book's ID appended.
                    String url = URL.buildUrl(URL.uc2CptUpdate + reader.getBookItem().mBookID);
                    requestor.startRequest(url);
                }
            }
            else if ((id == R.id.more_book || id == R.id.more_good_book_id))
            {
                // Both the text link and, once reading is finished, the main button lead here.
                if (callback != null)
                {
                    callback.onReadMore();
                }
            }
            else if (id == R.id.weixin_share)
            {
                // Shares the current book from the current activity at the last reading position.
                BookItem book = reader.getBookItem();
                ShareStatusBook sharebook = new ShareStatusBook();
                sharebook.onShareBook(book, APP.getCurrActivity(), ShareUtil.getPosReadinglast());
            }
        }
    };
    
    public void hide()
    {
        // A started animation makes hide return early, with shown still true and onHide not
        // called.
        if (rootView.getAnimation() != null)
        {
            Animation anim = rootView.getAnimation();
            if (anim.hasStarted())
            {
                return;
            }
        }
        this.shown = false;
        if (callback != null)
        {
            callback.onHide(rootView);
        }
    }
    
    public View.OnKeyListener getKeyListener()
    {
        return keyListener;
    }
    
    public class BackKeyListener implements View.OnKeyListener
    {
        
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event)
        {
            // Back hides the panel, and every key returns true, so the panel consumes all keys
            // while it has focus.
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                hide();
                return true;
            }
            return true;
        }
        
    }
    
    public interface Callback
    {
        public void onShow(ViewGroup rootView);
        
        public void onHide(ViewGroup rootView);
        
        public void onReadMore();
    }
    
    public class SwipeListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // Swallows any exception from comparing e1 and e2, so a bad event pair leaves the
            // panel open.
            try
            {
                // a horizontal swipe to the right closes the panel
                if (e1.getX() < e2.getX() && Math.abs(e2.getX() - e1.getX()) > 50 && Math.abs(e2.getY() - e1.getY()) < 50)
                {
                    // Example: start (100,300) to (200,320) moves 100 to the right and 20
                    // vertically, so the panel hides.
                    hide();
                }
            }
            catch (Exception e)
            {
                
            }
            
            // The result of super is returned, so scroll consumption stays at the base class
            // default.
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
        
    }
    
    /**
     * Adds no behavior; onTouchEvent only delegates to GestureDetector.
     */
    public class TouchDetector extends GestureDetector
    {
        
        public TouchDetector(OnGestureListener listener)
        {
            super(listener);
            
        }
        
        @Override
        public boolean onTouchEvent(MotionEvent ev)
        {
            return super.onTouchEvent(ev);
        }
        
    }
    
}
