/*
 * Describes a named reading style, with a thumbnail, line spacing, section spacing and indent,
 * read from a SharedPreferences file and written to a stream. load fills every field. When nothing
 * is saved it uses "@string/custom" as the stored name and passes the name through
 * APP.resolveString. It also falls back to the default line and section spacing, a null thumbnail
 * and a zero indent.
 */
package readsettings;

import android.content.SharedPreferences;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import java.io.IOException;
import java.io.OutputStream;

public class ReadingStyle
{

	public String styleName;
	public String styleThumb;
	public float lineSpace;
	public float sectSpace;
	public float indentChar;
	public static final float LINE_SPACE_MAX = 1.0f;
	public static final float LINE_SPACE_MEDIUM = 0.4f;
	public static final float LINE_SPACE_HALF = 0.5f;
	public static final float LINE_SPACE_LARGE = 1.2f;
	public static final float SECT_SPACE_SMALL = 0.3f;
	public static final float SECT_SPACE_MEDIUM = 0.3f;
	public static final float SECT_SPACE_LARGE = 1.2f;
	public static final float MARGIN_SMALL = 0.22f;
	public static final float MARGIN_TINY = 0.1f;
	public static final float PADDING_MEDIUM = 0.22f;
	public static final float PADDING_SMALL = 0.1f;
	public static final float PADDING_LARGE = 0.3f;
	public static final float INDENT_SMALL = 0.10f;
	public static final float INDENT_MEDIUM = 0.5f;
	public static final float INDENT_LARGE = 0.8f;
	public static final float TEXT_SCALE_NORMAL = 1f;
	public static final float TEXT_SCALE_LARGE = 1.2f;
	public static final float TEXT_SCALE_MAX = 1f;
	/**
	 * These defaults are copied from ReadingDefaults when this class is initialized, and later
	 * changes to either side do not affect the other.
	 */
	public static float DEFAULT_LINE_SPACE = ReadingDefaults.lineSpace;
	public static float DEFAULT_SECT_SPACE = ReadingDefaults.sectSpace;
	public static float DEFAULT_MARGIN_VALUE = ReadingDefaults.marginValue;
	public static float DEFAULT_PADDING_VALUE = ReadingDefaults.paddingValue;
	public static float DEFAULT_INDENT_VALUE = ReadingDefaults.indentValue;
	public static float DEFAULT_TEXT_SCALE = ReadingDefaults.textScale;

	public ReadingStyle()
	{

	}

	public static ReadingStyle load(String fileName)
	{
		ReadingStyle style = new ReadingStyle();
		SharedPreferences settings = APP.getAppContext().getSharedPreferences(fileName,
				APP.getPreferenceMode());
		String nameValue = "@string/custom";
		nameValue = settings.getString("StyleName", nameValue);
		style.styleName = APP.resolveString(nameValue, nameValue);
		style.styleThumb = settings.getString("StyleThumb", null);
		style.lineSpace = settings.getFloat("LineSpace", DEFAULT_LINE_SPACE);
		style.sectSpace = settings.getFloat("SectSpace", DEFAULT_SECT_SPACE);
		style.indentChar = settings.getFloat("IndentChar", 0);
		return style;
	}

	/**
	 * Writes the same five keys that load reads, in the order name, thumbnail, line space, section
	 * space, indent. styleThumb may be null here when load found no thumbnail.
	 */
	public void save(OutputStream out) throws IOException
	{
		Util.saveSetting(out, "StyleName", this.styleName);
		Util.saveSetting(out, "StyleThumb", this.styleThumb);
		Util.saveSetting(out, "LineSpace", this.lineSpace);
		Util.saveSetting(out, "SectSpace", this.sectSpace);
		Util.saveSetting(out, "IndentChar", this.indentChar);
	}
}
