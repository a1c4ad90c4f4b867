/*
 * Sends a byte payload to a URL as one HTTP POST and returns the status code. post builds a client
 * with fixed timeouts and a network-check interceptor, buildForm joins the stored params, the
 * topic and the payload's MD5 into a text part, and buildBody frames that text and the payload
 * each behind a 4-byte length. The params map lives on the instance, so pairs added with addParam
 * go out with every later post on it, and post clears them only after an IOException.
 */
package logupload;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import ll.OkHttpClientBuilder;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class LogPoster {

    public static final int CONNECT_TIMEOUT_MS = 0x4e20;
    public static final int READ_TIMEOUT_MS = 0x1388;
    public static final String TOPIC_FIELD = "topic";
    public static final String MESSAGE_MD5_FIELD = "messageMD5";
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";

    /**
     * Shows a network-error toast when Device.getNetType() reports -1, but still passes the
     * request on, so the call itself decides whether it fails.
     */
    public static Response intercept(Interceptor.Chain chain) throws IOException {
        if (Device.getNetType() == -1) {
            APP.showToast(R.string.tip_net_error);
        }
        return chain.proceed(chain.request());
    }

    public HashMap<String, String> params = new HashMap<>();

    public static String randomString() {
        long i = 1;
        StringBuffer sb = new StringBuffer();
        while (i < 12) {
            long time = System.currentTimeMillis() + i;
            long move = time % 3;
            if (move == 0) {
                sb.append((char) time % 9);
            } else if (move == 1) {
                sb.append((char) (65 + time % 26));
            } else {
                sb.append((char) (97 + time % 26));
            }
            i++;
        }
        return sb.toString();
    }

    /**
     * Left-pads the unsigned hex value of one byte with zeros; b & 255 maps negative bytes into
     * 0..255, so with length 2, -1 gives "ff" and 10 gives "0a".
     */
    public final String toHex(byte b, int length) {
        String hex = Integer.toHexString(b & 255);
        if (hex.length() < length) {
            for (int i = 0; i < length - hex.length(); i++) {
                hex = "0" + hex;
            }
        }
        return hex;
    }

    public final OkHttpClient buildClient() {
        OkHttpClient.Builder okHttpClientBuilderOrg = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS) // 连接等待时间
                .readTimeout(30, TimeUnit.SECONDS) // 获取返回结果最长读取时间
                .writeTimeout(60, TimeUnit.SECONDS); // 往服务端写内容最长时间
        configureBuilder(okHttpClientBuilderOrg);
        okHttpClientBuilderOrg.addInterceptor(chain -> intercept(chain));
        return OkHttpClientBuilder.build(okHttpClientBuilderOrg);
    }

    public static void configureBuilder(OkHttpClient.Builder builder) {
    }

    /**
     * Hashes the bytes with MD5 and writes each of the 16 digest bytes as two hex digits, giving
     * 32 characters; a missing MD5 provider surfaces as an IOException.
     */
    public final String md5Hex(byte[] b) throws IOException {
        byte[] digestBytes;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(b);
            digestBytes = md.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException("Can't find algorithm of MD5!");
        }
        StringBuffer digest = new StringBuffer();
        for (byte b2 : digestBytes) {
            digest.append(toHex(b2, 2));
        }
        return digest.toString();
    }

    /**
     * Writes the int big-endian, high byte first: 300 becomes 00 00 01 2C.
     */
    public final byte[] intToBytes(int value) {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (value >>> 24);
        bytes[1] = (byte) (value >>> 16);
        bytes[2] = (byte) (value >>> 8);
        bytes[3] = (byte) (value >>> 0);
        return bytes;
    }

    /**
     * Lays out [4-byte text length][text][4-byte payload length][payload], so "a=b" with a 5-byte
     * payload gives 4+3+4+5 = 16 bytes; the text uses the platform default charset and its length
     * counts bytes, not characters.
     */
    public final byte[] buildBody(String textParts, byte[] binaryContent) throws IOException {
        byte[] textBytes = textParts.getBytes();
        ByteArrayOutputStream bout = new ByteArrayOutputStream();
        bout.write(intToBytes(textBytes.length));
        bout.write(textBytes);
        bout.write(intToBytes(binaryContent.length));
        bout.write(binaryContent);
        return bout.toByteArray();
    }

    public void addParam(String key, String value) throws IOException {
        // buildForm joins pairs with '=' and '&' without escaping, so either character in a key or
        // value would split the text part wrongly.
        if (key.indexOf("=") >= 0 || key.indexOf("&") >= 0 || value.indexOf("=") >= 0 || value.indexOf("&") >= 0) {
            throw new IOException("The parameter can not has '=' or '&'");
        }
        this.params.put(key, value);
    }

    /**
     * Returns 0 when an IOException stops the request before a status arrives; any other exception
     * propagates to the caller.
     */
    public int post(String topic, String url, byte[] arrayToPost) throws Exception {
        int statusCode = 0;
        try {
            OkHttpClient client = buildClient();
            byte[] bodyContent = buildForm(topic, arrayToPost);
            RequestBody body = RequestBody.create(MediaType.get(CONTENT_TYPE_FORM), bodyContent);
            Request request = new Request.Builder()
                    .post(body)
                    .url(url)
                    .build();
            Response response = client.newCall(request).execute();
            statusCode = response.code();
            response.close();
        } catch (IOException e) {
            e.printStackTrace();
            clearParams();
        }
        return statusCode;
    }

    public final byte[] buildForm(String topic, byte[] arrayToPost) throws IOException {
        StringBuilder textBody = new StringBuilder();
        // HashMap keeps no fixed key order, so the stored pairs come out in an unspecified order,
        // with topic and messageMD5 last: params {a=1} and topic "t" give
        // "a=1&topic=t&messageMD5=" plus the payload's 32-character hash.
        for (String key : this.params.keySet()) {
            textBody.append(key).append("=").append(this.params.get(key)).append("&");
        }
        textBody.append(TOPIC_FIELD).append("=").append(topic).append("&")
                .append(MESSAGE_MD5_FIELD).append("=").append(md5Hex(arrayToPost));
        return buildBody(textBody.toString(), arrayToPost);
    }

    public final void clearParams() {
        this.params.clear();
    }
}
