/*
 * Registers the device's account on a background IO coroutine, allowing at most one attempt per
 * two-minute window. registerAccount claims the window under a lock on the manager, asks
 * AccountRegisterRepository for the result, and passes an ok body to saveAccount. saveAccount
 * turns the body's token into a value with TokenBuilder, logs in the shared Account instance, and
 * then updates its zyeid.
 */
package accountregister

import com.torbedor.iReader.account.Account
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.kt.account.model.AccountRegisterBody
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import token.TokenBuilder

class AccountRegisterManager {
    private val registerRepository = AccountRegisterRepository()

    fun getRepository() = registerRepository

    /**
     * Time of the last claimed attempt. Its initial 0 makes the first call due, and it is only
     * written inside the synchronized block.
     */
    private var lastRegisterTime: Long = 0L

    fun registerAccount(name: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val now = System.currentTimeMillis()
            // at most one register request every two minutes
            val due = synchronized(this@AccountRegisterManager) {
                (abs(now - lastRegisterTime) >= 2 * 60 * 1000).also { if (it) lastRegisterTime = now }
            }
            // The window is claimed before the request is sent, so a failed or non-ok request
            // still blocks further attempts for two minutes.
            if (due) {
                val result = getRepository().register()
                if (result.isOk) {
                    saveAccount(result.body)
                }
            }
        }
    }

    /**
     * Returns true only after login and updateZyeid both run. An exception from building the token
     * or logging in is printed and gives false, which registerAccount does not check.
     */
    fun saveAccount(root: AccountRegisterBody): Boolean {
        return try {
            LOG.E("http", "result " + root.name)
            val acc = Account.getInstance()
            val tokenValue = TokenBuilder().build(root.token)
            acc.login(root.name, root.reg_type, root.nick, tokenValue.toString())
            Account.getInstance().updateZyeid(root.zyeid)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
