/*
 * Serializable record of one highlight or note in a book, with start and end positions as strings
 * and longs, a color, an optional remark, a summary and the book it belongs to. Its type follows
 * only from whether a remark is present.
 */
package com.torbedor.iReader.JNI.runtime;

import android.graphics.Region;
import android.text.TextUtils;

import java.io.Serializable;

public class BookHighLight implements Serializable {
	private static final long serialVersionUID = -9112877215493961620L;

	/**
	 * Negative type values, unlike the 0-2 highlight types below, which getType uses.
	 */
	public static final int TYPE_ENGINE_SELECT = -1;
	public static final int TYPE_ENGINE_KEYWORDS = -2;
	public static final int TYPE_ENGINE_PARAGRAPH = -3;
	public static final int TYPE_GRAPH_KEYWORD = -5;
	public static final int DEFAULT_COLOR = 0xFFFF7200;

	public static final int TYPE_HIGHLIGHT_LINE = 0;
	public static final int TYPE_HIGHLIGHT_REMARK = 1;
	public static final int TYPE_HIGHLIGHT_ = 2;

	public long id;
	public String positionS; 
	public String positionE;
	public int color;
	public String remark;
	public String summary; 
	public long positionSL;
	public long positionEL;
	public long bookId;
	public long style;

	/**
	 * Regions for drawing the mark and the highlight.
	 */
	public Region mMarkPath; 
	public Region mHighLightPath;
	/**
	 * An empty or null remark means a plain line highlight; any text makes it a remark.
	 */
	public int getType()
	{
		return TextUtils.isEmpty(remark)?TYPE_HIGHLIGHT_LINE:TYPE_HIGHLIGHT_REMARK;
	}

	public void setSummary(String summary)
	{
		this.summary = summary;
	}

	public static int getType(String remark)
	{
		return TextUtils.isEmpty(remark)?TYPE_HIGHLIGHT_LINE:TYPE_HIGHLIGHT_REMARK;
	}

}
