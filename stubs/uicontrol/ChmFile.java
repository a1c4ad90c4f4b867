/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves. This part reads a
 * CHM book through the app's own sf.ChmReader: the topics of its contents file (.hhc), in order, are
 * the chapters, each named as the contents name it, its text the page without tags, one paragraph a
 * line; without a contents file each page of the book is a chapter.
 */
package uicontrol;

import com.torbedor.iReader.JNI.parser.ChapterItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sf.BookIndex;
import sf.ChmEntry;
import sf.ChmReader;

public class ChmFile {

	public String title;
	public String text;
	public final List<String> chapterTitles = new ArrayList<>();
	/** Chapter starts, in characters of text. */
	public final List<Integer> chapterStarts = new ArrayList<>();

	public static boolean isChm(byte[] data) {
		return data.length >= 4 && data[0] == 'I' && data[1] == 'T' && data[2] == 'S' && data[3] == 'F';
	}

	/**
	 * Null when the file is no CHM book or can't be read.
	 */
	public static ChmFile parse(String path) {
		ChmReader chm = new ChmReader();
		File toc = null;
		try {
			chm.open(path, new File(path).getParent());
			if (!chm.parseFile(false)) {
				return null;
			}
			ArrayList<ChapterItem> topics = new ArrayList<>();
			if (chm.hasDefaultEntry()) {
				toc = File.createTempFile("toc", ".hhc");
				toc.delete();
				if (chm.extractDefaultEntry(toc.getPath())) {
					ArrayList<ChapterItem> parsed = new BookIndex().parseFile(toc.getPath(), chm.getEncoding());
					topics = parsed != null ? parsed : topics;
				}
			}
			if (topics.isEmpty()) {
				chm.collectChapters(topics);
			}
			ChmFile book = new ChmFile();
			StringBuilder sb = new StringBuilder();
			Set<ChmEntry> read = new HashSet<>();
			for (ChapterItem item : topics) {
				String local = ((ChmEntry) item).getPath();
				ChmEntry page = local == null ? null : chm.findEntry(local.replaceAll("#.*", ""));
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				if (page == null || !read.add(page) || !chm.writeEntry(out, page)) {
					continue;
				}
				String html = new String(out.toByteArray(), chm.getEncoding());
				int bodyAt = html.toLowerCase().indexOf("<body");
				String body = bodyAt < 0 ? html : html.substring(bodyAt);
				book.chapterStarts.add(sb.length());
				book.chapterTitles.add(item.mName);
				for (String line : EpubFile.plain(EpubFile.BREAK.matcher(body).replaceAll("\n")).split("\n")) {
					if (line.trim().length() > 0) {
						sb.append(line.trim()).append('\n');
					}
				}
			}
			book.text = sb.toString();
			return book;
		} catch (IOException | RuntimeException e) {
			return null;
		} finally {
			if (toc != null) {
				toc.delete();
			}
			try {
				chm.closeFile();
			} catch (IOException ignored) {
			}
		}
	}
}
