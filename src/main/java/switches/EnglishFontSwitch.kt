package switches

import com.torbedor.iReader.DB.SPHelper

/**
 * Remote switch: whether English books default to a serif font. Off unless the stored switch says
 * otherwise.
 */
class EnglishFontSwitch {
    companion object {
        const val KEY = "switch_english_serif_font"

        fun useSerifFont(): Boolean = SPHelper.getInstance().getBoolean(KEY, false)
    }
}
