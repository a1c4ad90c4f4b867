/*
 * Stand-in for the native reading core (libUiControl.so), which no registry serves. This part reads
 * an EPUB book: META-INF/container.xml names the package file, whose spine lists the XHTML files in
 * reading order; each file is a chapter, named by its first heading (else its title), its text the
 * body without tags, one paragraph a line.
 */
package uicontrol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EpubFile {

	private static final Pattern TAG = Pattern.compile("<([a-zA-Z:]+)\\b([^>]*)>");
	private static final Pattern ATTR = Pattern.compile("([a-zA-Z:-]+)\\s*=\\s*[\"']([^\"']*)[\"']");
	private static final Pattern HEADING = Pattern.compile("<(h[1-6]|title)\\b[^>]*>(.*?)</\\1>",
			Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	static final Pattern BREAK = Pattern.compile("</(p|div|h[1-6]|li|tr)>|<br\\s*/?>", Pattern.CASE_INSENSITIVE);

	public String title;
	public String text;
	public final List<String> chapterTitles = new ArrayList<>();
	/** Chapter starts, in characters of text. */
	public final List<Integer> chapterStarts = new ArrayList<>();

	public static boolean isZip(byte[] data) {
		return data.length >= 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4;
	}

	/**
	 * Null when the file is no EPUB (no container or package file) or can't be read.
	 */
	public static EpubFile parse(String path) {
		try (ZipFile zip = new ZipFile(path)) {
			String container = read(zip, "META-INF/container.xml");
			String opfPath = container == null ? null : attrs(container, "rootfile").get("full-path");
			String opf = opfPath == null ? null : read(zip, opfPath);
			if (opf == null) {
				return null;
			}
			String base = opfPath.substring(0, opfPath.lastIndexOf('/') + 1);
			Map<String, String> hrefs = new HashMap<>();
			List<String> spine = new ArrayList<>();
			Matcher m = TAG.matcher(opf);
			while (m.find()) {
				Map<String, String> a = attrs(m.group(2));
				if (m.group(1).endsWith("item") && a.containsKey("id")) {
					hrefs.put(a.get("id"), a.get("href"));
				} else if (m.group(1).endsWith("itemref") && a.containsKey("idref")) {
					spine.add(a.get("idref"));
				}
			}
			EpubFile epub = new EpubFile();
			Matcher t = Pattern.compile("<dc:title[^>]*>(.*?)</dc:title>", Pattern.DOTALL).matcher(opf);
			epub.title = t.find() ? plain(t.group(1)).trim() : null;
			StringBuilder sb = new StringBuilder();
			for (String id : spine) {
				String html = hrefs.get(id) == null ? null : read(zip, base + hrefs.get(id));
				if (html == null) {
					continue;
				}
				int bodyAt = html.toLowerCase().indexOf("<body");
				String body = bodyAt < 0 ? html : html.substring(bodyAt);
				Matcher h = HEADING.matcher(body);
				Matcher ht = HEADING.matcher(html);
				String name = h.find() ? h.group(2) : ht.find() ? ht.group(2) : "";
				epub.chapterStarts.add(sb.length());
				epub.chapterTitles.add(plain(name).trim());
				for (String line : plain(BREAK.matcher(body).replaceAll("\n")).split("\n")) {
					if (line.trim().length() > 0) {
						sb.append(line.trim()).append('\n');
					}
				}
			}
			epub.text = sb.toString();
			return epub;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	private static Map<String, String> attrs(String xml, String tag) {
		Matcher m = TAG.matcher(xml);
		while (m.find()) {
			if (m.group(1).equals(tag)) {
				return attrs(m.group(2));
			}
		}
		return new HashMap<>();
	}

	private static Map<String, String> attrs(String s) {
		Map<String, String> a = new HashMap<>();
		Matcher m = ATTR.matcher(s);
		while (m.find()) {
			a.put(m.group(1), m.group(2));
		}
		return a;
	}

	/** Tags dropped, the common entities replaced. */
	static String plain(String html) {
		return html.replaceAll("(?s)<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#160;", " ").replace("&nbsp;", " ").replace("&amp;", "&");
	}

	private static String read(ZipFile zip, String name) throws IOException {
		ZipEntry e = zip.getEntry(name);
		if (e == null) {
			return null;
		}
		try (InputStream in = zip.getInputStream(e)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
