package app.upload;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 为重写 DataOutputStream close 方法
 */
public class FormDataOutputStream extends DataOutputStream {

    public FormDataOutputStream(OutputStream out) {
        super(out);
    }

    /**
     * close 为空方法，由 closeStream 进行真实的关闭调用。
     */
    public void closeStream() throws IOException {
        super.close();
    }

    /**
     * No-op so callers' close() leaves the underlying stream open until closeStream runs.
     */
    @Override
    public void close() {
        // 什么都不做
        // Do nothing
    }
}
