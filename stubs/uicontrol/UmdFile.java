/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves. This part reads
 * a UMD book: its '#' records (id, flag, length, data) give the title and name the '$' blocks that
 * follow them (chapter offsets 0x83, chapter titles 0x84, block index 0x81, cover 0x82, page
 * offsets 0x87); the other '$' blocks are the text, zlib-compressed UTF-16LE in pieces.
 */
package uicontrol;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class UmdFile {

	public static final int MAGIC = 0xDE9A9B89;
	private static final int REC_TITLE = 0x02;
	private static final int REC_INDEX = 0x81;
	private static final int REC_COVER = 0x82;
	private static final int REC_CHAPTER_OFFSETS = 0x83;
	private static final int REC_CHAPTER_TITLES = 0x84;
	private static final int REC_PAGE_OFFSETS = 0x87;

	public String title;
	/** The text, paragraphs ended by '\n'. */
	public String text;
	public final List<String> chapterTitles = new ArrayList<>();
	/** Chapter starts, in characters of text. */
	public final List<Integer> chapterStarts = new ArrayList<>();

	public static boolean isUmd(byte[] data) {
		return data.length >= 4 && ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt(0) == MAGIC;
	}

	/**
	 * Null when the records run past the end of the file or a text block doesn't inflate.
	 */
	public static UmdFile parse(byte[] data) {
		ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
		in.position(4);
		UmdFile umd = new UmdFile();
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		int owner = 0;
		try {
			while (in.remaining() > 0) {
				int tag = in.get();
				if (tag == '#') {
					int id = in.getShort() & 0xFFFF;
					in.get(); // flag
					byte[] body = new byte[(in.get() & 0xFF) - 5];
					in.get(body);
					owner = id;
					if (id == REC_TITLE) {
						umd.title = new String(body, StandardCharsets.UTF_16LE);
					}
				} else if (tag == '$') {
					in.getInt(); // check id
					byte[] body = new byte[in.getInt() - 9];
					in.get(body);
					if (owner == REC_CHAPTER_OFFSETS) {
						ByteBuffer b = ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
						while (b.remaining() >= 4) {
							umd.chapterStarts.add(b.getInt() / 2);
						}
					} else if (owner == REC_CHAPTER_TITLES) {
						for (int p = 0; p < body.length; ) {
							int len = body[p] & 0xFF;
							umd.chapterTitles.add(new String(body, p + 1, len, StandardCharsets.UTF_16LE));
							p += len + 1;
						}
					} else if (owner != REC_INDEX && owner != REC_COVER && owner != REC_PAGE_OFFSETS) {
						content.write(inflate(body));
					}
					owner = 0;
				} else {
					return null;
				}
			}
		} catch (RuntimeException | DataFormatException | java.io.IOException e) {
			return null;
		}
		umd.text = new String(content.toByteArray(), StandardCharsets.UTF_16LE).replace('\u2029', '\n')
				.replace("\r\n", "\n").replace('\r', '\n');
		return umd;
	}

	private static byte[] inflate(byte[] body) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(body);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		while (!inflater.finished()) {
			int n = inflater.inflate(buf);
			if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				break;
			}
			out.write(buf, 0, n);
		}
		inflater.end();
		return out.toByteArray();
	}
}
