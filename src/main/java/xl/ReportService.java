/*
 * Builds each report call. It copies the form values into a string map and passes that map to
 * createRequest to get the sign, client and timestamp header values. It then hands headers and
 * fields to the ReportApi proxy from getInstance(). Each method returns a Call that has not been
 * run; the caller must execute or enqueue it.
 */
package xl;

import java.util.HashMap;
import java.util.Map;

import com.torbedor.iReader.nativeBookStore.model.Result;

import network.RequestHeaderParam;

import okhttp3.ResponseBody;

import pl.RetrofitService;

import retrofit2.Call;

public class ReportService extends RetrofitService<ReportApi> {

    public Call<ResponseBody> reportReadData(String readData, String uid, int reportType) {
        Map<String,String> params = new HashMap<>();
        params.put("read_data",readData);
        params.put("uid",uid);
        // The int goes into the map as its decimal string, so 2 becomes "2", the same text the
        // form field carries.
        params.put("report_type", String.valueOf(reportType));
        RequestHeaderParam headers = createRequest(false,params);
        return getInstance().report(headers.sign,headers.client
                ,headers.timestamp,readData,uid,reportType);
    }

    /** Reports one client event (e.g. 22 = rating button) with its value and JSON extra. */
    public Call<Result> reportEvent(int eventId, int value, String extra) {
        Map<String,String> params = new HashMap<>();
        params.put("event_id", String.valueOf(eventId));
        params.put("value", String.valueOf(value));
        params.put("extra", extra);
        RequestHeaderParam headers = createRequest(false,params);
        return getInstance().reportEvent(headers.sign,headers.client
                ,headers.timestamp,eventId,value,extra);
    }

    @Override
    public Class<ReportApi> getServiceClass() {
        return ReportApi.class;
    }
}
