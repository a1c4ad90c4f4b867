/*
 * Sends a delete request for cloud items. doWork builds a JSON body for either one book with its
 * unique checks or several books, compresses it with ZipUtils and posts it on the channel that
 * AbsTask.run created. Channel event 0 reaches the listener as onResult(0). Event 6 carries the
 * response bytes, which handleResponse turns into onSuccess or onResult(0).
 */
package th;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import em.ZipUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class DeleteTask extends AbsTask {
    public int actionType;
    public ArrayList<String> uniqueList;
    public String unique;
    public ArrayList<String> bookUniques;

    /**
     * Single-book form: unique is the book id and uniqueKeys fill its uniquecheks array.
     */
    public DeleteTask(int type, String unique, ArrayList<String> uniqueKeys, String usr, String rgt, String url) {
        super(null, usr, rgt, url);
        this.uniqueList = uniqueKeys;
        this.actionType = type;
        this.unique = unique;
        this.bookUniques = null;
    }

    /**
     * Multi-book form: uniqueList is null here, so each book's uniquecheks array is empty.
     */
    public DeleteTask(int type, ArrayList<String> uniques, String usr, String rgt, String url) {
        super(null, usr, rgt, url);
        this.actionType = type;
        this.bookUniques = uniques;
        this.unique = "";
        this.uniqueList = null;
    }

    @Override
    public void doWork() {
        String postBody = null;
        int uniqueCount = bookUniques == null ? 0 : bookUniques.size();
        // Exactly one source must be present. Both a unique and a list, or neither, leave the body
        // empty, and the method returns without posting or telling the listener.
        if (!pm.StringUtil.isBlank(unique) && uniqueCount == 0) {
            postBody = buildSingleJson(unique);
        } else if (pm.StringUtil.isBlank(unique) && uniqueCount != 0) {
            postBody = buildBooksPayload();
        }
        postBody = postBody == null ? "" : postBody;
        LOG.I(CloudUtil.CLOUD, "Delete:" + postBody.length());
        if (pm.StringUtil.isBlank(postBody)) {
            return;
        }
        try {
            // The body is UTF-8 encoded and compressed before posting; any exception here,
            // including one from the post, is dropped with no listener call.
            byte[] data = postBody.getBytes("UTF-8");
            data = ZipUtils.zipBytes(data);
            request.setListener(new OnHttpEventListener() {

                @Override
                public void onHttpEvent(vm.HttpChannel task, int what, Object data) {
                    switch (what) {
                        case 0:
                            if (listener != null) {
                                listener.onResult(what);
                            }
                            break;
                        case 6:
                            // The cast assumes event 6 carries a byte array.
                            handleResponse((byte[]) data);
                            break;
                        default:
                            break;
                    }
                }
            });
            request.postBytesRaw(url, data);
        } catch (Exception e) {
        }
    }

    public final String buildSingleJson(String unique) {
        return buildDeleteJson(buildItemJson(unique));
    }

    public final String buildItemJson(String unique) {
        // For example, actionType 1, unique "12" and uniqueList ["a","b"] give
        // {"type":1,"bookid":"12","uniquecheks":["a","b"]}; values are inserted without JSON
        // escaping.
        return "{\"" + CloudUtil.TYPE + "\":" + actionType + ",\"" + CloudUtil.BOOK_ID + "\":\"" + unique
                + "\",\"" + CloudUtil.UNIQUE_CHECKS + "\":" + buildUniquesJson() + "}";
    }

    public final String buildUniquesJson() {
        StringBuilder builder = new StringBuilder();
        // A null or empty list gives [].
        int uniqueSize = uniqueList == null ? 0 : uniqueList.size();
        builder.append('[');
        for (int i = 0; i < uniqueSize; i++) {
            builder.append("\"");
            builder.append(uniqueList.get(i));
            builder.append("\"");
            if (i < uniqueSize - 1) {
                builder.append(',');
            }
        }
        return builder.append(']').toString();
    }

    public final String buildDeleteJson(String bookItems) {
        // Wraps the comma-joined items with the user and token, e.g.
        // {"usr":"u","rgt":"t","delItems":[item1,item2]}.
        return "{\"" + CloudUtil.USER + "\":\"" + user + "\",\"" + CloudUtil.RIGHTS + "\":\"" + token + "\",\"" + CloudUtil.DEL_ITEMS + "\":[" + bookItems + "]}";
    }

    public final String buildBooksPayload() {
        StringBuilder builder = new StringBuilder();
        int count = bookUniques == null ? 0 : bookUniques.size();
        for (int i = 0; i < count; i++) {
            String bookUnique = bookUniques.get(i);
            // Every book shares the same actionType and uniqueList.
            builder.append(buildItemJson(bookUnique));
            if (i < count - 1) {
                builder.append(',');
            }
        }
        return buildDeleteJson(builder.toString());
    }

    /**
     * Only status "0" counts as success. optString turns a numeric 0 into "0". Any other status
     * reports result 0, and so does a body that cannot be decoded or parsed.
     */
    public final void handleResponse(byte[] responseBody) {
        try {
            String decoded = new String(responseBody, "UTF-8");
            JSONObject payload = new JSONObject(decoded);
            String code = payload.optString(CloudUtil.STATUS, "");
            payload.optString(CloudUtil.MSG, "");
            if (code.equals("0")) {
                if (listener != null) {
                    listener.onSuccess(null);
                }
            } else {
                if (listener != null) {
                    listener.onResult(0);
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onResult(0);
            }
        }
    }
}
