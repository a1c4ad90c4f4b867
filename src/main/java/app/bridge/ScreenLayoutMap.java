/*
 * Maps an exact screen size in pixels, in either orientation, to a small integer layout code, and
 * holds related named codes; sizes not listed give 0.
 */
package app.bridge;

public class ScreenLayoutMap {
    public static final int CODE_51 = 51;
    public static final int CODE_50 = 50;
    public static final int CODE_53 = 53;
    public static final int CODE_54 = 54;
    public static final int CODE_52 = 52;

    /**
     * LAYOUT_480_800 has the same value, 12. The three tablet-size names below share 16 with
     * LAYOUT_TABLET, so the codes alone cannot tell these sizes apart.
     */
    public static final int LAYOUT_800_480 = 12;
    public static final int CODE_61 = 61;
    public static final int CODE_60 = 60;
    public static final int LAYOUT_854_480 = 14;
    public static final int CODE_57 = 57;
    public static final int LAYOUT_480_320 = 11;
    public static final int CODE_62 = 62;
    public static final int LAYOUT_TABLET = 16;
    public static final int CODE_59 = 59;
    public static final int LAYOUT_800_600 = 17;
    public static final int CODE_56 = 56;
    public static final int LAYOUT_480_360 = 15;
    public static final int CODE_58 = 58;
    public static final int LAYOUT_CODE_18 = 18;
    public static final int LAYOUT_TABLET_HD = 16;
    public static final int LAYOUT_TABLET_WXGA = 16;
    public static final int LAYOUT_RESERVED_5 = 5;
    public static final int LAYOUT_RESERVED_6 = 6;
    public static final int LAYOUT_TABLET_WXGA_PLUS = 16;
    public static final int LAYOUT_480_800 = 12;
    public static final int LAYOUT_RESERVED_21 = 21;
    public static final int LAYOUT_960_640 = 19;
    public static final int LAYOUT_240_320 = 4;

    /**
     * Holds no state; all members are static.
     */
    public ScreenLayoutMap() {
        /* intentionally empty */
    }

    /**
     * Maps widthPixels x heightPixels to an internal screen layout code.
     */
    public static int getLayoutCode(int w, int h) {
        // Both orientations match, so 480x800 and 800x480 both give 12. Each test is an exact
        // pair, so 1080x1920 or 481x800 fall through to 0. The tested pairs do not overlap, so the
        // order of the checks changes no result.
        if ((w == 240 && h == 320) ||      // 240x320
            (w == 320 && h == 240)) {      // 320x240
            return LAYOUT_240_320;
        }
        if ((w == 800 && h == 480) ||      // 800x480
            (w == 480 && h == 800)) {      // 480x800
            return LAYOUT_800_480;
        }
        if ((w == 854 && h == 480) ||      // 854x480
            (w == 480 && h == 854)) {      // 480x854
            return LAYOUT_854_480;
        }
        if ((w == 960 && h == 640) ||      // 960x640
            (w == 640 && h == 960)) {      // 640x960
            return LAYOUT_960_640;
        }
        if ((w == 1280 && h == 768) ||     // 1280x768
            (w == 768 && h == 1280)) {     // 768x1280
            // The three 1280-wide tablet sizes all return 16, so callers get one tablet code
            // whether the short side is 768, 800 or 854.
            return LAYOUT_TABLET_HD;
        }
        if ((w == 1280 && h == 800) ||     // 1280x800
            (w == 800 && h == 1280)) {     // 800x1280
            return LAYOUT_TABLET_WXGA;
        }
        if ((w == 1280 && h == 854) ||     // 1280x854
            (w == 854 && h == 1280)) {     // 854x1280
            return LAYOUT_TABLET_WXGA_PLUS;
        }
        if ((w == 800 && h == 600) ||      // 800x600
            (w == 600 && h == 800)) {      // 600x800
            return LAYOUT_800_600;
        }
        if ((w == 480 && h == 320) ||      // 480x320
            (w == 320 && h == 480)) {      // 320x480
            return LAYOUT_480_320;
        }
        if ((w == 480 && h == 360) ||      // 480x360
            (w == 360 && h == 480)) {      // 360x480
            return LAYOUT_480_360;
        }
        // No named constant has the value 0; callers get it for every unlisted size.
        return 0;
    }
}
