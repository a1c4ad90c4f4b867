/*
 * Passes every DocumentReader call unchanged to the engine given to its constructor, and returns
 * that engine's results as they are. ReaderManager.setEngine always stores one of these wrappers
 * around the chosen engine rather than the engine itself.
 */
package office;

public class ReaderWrapper implements DocumentReader {
    /**
     * Wrapped engine, fixed at construction and public. If it is null, every call on the wrapper
     * throws NullPointerException.
     */
    public final DocumentReader engine;

    public ReaderWrapper(DocumentReader engine) {
        this.engine = engine;
    }

    @Override
    public void setOpenMode(int mode) {
        engine.setOpenMode(mode);
    }

    @Override
    public void setSendSaveBroadcast(boolean arg) {
        engine.setSendSaveBroadcast(arg);
    }

    @Override
    public void setSendCloseBroadcast(boolean arg) {
        engine.setSendCloseBroadcast(arg);
    }

    @Override
    public void setPackageName(String arg) {
        engine.setPackageName(arg);
    }

    @Override
    public void setClearBuffer(boolean arg) {
        engine.setClearBuffer(arg);
    }

    @Override
    public void setClearTrace(boolean arg) {
        engine.setClearTrace(arg);
    }

    @Override
    public void setClearFile(boolean arg) {
        engine.setClearFile(arg);
    }

    @Override
    public void setProgress(float progress) {
        engine.setProgress(progress);
    }

    @Override
    public void setAutoJump(boolean arg) {
        engine.setAutoJump(arg);
    }

    @Override
    public void setSavePath(String path) {
        engine.setSavePath(path);
    }

    @Override
    public void setZoom(int val) {
        engine.setZoom(val);
    }

    @Override
    public void setScrollX(int val) {
        engine.setScrollX(val);
    }

    @Override
    public void setScrollY(int val) {
        engine.setScrollY(val);
    }

    @Override
    public boolean openFile(String path) {
        // The open result comes straight from the wrapped engine, so success means whatever that
        // engine reports.
        return engine.openFile(path);
    }
}
