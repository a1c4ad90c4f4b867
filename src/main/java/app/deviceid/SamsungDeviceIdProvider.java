/*
 * Sets up BaseDeviceIdProvider for a device-ID service in another package. createIntent names that
 * service's component explicitly, and the superclass gets the same package name. createQuery
 * converts the bound IBinder through IDeviceIdService.Stub.fromBinder and reads the identifier
 * with getId on the Proxy. Any exception from that read propagates into ServiceCaller.call, which
 * returns null.
 */
package app.deviceid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import samsung.IDeviceIdService;

/**
 * com.samsung.android.deviceidservice
 */
public final class SamsungDeviceIdProvider extends BaseDeviceIdProvider<IDeviceIdService> {
    public SamsungDeviceIdProvider() {
        super("com.samsung.android.deviceidservice");
    }

    @Override
    public ServiceCaller.Query<IDeviceIdService, String> createQuery() {
        return new ServiceCaller.Query<IDeviceIdService, String>() {
            @Override
            public String query(IDeviceIdService service) throws Exception {
                return ((IDeviceIdService.Stub.Proxy) service).getId();
            }

            @Override
            public IDeviceIdService asService(IBinder iBinder) {
                return IDeviceIdService.Stub.fromBinder(iBinder);
            }
        };
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
        return intent;
    }
}
