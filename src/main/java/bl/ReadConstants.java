/*
 * Holds string identifiers for layout and theme resources, along with small integer constants.
 */
package bl;

public class ReadConstants {

    public static final String layoutPad100 = "theme_layout_pad100";
    public static final String layoutPad100Chuban = "theme_layout_pad100_chuban";
    public static final int twelveValue=12;
    public static final String layoutPhone35 = "theme_layout_phone35";
    public static final String layoutPhone35Chuban = "theme_layout_phone35_chuban";
    public static final int hundredValue =100;
    public static final int fifteenValue=15;
    public static final int threeValue=3;

    public static final String layoutPad70 = "theme_layout_pad70";
    public static final String layoutPad70Chuban = "theme_layout_pad70_chuban";
    public static final String layoutCommon = "theme_layout_common";
    public static final String themeNewBg1 = "theme_new_bg1";
    public static final int tenValue=10;
    public static final int fourValue=4;
    /**
     * Equal to tenValue but a separate constant, so either can change without the other.
     */
    public static final int tenValueAlt=10;
    public static final int oneValue=1;

}
