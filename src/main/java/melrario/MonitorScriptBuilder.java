package melrario;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * JS脚本拼接模块
 */
public class MonitorScriptBuilder {

    /** SDK脚本变量 */
    public static String sdkScript = "";

    /** 额外脚本变量 */
    public static String extraScript = "";

    /** SDK bridge脚本变量 */
    public static String bridgeScript = "";

    /**
     * 构建 JavaScript 脚本
     *
     * @param context Android 的上下文，用于访问 assets 目录下的文件
     * @param sdkName 可选的 SDK 文件路径，若为空，则使用默认路径
     * @param extraCode 额外的 JavaScript 代码，通常由外部传入
     * @param cache 为 false 时结果中不包含 SDK 脚本和额外脚本，并清空这两者
     * @return 拼接后的 JavaScript 脚本字符串
     */
    public static String buildScript(Context context, String sdkName, String extraCode, boolean cache) {
        // 如果 sdkScript 为空，则加载 SDK 文件
        if (TextUtils.isEmpty(sdkScript)) {
            // 如果 sdkName 为空，使用默认路径
            if (TextUtils.isEmpty(sdkName)) {
                // Loaded once and kept in the static field. An empty result from a failed read or
                // decryption is retried on the next call. A non-empty sdkName is read from the
                // file system, not from assets.
                sdkScript = decrypt(readBytes(context, "webview_monitor_js_file/hybrid-rangers-site-sdk.js", true), SdkConfig.SdkSecrets.getAesKey());
            } else {
                sdkScript = decrypt(readBytes(context, sdkName, false), SdkConfig.SdkSecrets.getAesKey());
            }
        }

        // 加载 Bridge 脚本
        if (TextUtils.isEmpty(bridgeScript)) {
            // Loaded once like the SDK script and never cleared here.
            bridgeScript = decrypt(readBytes(context, "webview_monitor_js_file/slardar_bridge.js", true), SdkConfig.SdkSecrets.getAesKey());
        }
        // 处理额外的 JS 代码
        extraScript = extraCode;
        extraScript = extraCode == null ? "" : extraCode;

        // 为 false 时清空 SDK 脚本和额外脚本
        if (!cache) {
            // With cache false the returned script carries only the bridge script, and the SDK
            // script is read and decrypted again on the next call.
            sdkScript = "";
            extraScript = "";
        }

        // 拼接最终的 JS 脚本
        String validateJs = "";
        // Wrapped in an immediately invoked function so its declarations stay local, and prefixed
        // so that the whole string runs as a javascript: URL.
        validateJs += " javascript:(  function(){ ";
        // 处理 SDK 脚本
        validateJs += sdkScript;
        validateJs += bridgeScript;
        // 额外脚本
        validateJs += extraScript;
        validateJs += " }  )() ";
        return validateJs;
    }

    /**
     * 读取文件的字节数据
     *
     * @param context Android 的上下文
     * @param fileName 文件名
     * @param isAsset 是否从 assets 目录读取文件
     * @return 文件的字节数据
     */
    public static byte[] readBytes(Context context, String fileName, boolean isAsset) {
        // Any open or read failure returns the bytes read so far, possibly none.
        byte[] bytes = new byte[1024];
        byte[] bytesData;
        InputStream inputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try {
            // 根据 isAsset 判断读取文件的方式
            if (isAsset) {
                inputStream = context.getAssets().open(fileName);  // 从 assets 目录读取文件
            } else {
                inputStream = new FileInputStream(fileName);  // 从文件系统读取文件
            }
            int len;
            // 循环读取文件并写入 ByteArrayOutputStream
            while ((len = inputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, len);
            }
        } catch (Exception e) {
            // 捕获异常，不进行处理
        } finally {
            // 关闭 InputStream
            try {
                // 如果 `inputStream` 不为 null，关闭它
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {}
        }
        // 返回字节数据
        bytesData = byteArrayOutputStream.toByteArray();
        return bytesData;
    }

    /**
     * 解密字节数组数据
     *
     * @param data 加密的字节数组
     * @param key 密钥
     * @return 解密后的字符串
     */
    public static String decrypt(byte[] data, String key) {
        // 初始化解密结果为空字符串
        String decryptData = "";
        try {
            // 创建密钥对象
            SecretKeySpec secretKey = null;
            // 创建解密结果字节数组
            byte[] decryptByte = new byte[0];
            // Any failure, including a key that is not 16, 24 or 32 bytes long, yields "". The key
            // and the result both use the platform default charset.
            try {
                // 将密钥转化为字节数组并创建密钥对象
                secretKey = new SecretKeySpec(key.getBytes(), "AES");
                // 获取 Cipher 实例，使用 AES 和 ECB PKCS5Padding 模式
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // 初始化 Cipher 实例用于解密
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                // 执行解密操作，得到解密后的字节数组
                decryptByte = cipher.doFinal(data);
            } catch (Exception e) {
                // 捕获异常，不进行处理
            }
            // 将解密后的字节数组转换为字符串
            decryptData = new String(decryptByte);
        } catch (Exception e) {}
        return decryptData;
    }

}
