package session

import com.torbedor.iReader.app.APP
import java.util.UUID

/**
 * The app's usage session. Each start gives APP.sessionId a new value, which the store's URLs
 * carry; activities start one when none is running (FragmentActivityBase.onStart).
 */
class SessionManager private constructor() {
    private var started = false

    fun isStarted(): Boolean = started

    fun start() {
        APP.sessionId = UUID.randomUUID().toString().replace("-", "")
        started = true
    }

    companion object {
        private val instance = SessionManager()

        fun getInstance(): SessionManager = instance
    }
}
