package themedata;

/**
 * How a theme draws a text tile: text and its colour and font, and a background colour or image.
 */
public class ThemeStyle {
    public String text;
    public int textColor;
    public String fontName;
    public int bgColor;
    public boolean hasImage;
    public String imagePath;
}
