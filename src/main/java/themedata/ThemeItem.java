package themedata;

/**
 * One skin a theme holds; AbsTheme keeps the list of them.
 */
public class ThemeItem {
}
