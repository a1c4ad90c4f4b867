/*
 * Builds a pop-up of five choices for the text-to-speech stop timer, reports the chosen number of
 * minutes to an OnTimeoutSelectListener, and then closes. The listener must be set before a click
 * for anything to be delivered.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torbedor.read.R;

import callback.OnTimeoutSelectListener;

public class WindowReadTTSTimeOut extends WindowBase {

    public TextView  viewCancel;

    public TextView  view15;

    public TextView  view30;

    public TextView  view60;                                                              

    public TextView  view90;

    public int       selectedMinutes;

    public OnTimeoutSelectListener listener;

    public WindowReadTTSTimeOut(Context context) {
        super(context);
    }

    @Override
    public void build(int style) {
        super.build(style);

        enableAnimation();

        // loadResource
        ViewGroup pop = (ViewGroup) mInflater.inflate(R.layout.pop_read_tts_timeout, null);
        // The five layout ids map, in order, to 15, 30, 60 and 90 minutes and to cancel, as
        // optionClickListener interprets them.
        view15 = (TextView) pop.findViewById(R.id.tts_timeout_value1);
        view30 = (TextView) pop.findViewById(R.id.tts_timeout_value2);
        view60 = (TextView) pop.findViewById(R.id.tts_timeout_value3);
        view90 = (TextView) pop.findViewById(R.id.tts_timeout_value4);
        viewCancel = (TextView) pop.findViewById(R.id.tts_timeout_value5);

        view15.setOnClickListener(optionClickListener);
        view30.setOnClickListener(optionClickListener);
        view60.setOnClickListener(optionClickListener);
        view90.setOnClickListener(optionClickListener);
        viewCancel.setOnClickListener(optionClickListener);

        addButtom(pop);

    }

    public OnClickListener optionClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            // Without a listener, a click does nothing and the window stays open.
            if (v != null && listener != null)
            {
                int minutes = 0;// 分钟数
                if (v.equals(view15))
                {
                    minutes = 15;
                } else if (v.equals(view30))
                {
                    minutes = 30;
                } else if (v.equals(view60))
                {
                    minutes = 60;
                } else if (v.equals(view90))
                {
                    minutes = 90;
                } else if (v.equals(viewCancel))
                {
                    // Cancel is reported as -1, which keeps it distinct from the 0 that marks an
                    // unrecognized view.
                    minutes = -1;
                }

                // A value of 0 means the click came from none of the five views, so nothing is
                // reported and the window stays open.
                if (minutes != 0)
                {
                    listener.onTimeoutSelected(minutes);
                    close();
                }

            }
        }
    };

    /*************************************** 公开设置 ***************************************/

    public void setSelectedMinutes(int minutes) {
        this.selectedMinutes = minutes;
    }

    public void setListener(OnTimeoutSelectListener listener) {
        this.listener = listener;
    }

}
