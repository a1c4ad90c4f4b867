/*
 * A mutable bag of page-rendering settings (colors, font, spacing, margins, padding, info bar,
 * background image), read and written through plain getters and setters with no validation.
 * Several pairs of accessors share one field, so either name changes the same setting. Pixel font
 * sizes are not stored but looked up on each call by passing a stored level through
 * Config_Read.FontSizeLevels. The indent width is gated by indentEnabled at read time rather than
 * cleared when indenting is turned off.
 */
package com.torbedor.iReader.read.Core;

import com.torbedor.iReader.read.Config.Config_Read;

/**
 * 渲染配置类
 * 
 */
public class RenderConfig {

	public RenderConfig() {
	}

	/**
	 * Also read and written through isRealBook and setUseRealBook.
	 */
	public boolean realBookMode = true;
	/**
	 * Packed ARGB; 0xFFFFFFFF is opaque white.
	 */
	public int bgColor = 0xFFFFFFFF;// 背景色

	/**
	 * A level, not a pixel size; getFontSize maps it through Config_Read.FontSizeLevels. Its
	 * default of 6 matches defaultFontSizeLevel.
	 */
	public int fontSizeLevel = 6;

	/* 设置字体 */
	public int fontType;
	/**
	 * Packed ARGB, opaque black by default; getTintColor returns this same value.
	 */
	public int fontColor = 0xFF000000;
	public String typeface;// 字体
	/**
	 * setFanti writes this same field.
	 */
	public boolean traditional;// 是否繁体
	public String bgImgPath;

	// 自有字体相关变量
	public String fontFamily, fontFace, fontName;

	public boolean showLastLine;
	public float lineSpace = 0.2f;
	public float sectionSpace = 0.5f;// 默认0.5的段间距
	/**
	 * Read through getIndentWidth, which reports 0 while indentEnabled is false.
	 */
	public float indentWidth = 0;
	public int infoBarHeight = 24;
	/**
	 * Independent of fontSizeLevel: setting either one leaves the other unchanged.
	 */
	public float textSize = 20;
	public boolean underline;
	public boolean bold;// 是否粗体
	public boolean showBlankLine = false;// 是否显示空行

	/**
	 * Written by setShowInfoBar, setShowBottomInfoBar and setBottomInfoBar alike.
	 */
	public boolean showInfoBar = true;// 默认显示状态栏

	/**
	 * Read through getUseBgImage, isUseBgImage and isUseBgImg, which all return this field.
	 */
	public boolean useBgImage = false;// 默认使用系统默认背景色
	/**
	 * Kept apart from fontSizeLevel and starts at 0; getFontSizeFromIndex maps it through the same
	 * level table.
	 */
	public int fontSizeIndex;

	// 增加文字离屏幕边沿的距离
	public int marginTop, marginRight, marginBottom, marginLeft;

	/**
	 * Like the margins, all paddings start at 0 and are stored as given.
	 */
	public int paddingTop, paddingRight, paddingBottom, paddingLeft;

	public boolean indentEnabled = true;

	public boolean isRealBookMode() {
		return realBookMode;
	}

	public void setRealBookMode(boolean isRealBookMode) {
		this.realBookMode = isRealBookMode;
	}

	public void setMarginBottom(int mb) {
		this.marginBottom = mb;
	}

	/**
	 * The path goes into fontFamily; fontFace and fontName are left untouched.
	 */
	public void setFont(int fType, String fPath) {
		this.fontType = fType;
		this.fontFamily = fPath;
	}

	public void setMarginLeft(int ml) {
		this.marginLeft = ml;
	}

	/** Icons drawn over the page are tinted with the font color. */
	public int getTintColor() {
		return fontColor;
	}

	public int getBgColor() {
		return bgColor;
	}

	public boolean getShowInfoBar() {
		return showInfoBar;
	}

	public void setMarginRight(int mr) {
		this.marginRight = mr;
	}

	public boolean getShowLastLine() {
		return showLastLine;
	}

	public boolean getTraditional() {
		return traditional;
	}

	public float getLineSpace() {
		return lineSpace;
	}

	public void setFontSizeLevel(int level) {
		this.fontSizeLevel = level;
	}

	public void setMarginTop(int mt) {
		this.marginTop = mt;
	}

	public void setIndentEnabled(boolean enable) {
		this.indentEnabled = enable;
	}

	public String getFontFace() {
		return fontFace;
	}

	public void setPaddingBottom(int pb) {
		this.paddingBottom = pb;
	}

	public int getInfoBarHeight() {
		return infoBarHeight;
	}

	public void setBold(boolean b) {
		bold = b;
	}

	public void setPaddingLeft(int pl) {
		this.paddingLeft = pl;
	}

	public void setUnderline(boolean b) {
		underline = b;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public void setFontColor(int c) {
		this.fontColor = c;
	}

	/**
	 * Gating at read time keeps the stored width: with indentWidth 32 and indenting disabled this
	 * returns 0, and re-enabling returns 32 again.
	 */
	public float getIndentWidth() {
		if (indentEnabled) {
			return indentWidth;
		} else {
			return 0;
		}
	}

	public void setPaddingRight(int pr) {
		this.paddingRight = pr;
	}

	/**
	 * Looked up on every call rather than cached, so the result follows fontSizeLevel and the
	 * Config_Read table as they stand at that moment.
	 */
	public int getFontSize() {
		return Config_Read.FontSizeLevels.getFontSizeForLevel(fontSizeLevel);
	}

	public float getTextSize() {
		return this.textSize;
	}

	public void setPaddingTop(int pt) {
		this.paddingTop = pt;
	}

	public int getPaddingTop() {
		return this.paddingTop;
	}

	public String getTypeface() {
		return typeface;
	}

	public void setSectionSpace(float sectSapce) {
		this.sectionSpace = sectSapce;
	}

	public int getFontType() {
		return fontType;
	}

	public void setShowLastLine(boolean flast) {
		this.showLastLine = flast;
	}

	public int getPaddingLeft() {
		return this.paddingLeft;
	}

	public void setTraditional(boolean b) {
		this.traditional = b;
	}

	public void setTextSize(float fontsize) {
		this.textSize = fontsize;
	}

	public boolean getUseBgImage() {
		return useBgImage;
	}

	public int getFontColor() {
		return this.fontColor;
	}

	public int getPaddingRight() {
		return this.paddingRight;
	}

	/**
	 * Same lookup as getFontSize, but keyed by fontSizeIndex instead of fontSizeLevel.
	 */
	public int getFontSizeFromIndex() {
		return Config_Read.FontSizeLevels.getFontSizeForLevel(fontSizeIndex);
	}

	public void setFontFace(String facePath) {
		this.fontFace = facePath;
	}

	public void setFontName(String ffpath) {
		this.fontName = ffpath;
	}

	public int getFontSizeIndex() {
		return fontSizeIndex;
	}

	public void setTypeface(String tf) {
		this.typeface = tf;
	}

	public void setShowBlankLine(boolean show) {
		this.showBlankLine = show;
	}

	public float getSectionSpace() {
		return this.sectionSpace;
	}

	public boolean getBold() {
		return bold;
	}

	public boolean getUnderline() {
		return underline;
	}

	public String getFontFamily() {
		return fontFamily;
	}

	public int getFontSizeLevel() {
		return fontSizeLevel;
	}

	public String getFontName() {
		return fontName;
	}

	public void setUseBgImage(boolean use) {
		useBgImage = use;
	}

	public String getBgImgPath() {
		return bgImgPath;
	}

	/** The reading theme's background image, which names the theme (see Util.getThemeTypeByPath). */
	public String getThemePath() {
		return bgImgPath;
	}

	public void setIndentWidth(float indentWidth) {
		this.indentWidth = indentWidth;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public void setBgColor(int c) {
		bgColor = c;
	}

	public void setLineSpace(float fl) {
		lineSpace = fl;
	}

	public boolean getShowBlankLine() {
		return showBlankLine;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public void setBgImgPath(String imgPath) {
		bgImgPath = imgPath;
	}

	public void setShowInfoBar(boolean show) {
		showInfoBar = show;
	}

	public void setInfoBarHeight(int mInfoBarHeight) {
		this.infoBarHeight = mInfoBarHeight;
	}

	public int getPaddingBottom() {
		return paddingBottom;
	}

	/**
	 * Writes only fontSizeIndex despite the parameter name; fontSizeLevel and getFontSize are
	 * unaffected.
	 */
	public void setFontSizeIndex(int fontSizeLevel) {
		this.fontSizeIndex = fontSizeLevel;
	}

	/** The level a reset returns to. */
	public int defaultFontSizeLevel = 6;

	/**
	 * Changes only the reset target; the current fontSizeLevel stays as it is.
	 */
	public void setDefaultFontSizeLevel(int level) {
		this.defaultFontSizeLevel = level;
	}

	/**
	 * Same effect as setShowInfoBar.
	 */
	public void setShowBottomInfoBar(boolean show) {
		this.showInfoBar = show;
	}

	/**
	 * Same effect as setShowInfoBar.
	 */
	public void setBottomInfoBar(boolean show) {
		this.showInfoBar = show;
	}

	/**
	 * Same effect as setRealBookMode.
	 */
	public void setUseRealBook(boolean use) {
		this.realBookMode = use;
	}

	public boolean isRealBook() {
		return realBookMode;
	}

	public boolean isUseBgImage() {
		return useBgImage;
	}

	public boolean isUseBgImg() {
		return useBgImage;
	}

	/**
	 * Same effect as setTraditional.
	 */
	public void setFanti(boolean fanti) {
		this.traditional = fanti;
	}
}
