package extensions

import com.torbedor.iReader.app.APP
import com.torbedor.iReader.tools.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException

/**
 * Converts this dip value to pixels using the application context, so the result follows the
 * display density.
 */
val Int.dip: Int
    get() = Util.dipToPixel(APP.getAppContext(), this)

val Int.dp: Int
    get() = this.dip

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = this.dip

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = dp.dip

fun Int.dp2px(): Int = this.dip

/**
 * Runs [block] on the main dispatcher. A failure shows the network error toast and is then passed to [onError].
 */
fun launchCatching(
        scope: CoroutineScope? = null,
        onError: ((Throwable) -> Unit)? = null,
        block: suspend CoroutineScope.() -> Unit
) {
    (scope ?: CoroutineScope(Dispatchers.Main)).launch(Dispatchers.Main) {
        // Every Throwable from block except cancellation is caught here, so failures never reach the
        // scope's exception handler.
        runCatching { block() }.onFailure {
            if (it is CancellationException) throw it
            // The toast is shown for every failure, before onError runs.
            APP.showToast(com.torbedor.read.R.string.net_error_toast)
            onError?.invoke(it)
        }
    }
}
