package this_;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;

public class IdStore {
    /**
     * Ids whose stored files UdidCleaner removes, reading this list by index.
     */
    public final ArrayList<String> ids = new ArrayList<>();

    // Removes the "<name>.dat" file under the directory resolved for the given id
    public final void deleteFile(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            File file = new File(path.IReader.reading(str).append(File.separator).append(str2).append(".dat").toString());
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
