/*
 * Fetches the user's cloud book list with a synchronous GET on url, using the inherited request
 * channel. Event 0 is reported through notifyError, and event 6 hands the raw bytes to
 * parseResponse. parseResponse unzips them, decodes UTF-8 JSON and turns each "res" entry into a
 * CloudRecord. It keeps records with a nonzero noteNum, sorts them with CloudUtil.byUpdateTimeDesc
 * and passes them to listener.onSuccess.
 */
package th;

import com.torbedor.net.OnHttpEventListener;

import em.ZipUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

import vm.HttpChannel;
import model.CloudRecord;

/**
 * 根据userid 和token 获取书籍列表
 */

public class CloudBookFetch extends CloudBookSync {
    public CloudBookFetch(String url, String user, String token) {
        super(null, url, user, token);
    }

    @Override
    public void doWork() {
        // 请求服务端
        request.setListener(new OnHttpEventListener() {

            @Override
            public void onHttpEvent(HttpChannel httpChannel, int eventType,
                                          Object param) {
                switch (eventType) {
                    case 0:
                        notifyError(eventType);
                        break;
                    case 6:
                        parseResponse((byte[]) param);
                        break;
                }
            }

        });
        // Other event types are dropped by the switch above.
        request.getSync(url);
    }

    @Override
    public void notifyError(int errorCode) {
        if (listener != null) {
            listener.onResult(errorCode);
        }
    }

    public final void parseResponse(byte[] payload) {
        try {
            payload = ZipUtils.unzipBytes(payload);
            String ret = new String(payload, "UTF-8");
            JSONObject json = new JSONObject(ret);

            String status = json.optString("status", "");

            JSONArray vers = null;
            // A status other than "0" produces no callback at all, neither success nor error.
            if (status.equals("0")) {
                vers = json.optJSONArray("res");
                int len = (vers == null) ? 0 : vers.length();

                ArrayList<CloudRecord> list = new ArrayList<CloudRecord>();
                for (int i = 0; i < len; i++) {
                    JSONObject ver = vers.getJSONObject(i);

                    CloudRecord v = new CloudRecord();
                    v.parse(ver);
                    // Records without notes are left out: noteNum values 2, 0 and 5 leave two
                    // records in the list.
                    if (v.noteNum != 0) {
                        list.add(v);
                    }
                }
                // Lists of zero or one entry are passed on unsorted.
                if (list.size() > 1) {
                    Collections.sort(list, CloudUtil.byUpdateTimeDesc());
                }
                if (listener != null) {
                    listener.onSuccess(list);
                }
            }
        } catch (Exception ex) {
            // Failures are printed and reported to the listener as an error.
            ex.printStackTrace();
            notifyError(0);
        }
    }

}
