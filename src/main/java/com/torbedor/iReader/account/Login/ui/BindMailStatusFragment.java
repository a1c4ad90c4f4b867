/*
 * Shows a confirmation that a mail address was bound, with the address from the "mailAccount"
 * argument in the tip text; the confirm button and the back key both close the host activity with
 * RESULT_OK.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

public class BindMailStatusFragment extends LoginMailBaseFragment
{
    public static final String FRAGMENT_TAG = "BindMailStatusFragment";

    private TextView statusTipView;
    private Button confirmButton;

    /**
     * Filled from the arguments in onCreate, and left empty when there are no arguments.
     */
    String mailAccount = "";

    public static BindMailStatusFragment newInstance()
    {
        return new BindMailStatusFragment();
    }

    @Override
    public void finishActivity()
    {
        // Does nothing when activity is null.
        if (activity != null)
        {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.bind_mail_status_layout;
    }

    @Override
    public String getPageName()
    {
        return null;
    }

    @Override
    public String getFragmentTag()
    {
        return FRAGMENT_TAG;
    }

    @Override
    public void initViews(View view)
    {
        super.initViews(view);
        titleBar.setTitleRes(R.string.account_mail_bind_title);
        statusTipView = view.findViewById(R.id.bind_status_tip1);
        confirmButton = view.findViewById(R.id.bind_status_confirm);

        // The tip is formatted only once, here, so mailAccount must already be set when initViews
        // runs.
        statusTipView.setText(String.format(APP.getString(R.string.bind_mail_status_tip1), mailAccount));

        confirmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finishActivity();
            }
        });

    }

    @Override
    public boolean onBackPressed()
    {
        finishActivity();
        // Returns true to mark the back key as handled after closing.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            mailAccount = arguments.getString("mailAccount");
        }
    }

}
