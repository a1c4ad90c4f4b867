/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves. This part reads
 * an online book as the server stand-in (stubs/server) sends it: a book file
 * {"format":"ireader-stub-book/1","book_id","name","author","chapters":[{"id","index","name","text"?}]} that holds the
 * chapter list, and chapter files {"format":"ireader-stub-chapter/1","index","name","text"} that
 * appendChapFile merges into it. A chapter not merged yet shows only its name.
 */
package uicontrol;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class OnlineBookFile {

	static final String BOOK_FORMAT = "ireader-stub-book/";
	static final String CHAPTER_FORMAT = "ireader-stub-chapter/";

	public String title;
	/** The store's id and author of the book, as the server wrote them into the file. */
	public int bookId;
	public String author;
	public String text;
	public final List<String> chapterTitles = new ArrayList<>();
	public final List<Integer> chapterStarts = new ArrayList<>();

	private static JsonObject read(byte[] data, String format) {
		String s = new String(data, StandardCharsets.UTF_8);
		if (!s.startsWith("{") || !s.contains("\"format\":\"" + format)) {
			return null;
		}
		try {
			JsonElement e = JsonParser.parseString(s);
			return e.isJsonObject() ? e.getAsJsonObject() : null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static boolean isOnlineBook(byte[] data) {
		return read(data, BOOK_FORMAT) != null;
	}

	public static OnlineBookFile parse(byte[] data) {
		JsonObject book = read(data, BOOK_FORMAT);
		if (book == null) {
			return null;
		}
		OnlineBookFile f = new OnlineBookFile();
		f.title = book.has("name") ? book.get("name").getAsString() : null;
		f.bookId = book.has("book_id") ? book.get("book_id").getAsInt() : 0;
		f.author = book.has("author") ? book.get("author").getAsString() : "";
		StringBuilder sb = new StringBuilder();
		if (!book.has("chapters") || !book.get("chapters").isJsonArray()) {
			return null;
		}
		for (JsonElement e : book.getAsJsonArray("chapters")) {
			JsonObject c = e.getAsJsonObject();
			f.chapterStarts.add(sb.length());
			f.chapterTitles.add(c.get("name").getAsString());
			sb.append(c.get("name").getAsString()).append('\n');
			if (c.has("text")) {
				sb.append(c.get("text").getAsString()).append('\n');
			}
		}
		f.text = sb.toString();
		return f;
	}

	/** False for a chapter of an online book file that has no text merged in yet; true for other files. */
	public static boolean holdsChapter(String bookPath, int index) {
		try {
			JsonObject book = read(TxtBook.readAll(new File(bookPath), Integer.MAX_VALUE), BOOK_FORMAT);
			JsonArray chapters = book == null ? null : book.getAsJsonArray("chapters");
			return chapters == null || index < chapters.size() && chapters.get(index).getAsJsonObject().has("text");
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}

	/** Puts the chapter file's text into the book file, at the chapter of the same index. */
	public static boolean append(String bookPath, String chapterPath) {
		try {
			JsonObject book = read(TxtBook.readAll(new File(bookPath), Integer.MAX_VALUE), BOOK_FORMAT);
			JsonObject chapter = read(TxtBook.readAll(new File(chapterPath), Integer.MAX_VALUE), CHAPTER_FORMAT);
			if (book == null || chapter == null) {
				return false;
			}
			JsonArray chapters = book.getAsJsonArray("chapters");
			int index = chapter.get("index").getAsInt();
			if (index < 0 || index >= chapters.size()) {
				return false;
			}
			chapters.get(index).getAsJsonObject().addProperty("text", chapter.get("text").getAsString());
			// written beside it, then moved over it: a reader opening the book meanwhile never reads half a file
			File merged = new File(bookPath + ".merging");
			try (FileOutputStream out = new FileOutputStream(merged)) {
				out.write(book.toString().getBytes(StandardCharsets.UTF_8));
			}
			java.nio.file.Files.move(merged.toPath(), new File(bookPath).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING,
					java.nio.file.StandardCopyOption.ATOMIC_MOVE);
			return true;
		} catch (IOException | RuntimeException e) {
			return false;
		}
	}
}
