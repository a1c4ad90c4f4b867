package bl;

/**
 * The reading settings that the settings panels change; ConfigChanger applies each to the config
 * and to the reading core.
 */
public interface ConfigListener {
    void setPaddingTopBottom(int value);
    void changeLanguage(boolean isFanti);
    void setFontStyle(String fontPath, int languageScript);
    void enableAutoBrightness(boolean enabled);
    void enableShowSysBar(boolean enabled);
    void setBackgroundImage(String BackgroundImagePath);
    void setDayUseBgImage(boolean use);
    void setParagraphSpacing(int mode);
    void setExtraOptionB(boolean isChecked);
    void setReadStyle(String fileName);
    void setExtraOptionA(boolean isChecked);
    void setPaddingLeftRight(int paddingHTwo);
    void setLineSpace(float lineSpace);
    void decreaseFontSize();
    void setBgImage(String imgName);
    void setBackgroundColor(int backgroundColor);
    void setMargin(int gear);
    void setCustomStyle(String opt, int layoutMode, boolean styleChanged);
    void sizeTo(int sizeLevel);
    void setSectionSpace(float sectSpace);
    void reset();
    void setIndentWidth(float indentCount);
    void brightnessTo(float bright);
}
