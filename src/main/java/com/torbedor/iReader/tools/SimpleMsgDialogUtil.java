/*
 * Builds and shows a ButtonDialog from an inflated layout: the title goes on the dialog bar, the
 * body goes into a TextView found by id, and the buttons come from a string-array resource with
 * three colors read through APP. Each overload either forwards default arguments to a fuller
 * overload or runs the same steps itself: create, inflate, append as center view, set texts, set
 * buttons, install a listener, show. Every installed listener dismisses the dialog and only then
 * forwards to the caller's listener, if one was given. The select-dialog path through the
 * five-argument overload returns null for a null context or a failed inflation, so callers must
 * check its result.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import im.ButtonDialog;

/**
 * Helpers that build and show a ButtonDialog with a title bar, a text body and buttons. Every button
 * press dismisses the dialog before the optional listener runs.
 */
public class SimpleMsgDialogUtil {
    /**
     * Shows a one-button message with no callback; pressing the button still dismisses the dialog.
     */
    public static void showMsgOkDialog(Context context, String alertText, String msg) {
        showMsgOkDialog(context, alertText, msg, null);
    }

    public static ButtonDialog showMsgSelectDialog(final Context ctx, String alertText, String desc,
                                                     final Listener_CompoundChange l) {
        // Uses R.array.alert_btn_d as the button labels and returns whatever the full overload
        // returns, including null.
        return showMsgSelectDialog(ctx, alertText, desc, R.array.alert_btn_d, l);
    }


    /**
     * Runs the same steps as the text select dialog, but the layout also holds an ImageView whose
     * background is set from the image resource id. It has no null-context check and no catch
     * around inflation, so a failure there propagates to the caller.
     */
    public static ButtonDialog showMsgSelectDialogAddImage(final Context ctx, String alertText, String desc, int StringFor, int image,
                                                            final Listener_CompoundChange l) {
        final ButtonDialog dialog = new ButtonDialog(ctx);
        ViewGroup v = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.alert_txt_and_image_base, null);
        dialog.appendCenterView(v);
        dialog.setBarText(alertText);
        final TextView t = (TextView) v.findViewById(R.id.delete_source_show);
        ImageView imageView = (ImageView) v.findViewById(R.id.new_people_image);
        imageView.setBackgroundResource(image);
        t.setText(desc);
        dialog.setButtons(StringFor, new Boolean[]{false, true},
                          APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        // The dismiss runs before the caller's listener, so that listener always runs after the
        // dialog has been asked to close.
        dialog.setCompoundListener((View view, CharSequence text, int id, Object meta) -> {
            dialog.dismiss();
            if (l != null) l.onCompoundChangeListener(view, text, id, meta);
        });
        dialog.show();

        return dialog;
    }

    /**
     * Uses the plain text layout and a single button labelled from R.array.ok. Nothing is
     * returned, so the caller holds no reference to dismiss the dialog itself.
     */
    public static void showMsgOkDialog(Context context, String alertText, String msg, final Listener_CompoundChange l) {

        ButtonDialog dialog = new ButtonDialog(context);
        ViewGroup v = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.alert_txt_base, null);

        dialog.appendCenterView(v);

        dialog.setBarText(alertText);

        final TextView t = (TextView) v.findViewById(R.id.delete_source_show);
        t.setText(msg);
        dialog.setButtons(R.array.ok, new Boolean[]{true},
                          APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundListener((View view, CharSequence text, int id, Object meta) -> {
            dialog.dismiss();
            if (l != null) {
                l.onCompoundChangeListener(view, text, id, meta);
            }
        });
        dialog.show();
    }

    public static ButtonDialog showMsgSelectDialog(final Context ctx, String alertText, String desc, int StringFor,
                                                     final Listener_CompoundChange l) {
        // A null context gives a null result instead of a dialog. This also covers the
        // four-argument overload, which forwards here.
        if (ctx == null) {
            return null;
        }

        ButtonDialog dialog = new ButtonDialog(ctx);
        ViewGroup v;

        // Any exception from inflation is swallowed and reported only as a null return.
        try {
            v = (ViewGroup) LayoutInflater.from(ctx).inflate(R.layout.alert_txt_base, null);
        } catch (Exception er) {
            return null;
        }
        if (v == null) {
            return null;
        }
        dialog.appendCenterView(v);
        dialog.setBarText(alertText);
        final TextView t = (TextView) v.findViewById(R.id.delete_source_show);
        t.setText(desc);
        dialog.setButtons(StringFor, new Boolean[]{false, true},
                          APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
        dialog.setCompoundListener((View view, CharSequence text, int id, Object meta) -> {
            dialog.dismiss();
            if (l != null) {
                l.onCompoundChangeListener(view, text, id, meta);
            }
        });
        dialog.show();

        return dialog;
    }
}
