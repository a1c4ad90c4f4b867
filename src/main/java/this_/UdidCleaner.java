/*
 * Runnable that, for each id held in the IdStore, deletes the stored files for six identifier
 * names such as openudid and device_id.
 */
package this_;

public class UdidCleaner implements Runnable {
    public final IdStore store;

    public UdidCleaner(IdStore idStore) {
        this.store = idStore;
    }

    @Override
    public void run() {
        try {
            int i = 0;
            while (i < this.store.ids.size()) {
                // Each deletion has its own try, so one failing file does not stop the rest; ids
                // are read by index against the current size, so ids appended during the run are
                // processed as well.
                for (String str : new String[]{"openudid", "clientudid", "serial_number", "sim_serial_number", "udid", "device_id"}) {
                    try {
                        this.store.deleteFile(this.store.ids.get(i), str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                i++;
            }
        } catch (Exception unused) {
        }
    }
}
