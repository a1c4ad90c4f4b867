package app.log;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.read.R;

/**
 * auto turn page tip
 * 
 *
 */
public class AutoScrollHelper {

	public static AutoScrollHelper instance;

	/**
	 * Lazily created singleton; creation is guarded by the class lock.
	 */
	public static AutoScrollHelper getInstance() {
		synchronized (AutoScrollHelper.class) {
			if (instance == null) {
				instance = new AutoScrollHelper();
			}

			return instance;
		}
	}

	/**
	 * Shows the auto turn page tip at most three times, counting from the
	 * device default.
	 */
	public synchronized void autoScroll() {

		// get the auto-turn page attempts
		int defaultValue = Integer.parseInt(Device.autoScrollNumDefault);
		int num = SPHelperTemp.getInstance().getInt(
				"AutoScrollNum", defaultValue);
		// Shows the tip while the stored count is in [default, default + 3). For example, a
		// default of 0 shows it for counts 0, 1 and 2, then never again.
		if (num >= defaultValue && num < (defaultValue + 3)) {
			num++;
			SPHelperTemp.getInstance().setInt("AutoScrollNum", num);
			APP.showToast(R.string.tip_auto_scroll);
		}
	}
}
