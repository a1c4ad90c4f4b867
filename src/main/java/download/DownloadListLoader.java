/*
 * Fetches the list of downloadable items for one file type over HTTP, turns its JSON into
 * DownloadInfo entries and reports the outcome to a Listener. fetchForType starts an HttpChannel
 * whose events come back through onFetchEvent. Event 5 passes the response body to parseList, and
 * event 0 reports a failure. parseList registers each accepted entry with DownloadManager before
 * the whole list is delivered, and cancel stops and drops the current channel.
 */
package download;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;


import java.io.File;
import java.util.ArrayList;
import ni.DownloadInfo;

import vm.HttpChannel;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadListLoader {
    public HttpChannel fetcher;
    public Listener listener;

    /**
     * On success it receives event 5 with the parsed list; on a request or parse failure it
     * receives event 0 with a null list.
     */
    public interface Listener {
        void onResult(int event, ArrayList<DownloadInfo> list);

    }

    public DownloadListLoader(Listener listener) {
        this.listener = listener;
    }

    /**
     * Other event codes are ignored, so the listener hears nothing until event 0 or 5 arrives.
     */
    private void onFetchEvent(HttpChannel channel, int event, Object data) {
        if (event == 0) {
            if (this.listener != null) {
                this.listener.onResult(0, null);
                return;
            }
            return;
        } else if (event == 5) {
            parseList((String) data);
        }
    }

    /**
     * A type of 0 starts no request, so the listener is never called. Any other type number is
     * appended directly to the list URL before the shared parameters are added.
     */
    public void fetchForType(int fileType) {
        if (fileType != 0) {
            String url = URL.appendURLParam(URL.URL_DOWNLOAD_LIST + fileType);
            this.fetcher = new HttpChannel();
            this.fetcher.setOnHttpEventListener((channel, event, data) -> onFetchEvent(channel, event, data));
            this.fetcher.getUrlString(url);
        }
    }

    public void cancel() {
        if (this.fetcher != null) {
            this.fetcher.cancel();
        }
        this.fetcher = null;
    }

    /**
     * Accepts a name only if it is a single path segment. "a.ttf" passes, while "a/b.ttf" fails
     * because File.getName returns "b.ttf" and no longer equals the input; "." and ".." are
     * rejected outright.
     */
    private static boolean isSingleName(String name) {
        return !".".equals(name) && !"..".equals(name) && name.equals(new File(name).getName());
    }

    /**
     * Any exception, such as a missing required key, abandons the whole list and reports event 0.
     * By then addNovel has already been called for the entries processed before the failure.
     */
    public final void parseList(String data) {
        try {
            ArrayList<DownloadInfo> arrayList = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(data);
            JSONArray jsonArray = jsonObject.getJSONArray("Result");
            int length = jsonArray == null ? 0 : jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // Entries with a nonzero Hidden flag are skipped; an absent flag counts as
                // visible.
                if (item.optInt("Hidden", 0) != 0) {
                    continue;
                }
                int type = item.getInt("Type");
                int version = item.optInt("ver", 0);
                String showName = item.getString("ShowName");
                String fileName = item.getString("FileName");
                String imageUrl = item.optString("ImageUrl", "");
                String downloadUrl = item.getString("DownloadUrl");
                String introduce = item.optString("Introduce", "");
                String crc = item.optString("Crc", "");
                String lowLimitVersion = item.optString("LowLimitVersion", "");
                String size = item.optString("Size", "");
                // Both names are used to build file paths below, so an entry with either name
                // spanning more than one path segment is dropped.
                if (!isSingleName(fileName) || !isSingleName(showName)) {
                    continue;
                }
                // Types 8, 9, 10, 12 and 13 prefix the file name; for example, type 9 with "a.ttf"
                // becomes "ko_a.ttf". The prefixed name feeds the download and font paths and is
                // the name stored in the info.
                if (type == 8) {
                    fileName = "ru_" + fileName;
                } else if (type == 9) {
                    fileName = "ko_" + fileName;
                } else if (type == 10) {
                    fileName = "th_" + fileName;
                } else if (type == 12) {
                    fileName = "vi_" + fileName;
                } else if (type == 13) {
                    fileName = "es_" + fileName;
                }
                String filePath = FileDownloadConfig.getDownloadPath(fileName);
                DownloadInfo info = new DownloadInfo(type, filePath, 0, downloadUrl, imageUrl, fileName, size, lowLimitVersion, crc, introduce, version, showName, true, null);
                // str names a second place an installed copy would live. It is the font path for
                // types isFontType accepts, the skin's zy.skin for type 2, and empty otherwise.
                String str = "";
                if (DownloadInfo.isFontType(type)) {
                    str = FileDownloadConfig.getFontFilePath(fileName);
                } else if (type == 2) {
                    str = FileDownloadConfig.getSkinFilePath(showName) + File.separator + "zy.skin";
                }
                // Finding either the downloaded file or the installed copy marks the entry as
                // status 4 (done) before it is registered.
                if (FILE.isExist(filePath) || FILE.isExist(str)) {
                    info.fileInfo.status = 4;
                }
                info.isSelected = true;

                DownloadManager.getInstance().addNovel(info);
                arrayList.add(info);
            }
            if (this.listener != null) {
                this.listener.onResult(5, arrayList);
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onResult(0, null);
            }
        }
    }
}
