/*
 * Gets the register result by sending the device id and the device info for the app context to the
 * service's loginByToken call.
 */
package accountregister

import app.api.BaseRepository
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.DeviceInfor
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.read.kt.account.model.AccountRegisterBody

class AccountRegisterRepository : BaseRepository() {

    suspend fun register() : Result<AccountRegisterBody> {
        return service().loginByToken(DeviceInfor.getDeviceId(), DeviceInfor.getDeviceInfo(APP.getAppContext()))
    }
}
