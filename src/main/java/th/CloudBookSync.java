/*
 * Builds a batch sync request from a list of local book ids. Each book whose LocalBookRecord loads
 * adds one CloudUtil.buildSyncJson entry and is stored in records under its uniqueId. send() UTF-8
 * encodes and zips the JSON, installs a listener and posts it raw to url. Events 5 and 6 go to
 * onResponse and event 0 goes to notifyError. onResponse unzips the reply and, on status "0", runs
 * a NoteParser per "res" entry with records, so parsed notes resolve to local book ids. doWork
 * must therefore fill records before the response arrives.
 */
package th;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import em.ZipUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import pm.StringUtil;
import vm.HttpChannel;
import model.CloudRecord;
import wh.LocalBookRecord;

/**
 * 批量同步书籍信息接口：对比详细数据
 */
public class CloudBookSync extends AbsTask {
    /**
     * Insertion-ordered map from uniqueId to the loaded local record. It is rebuilt by each
     * doWork, and NoteParser.fillRecord reads it to turn a server bookid into a local bookId.
     */
    public LinkedHashMap<String, LocalBookRecord> records;

    public CloudBookSync(ArrayList<Long> list, String url, String user, String token) {
        super(list, user, token, url);
    }

    @Override
    public void doWork() {
        records = new LinkedHashMap<String, LocalBookRecord>();
        LocalBookRecord bs;
        try {
            // A null id list still sends a request, with an empty versionlist "[]".
            int len = ids == null ? 0 : ids.size();
            StringBuilder json = new StringBuilder();
            json.append('{');
            // Produces a body of the form {"usr":"...","rgt":"...","versionlist":[entry,entry]}.
            json.append("\"").append("usr").append("\"").append(":").append("\"")
                    .append(user).append("\"").append(",");
            json.append("\"").append("rgt").append("\"").append(":").append("\"")
                    .append(token)
                    .append("\"").append(",");

            json.append("\"").append("versionlist").append("\"").append(":");
            json.append('[');
            for (int i = 0; i < len; i++) {
                long id = ids.get(i);
                bs = new LocalBookRecord(id);
                // Ids whose record fails to load are skipped entirely: they are neither sent nor
                // added to records.
                if (bs.load()) {
                    String summary = bs.getBookmarkData();
                    String remark = bs.getNoteData();
                    String md5Note = MD5.getMD5(remark);
                    String md5Bmk = MD5.getMD5(summary);
                    // Blank bookmark or note data is sent with the fixed hash string in place of
                    // the MD5 of its text.
                    if (StringUtil.isBlank(summary))
                        md5Bmk = "670b14728ad9902aecba32e22fa4f6bd";
                    if (StringUtil.isBlank(remark))
                        md5Note = "670b14728ad9902aecba32e22fa4f6bd";
                    // A separator precedes every item except the first one added.
                    if (!records.isEmpty())
                        json.append(",");
                    json.append(CloudUtil.buildSyncJson(bs.uniqueId, md5Bmk, md5Note, summary, remark));

                    // A repeated uniqueId appears twice in the JSON, but only its last record
                    // stays in the map.
                    records.put(bs.uniqueId, bs);
                }
            }
            json.append(']');
            json.append('}');

            // 请求服务端
            LOG.I("Cloud", "Restore:" + json.length());
            // Any exception while building ends doWork without a request or a listener call.
            send(json.toString());
        } catch (Exception ex) {
        }
    }

    public void onResponse(Object usr) {
        // Replies are processed only when isStale() returns true.
        if (!isStale()) return;

        byte[] payload = ZipUtils.unzipBytes((byte[]) usr);
        try {
            String ret = new String(payload, "UTF-8");
            JSONObject json = new JSONObject(ret);
            String status = json.optString("status", "");
            String msg = json.optString("msg", "");
            JSONArray vers = json.optJSONArray("res");
            if (status.equals("0")) {
                ArrayList<CloudRecord> list = new ArrayList<CloudRecord>();

                int len = (vers == null) ? 0 : vers.length();
                for (int i = 0; i < len; i++) {
                    JSONObject ver = vers.getJSONObject(i);
                    if (ver == null) {
                        continue;
                    }
                    NoteParser parser = new NoteParser();
                    // Passing records lets each parser map the server bookid to a local bookId and
                    // write to that book's rows.
                    parser.parse(records, ver);
                    CloudRecord record = parser.record;
                    list.add(record);

                }
                if (listener != null) {
                    listener.onSuccess(list);
                }
            } else {
                notifyError(0);
            }
        } catch (Exception ex) {
            // Decode or parse failures are printed and reported to the listener as error 0.
            ex.printStackTrace();
            notifyError(0);
        }
    }

    public void notifyError(int errorId) {
        if (listener != null) {
            listener.onResult(errorId);
        }
    }

    public void send(String json) {
        // A blank body sends nothing and calls no listener.
        if (StringUtil.isBlank(json)) {
            return;
        }

        try {
            byte[] payload = json.getBytes("UTF-8");
            payload = ZipUtils.zipBytes(payload);
            request.setListener(new OnHttpEventListener() {
                @Override
                public void onHttpEvent(HttpChannel httpChannel, int eventType,
                                        Object param) {
                    // Events 5 and 6 both carry the zipped reply bytes to onResponse; other types
                    // are ignored.
                    switch (eventType) {
                        case 0:
                            notifyError(eventType);
                            break;
                        case 5:
                        case 6: {
                            onResponse(param);
                            break;
                        }
                    }
                }
            });
            request.postBytesRaw(url, payload);
        } catch (Exception ex) {
        }
    }
}
