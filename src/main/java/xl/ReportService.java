package xl;

import ak.BaseService;
import ak.SignUtil;

import cj.SignResult;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class ReportService extends BaseService<ReportApi> {

    /**
     * Signs exactly the three fields sent in the form, with report_type as its decimal string, so
     * names and values must stay in step with ReportApi.
     */
    public Call<ResponseBody> reportReadData(String readData, String uid, int reportType) {
        Map<String,String> params = new HashMap<>();
        params.put("read_data",readData);
        params.put("uid",uid);
        params.put("report_type", String.valueOf(reportType));
        SignResult headers = SignUtil.sign(false,params);
        return getApi().report(headers.sign,headers.client
                ,headers.timestamp,readData,uid,reportType);
    }

    @Override
    public Class<ReportApi> getApiClass() {
        return ReportApi.class;
    }
}
