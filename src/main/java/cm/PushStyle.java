/*
 * Describes how a push notification is drawn: its layout type, its title, content and background
 * colors, and an optional list of buttons. load fills these from a type string and the style JSON
 * object, and the getters turn the stored color text into color ints. Layout types are kept and
 * compared as strings, with "4" as the default.
 */
package cm;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushStyle implements Serializable {

    private static final long serialVersionUID = 8856256153642669334L;

    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE_CUSTOM = 1;
    public static final int STYLE_BIG = 4;
    public static final int STYLE_SMALL = 5;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_URL = 1;
    public static final int TYPE_PAGE = 2;
    public static final int TYPE_BOOK = 3;
    public static final int TYPE_ACTIVITY = 4;

    public String titleColorText;
    public String styleType = String.valueOf(STYLE_BIG);
    public String backgroundColorText;
    public String contentColorText;
    public List<Button> buttons;

    /**
     * Blank text, as judged by StringUtil.isNullWord, gives 0. Otherwise Color.parseColor reads
     * it, so "#FF0000" becomes opaque red, and text it cannot parse throws
     * IllegalArgumentException to the caller.
     */
    public int getTitleColor() {
        return pm.StringUtil.isNullWord(titleColorText) ? 0 : Color.parseColor(titleColorText);
    }

    public int getBackgroundColor() {
        return pm.StringUtil.isNullWord(backgroundColorText) ? 0 : Color.parseColor(backgroundColorText);
    }

    public int getContentColor() {
        return pm.StringUtil.isNullWord(contentColorText) ? 0 : Color.parseColor(contentColorText);
    }

    /**
     * True only when the title, content and background colors are all set.
     */
    public boolean hasCustomColors() {
        return !pm.StringUtil.isNullWord(titleColorText) && !pm.StringUtil.isNullWord(contentColorText) && !pm.StringUtil.isNullWord(backgroundColorText);
    }

    /**
     * Compares against the text "5", so a value written another way, such as "05", is not treated
     * as small.
     */
    public boolean isSmallStyle() {
        return pm.StringUtil.isNullWord(styleType) ? false : styleType.equals(String.valueOf(STYLE_SMALL));
    }

    /**
     * The style type is always replaced, an empty one becoming "4"; with a null style object the
     * colors and buttons keep their earlier values.
     */
    public void load(String type, JSONObject styleObj) {
        styleType = type;

        if (TextUtils.isEmpty(type))
            styleType = String.valueOf(STYLE_BIG);

        if (styleObj == null) {
            return;
        }

        // tfc holds the title color, cfc the content color and bc the background color; missing
        // keys give empty strings.
        titleColorText = styleObj.optString("tfc", "");
        contentColorText = styleObj.optString("cfc", "");
        backgroundColorText = styleObj.optString("bc", "");
        JSONArray info = styleObj.optJSONArray("info");
        // The button list is replaced only when info has entries, so an empty or missing array
        // leaves any earlier list in place.
        if (info != null && info.length() > 0) {
            buttons = new ArrayList<>();
            int len = info.length();
            for (int i = 0; i < len; i++) {
                try {
                    JSONObject obj = info.getJSONObject(i);
                    Button button = new Button();
                    // index and type use getInt, so an entry lacking either throws JSONException
                    // and is skipped, while the remaining entries are still read.
                    button.index = obj.getInt("index");
                    button.type = obj.getInt("type");
                    button.skipUrl = obj.optString("skipUrl");
                    button.backgroundColorText = obj.optString("bc");
                    button.contentColorText = obj.optString("cfc");
                    button.titleColorText = obj.optString("tfc");
                    button.imageUrl = obj.optString("img");
                    button.leftButtonText = obj.optString("leftButtonText");
                    button.leftButtonLink = obj.optString("leftButtonLink");
                    button.rightButtonText = obj.optString("rightButtonText");
                    button.rightButtonLink = obj.optString("rightButtonLink");
                    buttons.add(button);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * One button entry; as an inner class, each instance holds a reference to its PushStyle.
     */
    public class Button implements Serializable {
        public int index;
        public int type;
        public String skipUrl;
        public String contentColorText;
        public String backgroundColorText;
        public String titleColorText;

        public String imageUrl;

        public String leftButtonText;
        public String leftButtonLink;

        public String rightButtonText;
        public String rightButtonLink;
    }
}
