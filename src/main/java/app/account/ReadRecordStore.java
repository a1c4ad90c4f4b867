/*
 * Stores reading sessions in a local file, one record per line, and turns them into an upload
 * payload. saveRecord appends one JSON line per session. loadUploadPayload reads the lines back,
 * merges them per book id in first-seen order, and wraps them with the stored order id and the
 * user name. The order id is read from preferences at construction and again on every load.
 */
package app.account;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.RandomAccessFile;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ReadRecordStore {
    public String orderId;
    public String userName;

    public ReadRecordStore(String userName) {
        this.userName = userName;
        this.orderId = SPHelperTemp.getInstance().getString("Exp_Syn_Date_OrderId", "");
    }

    /**
     * Each call writes one record holding a single read action from openDate to closeDate; any I/O
     * error is swallowed and the session is lost.
     */
    public void saveRecord(String bookName, String bookId, String fileType, String endFlag, long openDate, long closeDate) {
        ReadRecord readRecord = new ReadRecord(bookId, bookName, fileType, endFlag);
        readRecord.addReadAction(openDate, closeDate);
        JSONObject json = readRecord.toJson();
        if (json != null) {
            String content = json.toString();
            if (!TextUtils.isEmpty(content)) {
                try {
                    // Each record ends with \r\n, which readLine on load treats as one line break.
                    String line = content + "\r\n";
                    File file = new File(StatKeys.lexpPath);
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    RandomAccessFile randomAccessFile = new RandomAccessFile(StatKeys.lexpPath, "rw");
                    // Seeking to the current length makes the write an append, so earlier lines
                    // stay intact.
                    randomAccessFile.seek(file.length());
                    randomAccessFile.write(line.getBytes("UTF-8"));
                    randomAccessFile.close();
                } catch (Exception e) {
                }
            }
        }
    }

    public String loadUploadPayload() {
        String payload = "";
        try {
            File file = new File(StatKeys.lexpPath);
            if (file.exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                Map recordsByBookId = new LinkedHashMap();
                try {
                while (true) {
                    String line = bufferedReader.readLine();
                    // Reading stops at end of file or at the first empty line, so records after a
                    // blank line are not loaded.
                    if (TextUtils.isEmpty(line)) {
                        break;
                    }
                    ReadRecord readRecord = new ReadRecord();
                    // A line that is not valid JSON is skipped.
                    JSONObject lineJson;
                    try {
                        lineJson = new JSONObject(line);
                    } catch (JSONException e) {
                        continue;
                    }
                    // Lines that fromJson rejects are skipped.
                    if (readRecord.fromJson(lineJson)) {
                        // Later lines for a known book add their actions to the first record.
                        // endFlag becomes "1" if any line has it and is never reset, so flags 0,
                        // 1, 0 for one book merge to 1.
                        if (recordsByBookId.containsKey(readRecord.bookId)) {
                            ReadRecord firstRecord = (ReadRecord) recordsByBookId.get(readRecord.bookId);
                            if (readRecord.endFlag.equals("1")) {
                                firstRecord.endFlag = readRecord.endFlag;
                            }
                            firstRecord.addAllActions(readRecord.readActions);
                        } else {
                            recordsByBookId.put(readRecord.bookId, readRecord);
                        }
                    }
                }
                } finally {
                    bufferedReader.close();
                }
                // Re-read here so that a change to the stored order id made since construction
                // reaches the payload.
                this.orderId = SPHelperTemp.getInstance().getString("Exp_Syn_Date_OrderId", "");
                // No records, or an empty user name, yields an empty string.
                if ((recordsByBookId.size() != 0) && (!TextUtils.isEmpty(this.userName))) {
                    JSONObject payloadJson = new JSONObject();
                    payloadJson.put("orderId", this.orderId);
                    payloadJson.put("userName", this.userName);
                    JSONArray uploadItems = new JSONArray();
                    for (Map.Entry entry : (Set<Map.Entry>) recordsByBookId.entrySet()) {
                        uploadItems.put(((ReadRecord) entry.getValue()).toJson());
                    }
                    payloadJson.put("uploadItems", uploadItems);
                    payload = payloadJson.toString();
                }
            }
        } catch (Exception e) {
        }
        // Any exception thrown before the payload is assembled also yields an empty string.
        return payload;
    }
}
