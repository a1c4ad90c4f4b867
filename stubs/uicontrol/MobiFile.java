/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves. This part reads
 * a MOBI book: a Palm database whose record 0 holds the PalmDOC header (compression, record count)
 * and the MOBI header (text encoding, full name); records 1..n hold the HTML text, uncompressed or
 * PalmDOC-compressed, with trailing entries that the header's extra flags announce. Chapters are
 * the parts between page breaks, named by their first heading.
 */
package uicontrol;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MobiFile {

	private static final Pattern HEADING = Pattern.compile("<h[1-6]\\b[^>]*>(.*?)</h[1-6]>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern BREAK = Pattern.compile("</(p|div|h[1-6]|li)>|<br\\s*/?>", Pattern.CASE_INSENSITIVE);

	public String title;
	public String text;
	public final List<String> chapterTitles = new ArrayList<>();
	/** Chapter starts, in characters of text. */
	public final List<Integer> chapterStarts = new ArrayList<>();

	public static boolean isMobi(byte[] data) {
		return data.length >= 78 && new String(data, 60, 8, StandardCharsets.ISO_8859_1).equals("BOOKMOBI");
	}

	/**
	 * Null for an encrypted book, an unknown compression, or records that run past the file.
	 */
	public static MobiFile parse(byte[] data) {
		try {
			ByteBuffer in = ByteBuffer.wrap(data);
			int records = in.getShort(76) & 0xFFFF;
			int r0 = in.getInt(78);
			int compression = in.getShort(r0) & 0xFFFF;
			int textRecords = in.getShort(r0 + 8) & 0xFFFF;
			if (in.getShort(r0 + 12) != 0 || (compression != 1 && compression != 2) || textRecords >= records) {
				return null;
			}
			int headerLength = in.getInt(r0 + 20);
			Charset charset = in.getInt(r0 + 28) == 65001 ? StandardCharsets.UTF_8 : Charset.forName("windows-1252");
			int extraFlags = headerLength >= 0xE4 ? in.getShort(r0 + 0xF2) & 0xFFFF : 0;
			ByteArrayOutputStream html = new ByteArrayOutputStream();
			for (int i = 1; i <= textRecords; i++) {
				int start = in.getInt(78 + i * 8);
				int end = i + 1 < records ? in.getInt(78 + (i + 1) * 8) : data.length;
				int size = end - start;
				for (int f = extraFlags >> 1; f != 0; f >>= 1) {
					if ((f & 1) != 0) {
						size -= trailingSize(data, start + size);
					}
				}
				if ((extraFlags & 1) != 0) {
					size -= (data[start + size - 1] & 3) + 1;
				}
				if (compression == 1) {
					html.write(data, start, size);
				} else {
					unpack(data, start, start + size, html);
				}
			}
			MobiFile mobi = new MobiFile();
			mobi.title = new String(data, r0 + in.getInt(r0 + 84), in.getInt(r0 + 88), charset);
			StringBuilder sb = new StringBuilder();
			for (String part : new String(html.toByteArray(), charset).split("(?i)<mbp:pagebreak[^>]*>")) {
				Matcher h = HEADING.matcher(part);
				String lines = plain(BREAK.matcher(part).replaceAll("\n"));
				if (lines.trim().isEmpty()) {
					continue;
				}
				mobi.chapterStarts.add(sb.length());
				mobi.chapterTitles.add(h.find() ? plain(h.group(1)).trim() : mobi.title);
				for (String line : lines.split("\n")) {
					if (line.trim().length() > 0) {
						sb.append(line.trim()).append('\n');
					}
				}
			}
			mobi.text = sb.toString();
			return mobi;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The size of a trailing entry that ends at end: a number written backwards, 7 bits a byte. */
	private static int trailingSize(byte[] data, int end) {
		int result = 0;
		for (int shift = 0; shift < 28; shift += 7) {
			int b = data[--end] & 0xFF;
			result |= (b & 0x7F) << shift;
			if ((b & 0x80) != 0) {
				break;
			}
		}
		return result;
	}

	/** PalmDOC decompression: literals, runs of literals, back references, and space + letter pairs. */
	private static void unpack(byte[] in, int i, int end, ByteArrayOutputStream out) {
		byte[] buf = new byte[8192];
		int n = 0;
		while (i < end) {
			int c = in[i++] & 0xFF;
			if (buf.length - n < 16) {
				buf = java.util.Arrays.copyOf(buf, buf.length * 2);
			}
			if (c >= 1 && c <= 8) {
				for (int k = 0; k < c && i < end; k++) {
					buf[n++] = in[i++];
				}
			} else if (c < 0x80) {
				buf[n++] = (byte) c;
			} else if (c >= 0xC0) {
				buf[n++] = ' ';
				buf[n++] = (byte) (c ^ 0x80);
			} else if (i < end) {
				int pair = (c << 8) | (in[i++] & 0xFF);
				int dist = (pair >> 3) & 0x7FF;
				int len = (pair & 7) + 3;
				if (buf.length - n < len) {
					buf = java.util.Arrays.copyOf(buf, buf.length * 2 + len);
				}
				for (int k = 0; k < len && dist > 0 && dist <= n; k++) {
					buf[n] = buf[n - dist];
					n++;
				}
			}
		}
		out.write(buf, 0, n);
	}

	private static String plain(String html) {
		return html.replaceAll("(?s)<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#160;", " ").replace("&nbsp;", " ").replace("&amp;", "&");
	}
}
