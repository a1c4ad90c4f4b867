package push

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import com.torbedor.iReader.fcm.FcmMessagingService

/**
 * Starts push at launch: subscribes this install to the global topic and fetches the FCM token,
 * which FcmMessagingService stores and uploads for the signed-in user.
 */
object PushInitializer {

    /** listener is told nothing yet; the launch screen passes null. */
    @JvmStatic
    fun init(listener: Any?, context: Context) {
        FirebaseMessaging.getInstance().subscribeToTopic(FcmMessagingService.TOPIC_GLOBAL)
        FcmMessagingService.fetchToken()
    }
}
