/*
 * Stand-in for the native reading core (libUiControl.so, loaded by System.loadLibrary("UiControl")),
 * which no registry serves. This part reads a plain-text book: it guesses the file's encoding and
 * splits the text into chapters at heading lines; UMD, EPUB, MOBI and CHM books and the server's online
 * books come through UmdFile, EpubFile, MobiFile, ChmFile and OnlineBookFile.
 */
package uicontrol;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TxtBook {

	/** Encoding codes of LayoutCore.CHARSET_ENCODE_*. */
	public static final int ENCODE_UTF8 = 0;
	public static final int ENCODE_GBK = 1;
	public static final int ENCODE_UNICODE = 2;
	public static final int ENCODE_UNICODE_BIG = 4;

	/** A chapter without headings is cut into parts of about this many characters. */
	static final int PART_CHARS = 20000;

	private static final Pattern HEADING = Pattern.compile(
			"^[ \\t\\u3000]*(第[0-9０-９零〇一二三四五六七八九十百千万两]+[章节回卷集部篇].{0,30}"
					+ "|(chapter|CHAPTER|Chapter)[ \\t]+[0-9IVXLCivxlc]+.{0,40}"
					+ "|(序章|序言|楔子|引子|尾声|后记|番外).{0,20})[ \\t\\u3000]*$",
			Pattern.MULTILINE);

	public static class Chapter {
		public final String name;
		public final int start;
		public final int end;

		Chapter(String name, int start, int end) {
			this.name = name;
			this.start = start;
			this.end = end;
		}
	}

	public final String path;
	public final String title;
	public final String text;
	public final List<Chapter> chapters;

	private TxtBook(String path, String text) {
		this.path = path;
		this.title = titleOf(path);
		this.text = text;
		this.chapters = splitChapters(title, text);
	}

	/** A UMD, EPUB or MOBI book: its own title and chapters; without chapters, chapters as in plain text. */
	private TxtBook(String path, String title, String text, List<String> names, List<Integer> starts) {
		this.path = path;
		this.title = title != null && title.length() > 0 ? title : titleOf(path);
		this.text = text;
		List<Chapter> list = new ArrayList<>();
		int n = Math.min(starts.size(), names.size());
		for (int i = 0; i < n; i++) {
			int start = Math.min(starts.get(i), text.length());
			int end = i + 1 < n ? Math.min(starts.get(i + 1), text.length()) : text.length();
			list.add(new Chapter(names.get(i), start, Math.max(start, end)));
		}
		this.chapters = list.isEmpty() ? splitChapters(this.title, text) : list;
	}

	/**
	 * Null when the file can't be read.
	 */
	public static TxtBook open(String path) {
		if (path == null) {
			return null;
		}
		try {
			byte[] data = readAll(new File(path), Integer.MAX_VALUE);
			if (UmdFile.isUmd(data)) {
				UmdFile umd = UmdFile.parse(data);
				return umd == null ? null : new TxtBook(path, umd.title, umd.text, umd.chapterTitles, umd.chapterStarts);
			}
			if (MobiFile.isMobi(data)) {
				MobiFile mobi = MobiFile.parse(data);
				return mobi == null ? null : new TxtBook(path, mobi.title, mobi.text, mobi.chapterTitles, mobi.chapterStarts);
			}
			if (OnlineBookFile.isOnlineBook(data)) {
				OnlineBookFile online = OnlineBookFile.parse(data);
				return online == null ? null : new TxtBook(path, online.title, online.text, online.chapterTitles, online.chapterStarts);
			}
			if (ChmFile.isChm(data)) {
				ChmFile chm = ChmFile.parse(path);
				return chm == null ? null : new TxtBook(path, chm.title, chm.text, chm.chapterTitles, chm.chapterStarts);
			}
			if (EpubFile.isZip(data)) {
				EpubFile epub = EpubFile.parse(path);
				return epub == null ? null : new TxtBook(path, epub.title, epub.text, epub.chapterTitles, epub.chapterStarts);
			}
			return new TxtBook(path, decode(data));
		} catch (IOException e) {
			return null;
		}
	}

	public static String titleOf(String path) {
		String name = new File(path).getName();
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}

	static byte[] readAll(File file, int max) throws IOException {
		try (InputStream in = new FileInputStream(file)) {
			long size = Math.min(file.length(), max);
			byte[] data = new byte[(int) size];
			int n = 0;
			while (n < data.length) {
				int r = in.read(data, n, data.length - n);
				if (r < 0) {
					break;
				}
				n += r;
			}
			return n == data.length ? data : java.util.Arrays.copyOf(data, n);
		}
	}

	/**
	 * Byte-order marks first; then UTF-8 when the bytes are valid UTF-8, else GBK.
	 */
	public static int guessEncoding(byte[] data, int len) {
		if (len >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
			return ENCODE_UNICODE;
		}
		if (len >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
			return ENCODE_UNICODE_BIG;
		}
		if (len >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
			return ENCODE_UTF8;
		}
		// A sample may end inside a character: leave out an incomplete tail.
		int end = len;
		int back = 0;
		while (end > 0 && back < 3 && (data[end - 1] & 0xC0) == 0x80) {
			end--;
			back++;
		}
		if (end > 0 && (data[end - 1] & 0xC0) == 0xC0) {
			end--;
		} else {
			end = len;
		}
		try {
			StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
					.onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(data, 0, end));
			return ENCODE_UTF8;
		} catch (CharacterCodingException e) {
			return ENCODE_GBK;
		}
	}

	static String decode(byte[] data) {
		String s;
		switch (guessEncoding(data, data.length)) {
		case ENCODE_UNICODE:
			s = new String(data, 2, data.length - 2, StandardCharsets.UTF_16LE);
			break;
		case ENCODE_UNICODE_BIG:
			s = new String(data, 2, data.length - 2, StandardCharsets.UTF_16BE);
			break;
		case ENCODE_GBK:
			s = new String(data, Charset.forName("GBK"));
			break;
		default:
			int skip = data.length >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB ? 3 : 0;
			s = new String(data, skip, data.length - skip, StandardCharsets.UTF_8);
			break;
		}
		return s.replace("\r\n", "\n").replace('\r', '\n');
	}

	/**
	 * A chapter runs from one heading line to the next; text before the first heading is a chapter
	 * named after the book. Chapters longer than PART_CHARS without headings are cut at line ends.
	 */
	static List<Chapter> splitChapters(String title, String text) {
		List<Chapter> result = new ArrayList<>();
		List<int[]> heads = new ArrayList<>();
		Matcher m = HEADING.matcher(text);
		while (m.find()) {
			heads.add(new int[] { m.start(), m.end() });
		}
		int pos = 0;
		String name = title;
		for (int[] h : heads) {
			if (h[0] > pos && text.substring(pos, h[0]).trim().length() > 0) {
				addParts(result, name, text, pos, h[0]);
			}
			pos = h[0];
			name = text.substring(h[0], h[1]).trim();
		}
		addParts(result, name, text, pos, text.length());
		if (result.isEmpty()) {
			result.add(new Chapter(title, 0, text.length()));
		}
		return result;
	}

	private static void addParts(List<Chapter> out, String name, String text, int start, int end) {
		if (end - start <= PART_CHARS * 3 / 2) {
			out.add(new Chapter(name, start, end));
			return;
		}
		int part = 1;
		while (start < end) {
			int cut = Math.min(end, start + PART_CHARS);
			if (cut < end) {
				int nl = text.indexOf('\n', cut);
				cut = nl < 0 || nl >= end ? end : nl + 1;
			}
			out.add(new Chapter(part == 1 ? name : name + " (" + part + ")", start, cut));
			start = cut;
			part++;
		}
	}

	public int chapterCount() {
		return chapters.size();
	}

	public String chapterText(int index) {
		Chapter c = chapters.get(index);
		return text.substring(c.start, c.end);
	}

	public int length() {
		return text.length();
	}
}
