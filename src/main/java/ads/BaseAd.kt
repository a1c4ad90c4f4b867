/*
 * Base for ads that expose a view and a bundle, with status starting at DEFAULT_STATUS (12).
 */
package ads

import android.os.Bundle
import android.view.View

abstract class BaseAd {
    /* 广告状态 */
    var status = adDefaultStatus()
        set(status) {
            field = status
        }

    abstract fun view(): View?

    abstract fun bundle(): Bundle?

}
