package invite

/**
 * Keeps when an invite banner was last shown in this session.
 */
class InviteBannerHelper private constructor() {
    var lastShownAt = 0L
        private set

    fun onBannerShown() {
        lastShownAt = System.currentTimeMillis()
    }

    companion object {
        private val instance = InviteBannerHelper()

        @JvmStatic
        fun getInstance(): InviteBannerHelper = instance
    }
}
