/*
 * Overlays a full-screen panel holding two items on an activity. show inflates the panel once,
 * adds it to the window content and runs animateIn, which slides the items up with a 100 ms
 * stagger. A click on create_all_rl runs animateOut, which slides the items down in reverse order,
 * then removes the panel and clears the field, so the next show inflates a fresh panel. A click on
 * the create item opens ActivityBookListCreater. animateOut reads the item views that show
 * assigns, so show must run first.
 */
package sk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CreateBooklistPanel implements View.OnClickListener{

    public Activity activity;
    public View panel;
    public View createBooklistLl;
    public View seekBooklistLl;

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the panel; that thread needs to be the UI thread because its runnables touch
     * views.
     */
    public Handler handler = new Handler();


    public CreateBooklistPanel(Activity activity) {
        this.activity = activity;
    }

    public final void animateIn() {
        if (inAnimation == null) {
            // Starts 150 dp below the final position and overshoots with tension 1.5 over 400 ms;
            // each animation is created once and reused on later shows.
            inAnimation = new TranslateAnimation(0.0F, 0.0F,  Util.dipToPixel(activity,150), 0.0F);
            inAnimation.setInterpolator(new OvershootInterpolator(1.5F));
            inAnimation.setDuration(400L);
        }
        if (secondInAnimation == null) {
            secondInAnimation = new TranslateAnimation(0.0F, 0.0F, Util.dipToPixel(activity,150), 0.0F);
            secondInAnimation.setInterpolator(new OvershootInterpolator(1.5F));
            secondInAnimation.setDuration(400L);
        }

        if (createBooklistLl != null) {
            createBooklistLl.startAnimation(inAnimation);
            createBooklistLl.setVisibility(View.VISIBLE);
        }
        // The seek item follows 100 ms after the create item, which gives the staggered entrance;
        // show keeps it INVISIBLE until then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(seekBooklistLl != null){
                    seekBooklistLl.startAnimation(secondInAnimation);
                    seekBooklistLl.setVisibility(View.VISIBLE);
                }

            }
        },100);

    }
    public Animation inAnimation;
    public Animation outAnimation;
    public Animation secondInAnimation;
    public Animation secondOutAnimation;
    public void animateOut() {
        if (outAnimation == null) {
            // Travel is half the display height plus 80 dp over 200 ms; fill-after keeps the items
            // at the end position until the panel is removed.
            outAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, DeviceInfor.DisplayHeight()/2+Util.dipToPixel(activity,80));
            outAnimation.setDuration(200L);
            outAnimation.setFillAfter(true);
        }
        if (secondOutAnimation == null) {
            secondOutAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, DeviceInfor.DisplayHeight()/2+Util.dipToPixel(activity,80));
            secondOutAnimation.setDuration(200L);
            secondOutAnimation.setFillAfter(true);
        }
        // The seek item leaves first, then the create item; afterwards the panel is removed
        seekBooklistLl.startAnimation(secondOutAnimation);
        seekBooklistLl.setVisibility(View.VISIBLE);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the create item's animation drives removal, so the panel goes away about
                // 100 ms plus 200 ms after animateOut starts.
                if (seekBooklistLl != null && createBooklistLl != null) {
                    createBooklistLl.startAnimation(outAnimation);
                    outAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Removal is posted rather than done inside the callback, so the view
                            // tree is not changed during the animation pass that reports the end.
                            handler.post(new Runnable() {

                                @Override
                                public void run() {
                                    if (panel != null) {
                                        ViewParent parent = panel.getParent();
                                        if (parent != null) {
                                            ((ViewGroup) parent).removeView(panel);
                                            // Clearing panel makes isShowing return false and
                                            // makes the next show inflate and wire a new panel.
                                            panel = null;
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {}
                    });
                    createBooklistLl.setVisibility(View.VISIBLE);
                }
            } },100);


    }

    @Override
    public void onClick(View v) {
        // show registers this listener on the panel itself and on both items; a click on the view
        // with id create_all_rl closes the panel.
        if (v.getId() == R.id.create_all_rl) {
            animateOut();
        } else if (v.getId() == R.id.create_booklist_ll) {
            // Opens the creator screen with CreateType 0 and applies the push-left transition to
            // APP's current activity.
            Intent intent = new Intent(activity, ActivityBookListCreater.class);
            intent.putExtra("CreateType", 0);
            startActivityWithLog(activity, intent);
            Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
        } else {
            v.getId();
        }
    }

    public void show() {
        // The panel is inflated once and reused until animateOut removes it and sets the field to
        // null.
        if (panel == null) {
            panel = View.inflate(activity, R.layout.create_booklist_view, null);
            panel.setOnClickListener(this);
        }
        // Attaches only when the panel is not already in a window, so repeated show calls while it
        // is visible do nothing.
        if (panel.getParent() == null) {
            createBooklistLl = panel.findViewById(R.id.create_booklist_ll);
            seekBooklistLl = panel.findViewById(R.id.seek_booklist_ll);
            createBooklistLl.setOnClickListener(this);
            seekBooklistLl.setOnClickListener(this);
            // The items start invisible, so they appear only when animateIn makes them visible
            // with their slide.
            createBooklistLl.setVisibility(View.INVISIBLE);
            seekBooklistLl.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT params lay the panel over the activity's whole content area.
            activity.getWindow().addContentView(panel, layoutParams);
            animateIn();
        }
    }

    public boolean isShowing() {
        return panel != null && panel.getParent() != null;
    }

    // Logs the call, then starts the activity; a null intent is ignored
    public static void startActivityWithLog(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
