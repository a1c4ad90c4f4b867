package gl;

import com.torbedor.iReader.app.APP;

/**
 * Runs the magazine update check off the UI thread, with the books the provider hands in.
 */
public class MagicUpdateTask {

    public void execute(UpdateItemProvider provider) {
        APP.runOnBackground(() -> BookUpdateChecker.getInstance().checkUpdate(provider));
    }
}
