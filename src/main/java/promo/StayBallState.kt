package promo

import com.torbedor.read.kt.model.ActivityCommonInfo

/**
 * Which "stay" balls the store home may float, as bits: 4 the invite ball, 2 the tiered
 * limited-time top-up, 1 the retain prize. A ball the user closed stays hidden for the session.
 */
object StayBallState {
    const val RETAIN = 1
    const val GEAR_LIMIT = 2
    const val INVITE = 4

    private var status = 0
    private var retainHidden = false
    private var limitHidden = false
    private var gearHidden = false

    @JvmStatic
    fun getStatus(): Int = status

    @JvmStatic
    fun setStayBallStatus(status: Int) {
        this.status = status
    }

    @JvmStatic
    fun setRetainHidden(hidden: Boolean) {
        retainHidden = hidden
        if (hidden) status = status and RETAIN.inv()
    }

    @JvmStatic
    fun setLimitHidden(hidden: Boolean) {
        limitHidden = hidden
        if (hidden) status = status and INVITE.inv()
    }

    @JvmStatic
    fun setGearHidden(hidden: Boolean) {
        gearHidden = hidden
        if (hidden) status = status and GEAR_LIMIT.inv()
    }

    /** The balls the server's activity info offers and the user has not closed; kept as status. */
    @JvmStatic
    fun computeStatus(info: ActivityCommonInfo?): Int {
        var bits = 0
        if (info != null) {
            val invitees = info.invitationEntry?.invitees
            if (invitees != null && invitees.canShow() && !limitHidden) bits = bits or INVITE
            if (info.recharge_floatingwindow != null && !gearHidden) bits = bits or GEAR_LIMIT
            if (info.toRetain?.receivePrize != null && !retainHidden) bits = bits or RETAIN
        }
        status = bits
        return bits
    }
}
