/*
 * Builds the reading-mode pop-up, with auto-read and screen-adjust entries plus four page-turn
 * effect icons, and highlights the current effect. It attaches no behavior of its own.
 * setOnClickListener and setOnReadTypeClickListener store the two listeners, and build wires them
 * to the inflated views, so both must be set first. The shared listeners tell the views apart by
 * tag: a string for each of the two entries and an integer effect value for each effect icon.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.read.R;

public class WindowReadType extends WindowBase {

    public ImageView             adjustScreenIcon;

    public TextView              adjustScreenText;

    public ConfigChanger configChanger;

    public OnClickListener clickListener;

    public OnClickListener readTypeClickListener;

    public ImageView             pageTurnPageView;

    public ImageView             pageTurnFullView;

    public ImageView             pageTurnScrollView;

    public ImageView             pageTurnNullView;

    public WindowReadType(Context context) {
        super(context);
    }

    public WindowReadType(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WindowReadType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Has an effect only after build, since the icon and text views are found there; earlier calls
     * are ignored.
     */
    public void setAdjustScreen(int resourceId, String text) {
        if (adjustScreenIcon != null && adjustScreenText != null)
        {
            adjustScreenIcon.setImageResource(resourceId);
            adjustScreenText.setText(text);
        }
    }

    @Override
    public void build(int style) {
        super.build(style);

        enableAnimation();

        ViewGroup pop = (ViewGroup) mInflater.inflate(R.layout.pop_read_type, null);

        // init listener
        View autoView = pop.findViewById(R.id.auto_read_ll);
        // The tags "AUTO" and "SCREEN" let the single clickListener tell the two entries apart.
        autoView.setTag("AUTO");
        View adjustScreenView = pop.findViewById(R.id.adjust_screen_ll);
        adjustScreenIcon = (ImageView) pop.findViewById(R.id.adjust_screen_iv);
        adjustScreenText = (TextView) pop.findViewById(R.id.adjust_screen_tv);
        adjustScreenView.setTag("SCREEN");

        autoView.setOnClickListener(clickListener);
        adjustScreenView.setOnClickListener(clickListener);

        pageTurnPageView = (ImageView) pop.findViewById(R.id.pageturn_effect_page_id);
        pageTurnFullView = (ImageView) pop.findViewById(R.id.pageturn_effect_full_id);
        pageTurnScrollView = (ImageView) pop.findViewById(R.id.pageturn_effect_scroll_id);
        pageTurnNullView = (ImageView) pop.findViewById(R.id.pageturn_effect_null_id);

        // Each effect view is tagged with its effect value parsed from a string resource, the same
        // values updateEffectIcons compares against. Integer.parseInt throws NumberFormatException
        // if a resource is not numeric.
        pageTurnPageView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)));
        pageTurnFullView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)));
        pageTurnScrollView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value)));
        pageTurnNullView.setTag(Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value)));

        pageTurnPageView.setOnClickListener(readTypeClickListener);
        pageTurnFullView.setOnClickListener(readTypeClickListener);
        pageTurnScrollView.setOnClickListener(readTypeClickListener);
        pageTurnNullView.setOnClickListener(readTypeClickListener);

        addButtom(pop);
    }

    /**
     * Overridden to store the listener for the auto-read and screen-adjust entries instead of
     * attaching it to this window. It takes effect at the next build.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setOnReadTypeClickListener(OnClickListener ls) {
        this.readTypeClickListener = ls;
    }

    /**
     * 恢复ReadType界面
     */
    public void updateEffectIcons(View pageTurnView, int effect) {
        // First resets all four icons to their "1" drawables, then switches only the one whose
        // value equals effect to its "2" drawable. An effect that matches none leaves all four in
        // the reset state.
        pageTurnPageView.setImageResource(R.drawable.icon_pageturn_effect_page1);
        pageTurnFullView.setImageResource(R.drawable.icon_pageturn_effect_full1);
        pageTurnScrollView.setImageResource(R.drawable.icon_pageturn_effect_scroll1);
        pageTurnNullView.setImageResource(R.drawable.icon_pageturn_effect_null1);
        //滑动
        if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)))
        {
            pageTurnPageView.setImageResource(R.drawable.icon_pageturn_effect_page2);
        }//仿真
        else if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)))
        {
            pageTurnFullView.setImageResource(R.drawable.icon_pageturn_effect_full2);
        }//平移
        else if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value)))
        {
            pageTurnScrollView.setImageResource(R.drawable.icon_pageturn_effect_scroll2);
        }
        else if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value)))
        {
            pageTurnNullView.setImageResource(R.drawable.icon_pageturn_effect_null2);
        }
    }

    /**
     * 重置ReadType界面翻页效果图标
     */
    public void setPageItemSelector(int effect) {

        // Calls updateEffectIcons only for one of the four known values, so an unknown effect
        // leaves the icons as they were. Calling updateEffectIcons directly with such a value
        // would instead reset them all.
        if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_page_value)))
        {
            updateEffectIcons(pageTurnPageView, effect);
        }
        else if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_full_value)))
        {
            updateEffectIcons(pageTurnFullView, effect);
        }
        else if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_scroll_value)))
        {
            updateEffectIcons(pageTurnScrollView, effect);
        }
        else if (effect == Integer.parseInt(APP.getString(R.string.pageturn_effect_null_value)))
        {
            updateEffectIcons(pageTurnNullView, effect);
        }
    }
}
