/*
 * Declares the operations a reading view offers for adjusting fonts, spacing, margins, theme,
 * background, night mode, brightness, system bars and volume-key paging, plus applySettings and
 * reset. No behaviour is defined here, so whether each setter takes effect immediately or only
 * after applySettings depends on each implementation.
 */
package readsettings;

public interface ReadingSettings
{
	public void setFontSize(int size);

	public void setFontColor(int color);

	public void setCustomStyle(String style, int position, boolean isApply);

	public void setMargin(int margin);

	public void setTheme(String name);

	public void setBackgroundImage(String pic);

	public void setNightMode(boolean isNight);

	public void setFullScreen(boolean isFull);

	public void setPadding(int padding);

	public void setIndent(float indent);

	public void setBold(boolean isBold);

	public void setLineSpacing(float step);

	public void setParagraphSpacing(int paragraphSpacing);

	public void enableAutoBrightness(boolean auto);

	public void brightnessTo(float brightness);

	public void enableShowSysBar(boolean enable);

	public void setVolumeKeyPaging(boolean pager);

	public void setFontFamily(String family);

	public void setFontStyle(String style, int position);

	public void setLineSpace(float lineSpace);

	public void sizeTo(int size);

	public void applySettings();

	public void reset();

}
