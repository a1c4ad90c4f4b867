/*
 * Caches head URLs per book as an ordered map from page id to URL, and saves each book to its own
 * text file. The file is named by book id and account user name, with one "paintId###url" line per
 * page. getInstance gives the shared instance. addChapterUrl stores only the first non-empty URL
 * for each page. loadFromFile adds entries from the file only for pages whose epub file does not
 * exist yet. removeAndSave drops a book from memory and, because its map is then gone, deletes its
 * file.
 */
package qh;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pm.StringUtil;

public class ChapterUrlCache
{

    public ConcurrentHashMap<String, LinkedHashMap<Integer, String>> chapterUrls = new ConcurrentHashMap<String, LinkedHashMap<Integer, String>>();

    public static ChapterUrlCache instance = null;

    /**
     * Creates the instance on first use and checks again inside the class lock, so two racing
     * first calls build only one.
     */
    public static ChapterUrlCache getInstance()
    {
        if (instance == null)
        {
            synchronized (ChapterUrlCache.class)
            {
                if (instance != null)
                    return instance;
                instance = new ChapterUrlCache();
            }
        }
        return instance;
    }

    /**
     * Creates the book's map on its first URL. An existing page entry is never overwritten, and
     * insertion order becomes the order saved to file.
     */
    public void addChapterUrl(String cartoonId, int chapterId, String headURL)
    {
        // URLs that StringUtil.isNullWord rejects are never stored.
        if (StringUtil.isNullWord(headURL))
            return;
        LinkedHashMap<Integer, String> urlMap;

        boolean hasContains = chapterUrls.containsKey(cartoonId);
        if (!hasContains)
        {
            urlMap = new LinkedHashMap<Integer, String>();
            chapterUrls.put(cartoonId, urlMap);
        } else
        {
            urlMap = chapterUrls.get(cartoonId);
        }
        boolean chapterContains = urlMap.containsKey(chapterId);
        if (!chapterContains)
            urlMap.put(chapterId, headURL);
    }

    /**
     * Returns the cached map itself, so changes made through it change the cache; returns null for
     * an unknown book.
     */
    public LinkedHashMap<Integer, String> getChapterMap(String cartoonId){
        return chapterUrls.get(cartoonId);
    }


    /**
     * Returns "" for an unknown book, but null for a known book that lacks the page.
     */
    public String getChapterUrl(String cartoonId, int chapterId)
    {
        if (chapterUrls.containsKey(cartoonId))
        {
            return chapterUrls.get(cartoonId).get(chapterId);
        }
        return "";

    }

    /**
     * Split as a regular expression in loadFromFile; "#" has no special meaning there, so it
     * matches literally.
     */
    public static final String SEPARATOR = "###";

    public void loadChapters(String cartoonId)
    {
        loadFromFile(cartoonId);
    }

    /**
     * Does nothing when the book or page is missing, and does not save.
     */
    public void removeChapter(String cartoonId, int paintId)
    {
        LinkedHashMap<Integer, String> urlMap = null;

        boolean hasContains = chapterUrls.containsKey(cartoonId);
        if (hasContains)
            urlMap = chapterUrls.get(cartoonId);
        if (urlMap != null)
            urlMap.remove(paintId);
    }

    public void removeAndSave(String cartoonId)
    {
        chapterUrls.remove(cartoonId);
        saveToFile(cartoonId);
    }

    public void persist(String cartoonId)
    {
        saveToFile(cartoonId);
    }

    public void saveToFile(String cartoonId)
    {
        String baseDir = PATH.getBaseDir();
        // Each user gets a separate file per book; page 12 is written as the line "12###" followed
        // by its URL.
        String filePath = baseDir + "icu_" + cartoonId + "_" + Account.getInstance().getUserName();
        if (!FILE.isDirExist(baseDir))
            FILE.createDir(baseDir);
        BufferedWriter writer = null;
        LinkedHashMap<Integer, String> chapterUrlMap = chapterUrls.get(cartoonId);
        if (chapterUrlMap != null && chapterUrlMap.size() > 0)
        {
            File file = new File(filePath);
            try
            {
                // Any write error is swallowed, which can leave a partly written file.
                writer = new BufferedWriter(new FileWriter(file));
                file.createNewFile();
                for (Map.Entry<Integer, String> entry : chapterUrlMap.entrySet())
                {
                    StringBuilder sbuilder = new StringBuilder();
                    int paintId = entry.getKey();
                    String url = entry.getValue();
                    sbuilder.append(paintId).append(SEPARATOR).append(url);
                    writer.write(sbuilder.toString());
                    writer.newLine();
                }
            } catch (Exception e)
            {
            } finally
            {
                FILE.close(writer);
            }
        } else
        {
            // An empty or missing map deletes the file instead of writing an empty one.
            FILE.delete(filePath);
        }
    }

    public void loadFromFile(String cartoonId)
    {
        String baseDir = PATH.getBaseDir();
        String filePath = baseDir + "icu_" + cartoonId + "_" + Account.getInstance().getUserName();
        BufferedReader reader = null;
        try
        {
            // A missing file throws FileNotFoundException, an IOException, so nothing is loaded.
            reader = new BufferedReader(new FileReader(filePath));
            String txt;
            while ((txt = reader.readLine()) != null)
            {
                if (StringUtil.isNullWord(txt))
                    continue;
                String[] elements = txt.split(SEPARATOR);
                // A URL containing "###" splits into more than two parts, and a line with nothing
                // after the separator leaves one part once split drops trailing empties; both
                // lines are skipped. A non-numeric id throws NumberFormatException, which is not
                // caught here.
                if (elements.length == 2)
                {
                    int paintId = Integer.parseInt(elements[0]);
                    String url = elements[1];
                    // Added through addChapterUrl, so entries already in memory win and blank URLs
                    // are skipped.
                    if (!FILE.isExist(PATH.getEpubPath(cartoonId, String.valueOf(paintId))))
                        addChapterUrl(cartoonId, paintId, url);
                }
            }
        } catch (IOException e)
        {
        } finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                } catch (IOException e)
                {
                }
            }
        }
    }
}
