/*
 * Defines the callbacks that the native reader layer calls for page events and for content to
 * place into pages: fee and patch HTML, idea counts and ad items. Most methods are abstract, but
 * the two ad-item patch overloads have defaults.
 */
package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

import org.json.JSONException;

public interface JNIEventCallback {
    /**
     * Each constant carries an int code, 0 for show and 1 for hide, which can be read through the
     * public value field.
     */
    public enum EventType {
        EventTypeShow(0),
        EventTypeHide(1);
        public int value;

        EventType(int value) {
            this.value = value;
        }
    }

    public void onPageEventChange(int chapID, int elementID, int offsetDoc, int offsetPara, int type) throws JSONException;

    public String onLoadInformationIdeaCountEvent(int chapID, float offsetPara, int type, float heightPara);

    public JNIHtmlItem onLoadFeeHtml(int chapID);

    public JNIHtmlItem onLoadPagePatchHtml(int adsType, int tag, boolean isNight, boolean isUpdate);

    /**
     * Both overloads return null by default, so an implementer can override only the form it
     * needs; the second form adds otherPageTurn.
     */
    default JNIAdItem[] onLoadPagePatchAdItem(int chapID, int tagOffset, int tagOffsetStart, int paraID, boolean isNight, boolean isUpdate) {
        return null;
    }

    default JNIAdItem[] onLoadPagePatchAdItem(int chapID, int tagOffset, int tagOffsetStart, int paraID, boolean isNight, boolean isUpdate, boolean otherPageTurn) {
        return null;
    }

    public JNIHtmlItem onLoadPageAdHtml(int chapID, int adCode, RectF chapSize, RectF wndSize, int margin_left, boolean isUpdate);

    public JNIAdItem onLoadPageAdItem(int chapID, int adCode, int w, int h, RectF chapSize, RectF wndSize, int margin_left, boolean isUpdate);


}
