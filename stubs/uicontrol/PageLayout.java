/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves. This part lays
 * a chapter's text out in lines and pages for the page size, font size, spacing and margins that
 * the reader sets.
 */
package uicontrol;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class PageLayout {

	public static class Line {
		/** Chapter offsets of the line's first character and of the character after its last. */
		public int start;
		public int end;
		public float x;
		public float baseline;
		public float top;
		public float bottom;
	}

	public static class Page {
		public final List<Line> lines = new ArrayList<>();
		public int start;
		public int end;
	}

	private final Paint paint;
	private final boolean measured;

	public PageLayout(float fontSize) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(fontSize);
		// Without native graphics the width of text is not measured: estimate it from the size.
		measured = paint.measureText("MMMMMMMMMM") > fontSize * 2;
	}

	public float charWidth(char c) {
		if (measured) {
			return paint.measureText(String.valueOf(c));
		}
		float size = paint.getTextSize();
		if (c == '\t') {
			return size;
		}
		return c < 0x2E80 ? size * 0.55f : size;
	}

	/**
	 * Pages of text for a content box of width w and height h whose top left is (left, top).
	 * Paragraphs are the text's lines; blank ones are skipped, and each paragraph starts indented.
	 */
	public List<Page> paginate(String text, float left, float top, float w, float h, float lineSpacePer,
			float sectSpacePer, float indentChars) {
		List<Page> pages = new ArrayList<>();
		Paint.FontMetrics fm = paint.getFontMetrics();
		float size = paint.getTextSize();
		float ascent = fm.ascent < 0 ? -fm.ascent : size * 0.8f;
		float lineH = size * (1 + Math.max(0, lineSpacePer));
		float sectGap = size * Math.max(0, sectSpacePer);
		float indent = size * Math.max(0, indentChars);
		Page page = new Page();
		float y = top;
		int pos = 0;
		int n = text.length();
		while (pos < n) {
			int paraEnd = text.indexOf('\n', pos);
			if (paraEnd < 0) {
				paraEnd = n;
			}
			int s = pos;
			while (s < paraEnd && Character.isWhitespace(text.charAt(s))) {
				s++;
			}
			int e = paraEnd;
			while (e > s && Character.isWhitespace(text.charAt(e - 1))) {
				e--;
			}
			boolean first = true;
			while (s < e) {
				float x0 = first ? left + indent : left;
				int cut = breakLine(text, s, e, left + w - x0);
				if (y + lineH > top + h + 0.5f && !page.lines.isEmpty()) {
					close(page, pages);
					page = new Page();
					y = top;
				}
				Line line = new Line();
				line.start = s;
				line.end = cut;
				line.x = x0;
				line.top = y;
				line.baseline = y + ascent;
				line.bottom = y + size;
				page.lines.add(line);
				y += lineH;
				s = cut;
				while (s < e && text.charAt(s) == ' ') {
					s++;
				}
				first = false;
			}
			if (!first) {
				y += sectGap;
			}
			pos = paraEnd + 1;
		}
		if (!page.lines.isEmpty() || pages.isEmpty()) {
			close(page, pages);
		}
		pages.get(pages.size() - 1).end = n;
		return pages;
	}

	private static void close(Page page, List<Page> pages) {
		if (page.lines.isEmpty()) {
			page.start = pages.isEmpty() ? 0 : pages.get(pages.size() - 1).end;
			page.end = page.start;
		} else {
			page.start = pages.isEmpty() ? 0 : page.lines.get(0).start;
			page.end = page.lines.get(page.lines.size() - 1).end;
		}
		if (!pages.isEmpty()) {
			pages.get(pages.size() - 1).end = page.start;
		}
		pages.add(page);
	}

	/**
	 * End of the line that starts at s: as many characters as fit in width, at least one; a Latin
	 * word is not cut when the text line has a space to break at (a word longer than the room
	 * left runs on to its end).
	 */
	private int breakLine(String text, int s, int e, float width) {
		float used = 0;
		int i = s;
		while (i < e) {
			float cw = charWidth(text.charAt(i));
			if (used + cw > width && i > s) {
				break;
			}
			used += cw;
			i++;
		}
		if (i < e && isWordChar(text.charAt(i)) && isWordChar(text.charAt(i - 1))) {
			int sp = i;
			while (sp > s && text.charAt(sp - 1) != ' ') {
				sp--;
			}
			if (sp > s) {
				i = sp;
			} else if (text.lastIndexOf(' ', e - 1) >= s) {
				// No space on the line before the cut, but the text line has one: the word runs on
				// to its end and the line breaks at a space.
				while (i < e && isWordChar(text.charAt(i))) {
					i++;
				}
			}
		}
		return i;
	}

	private static boolean isWordChar(char c) {
		return c < 0x2E80 && Character.isLetterOrDigit(c);
	}
}
