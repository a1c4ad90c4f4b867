package switches

import com.torbedor.iReader.DB.SPHelper

/**
 * Remote switch: whether readers still on the default page effect get the replacement effect.
 * Off unless the stored switch says otherwise.
 */
class PageEffectSwitch {
    companion object {
        const val KEY = "switch_replace_default_page_effect"

        fun shouldReplaceDefaultEffect(): Boolean = SPHelper.getInstance().getBoolean(KEY, false)
    }
}
