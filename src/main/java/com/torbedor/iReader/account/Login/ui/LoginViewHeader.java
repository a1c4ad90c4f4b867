/*
 * A title bar with a left action and a middle title. It reports taps on its side views to a
 * HeaderListener as left or right. updateForStatus maps an integer status to a title string
 * resource and makes both views visible. Codes it does not list leave the views exactly as they
 * were.
 */
package com.torbedor.iReader.account.Login.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.read.R;

public class LoginViewHeader extends RelativeLayout {
    public TextView leftView;
    public TextView middleView;
    // Not looked up from the layout, so it stays null here.
    public TextView rightView;

    /**
     * May stay null; taps are then dropped without effect.
     */
    public HeaderListener listener;

    public LoginViewHeader(Context context) {
        super(context);
        initView(context);
    }

    public LoginViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoginViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.account_block_header, this);

        leftView = (TextView) findViewById(R.id.account_block_header_left);
        middleView = (TextView) findViewById(R.id.account_block_header_middle);
        // Only the left view is wired here. The right branch of clickListener fires only if
        // rightView is assigned from outside and given this same listener.
        leftView.setOnClickListener(clickListener);
    }

    public OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tapped view is matched by reference, not by id. A tap on a view that is neither
            // field does nothing.
            if ((leftView == v) && (listener != null)) {
                listener.onHeaderClick(HeaderListener.Side.left);
            } else if ((rightView == v) && (listener != null)) {
                listener.onHeaderClick(HeaderListener.Side.right);
            }
        }
    };

    public void setListener(HeaderListener loginListener) {
        this.listener = loginListener;
    }

    /**
     * Several codes share one title, for example 1200, 10100, 100000 and 100110 all show
     * login_set_pwd. Both views are made visible in every listed case, even though no case hides
     * them.
     */
    public void updateForStatus(int status) {
        switch (status) {
            case 1:
            case 10:
            case 12:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                // Codes 1, 10, 12, 100 and 120 all end with the same login_login title, across
                // three separate case groups.
                middleView.setText(R.string.login_login);
                break;
            case 100:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                middleView.setText(R.string.login_login);

                break;
            case 120:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                middleView.setText(R.string.login_login);
                break;
            case 101:
            case 1010:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                // Codes 101 and 1010 share the login_bund_phone title.
                middleView.setText(R.string.login_bund_phone);
                break;
            case 1000:
            case 10000:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                // Codes 1000 and 10000 share the login_forget title.
                middleView.setText(R.string.login_forget);
                break;

            case 1200:
            case 10100:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                middleView.setText(R.string.login_set_pwd);
                break;

            case 1001:
            case 10011:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                // Codes 1001 and 10011 share the login_change_pwd title.
                middleView.setText(R.string.login_change_pwd);
                break;
            case 100000:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                middleView.setText(R.string.login_set_pwd);
                break;
            case 100110:
                leftView.setVisibility(View.VISIBLE);
                middleView.setVisibility(View.VISIBLE);
                middleView.setText(R.string.login_set_pwd);
                break;
            // An unlisted status changes nothing, so the header keeps the title and visibility
            // from the last listed status.
            default:
                break;
        }
    }
}
