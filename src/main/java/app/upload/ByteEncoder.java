package app.upload;

/**
 * 数据编码接口
 */
public interface ByteEncoder {

    /**
     * 将数据编码为字符串
     */
    public String encode(String source,byte[] buffer);

}
