package readsettings;

/**
 * Default text-layout values of a reading style (fractions of the font size or the page, and the
 * text scale), taken from the middle presets of ReadingStyle.
 */
public class ReadingDefaults
{
	public static float lineSpace = ReadingStyle.LINE_SPACE_MEDIUM;
	public static float sectSpace = ReadingStyle.SECT_SPACE_MEDIUM;
	public static float marginValue = ReadingStyle.MARGIN_SMALL;
	public static float paddingValue = ReadingStyle.PADDING_MEDIUM;
	public static float indentValue = ReadingStyle.INDENT_MEDIUM;
	public static float textScale = ReadingStyle.TEXT_SCALE_NORMAL;
}
