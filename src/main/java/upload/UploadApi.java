/*
 * Network service declarations for a plain GET with a query map, a POST with a raw body and a
 * header list, and a multipart POST built from a map of named parts. Each call targets the full
 * URL passed with @Url instead of a path relative to the base URL.
 */
package upload;

import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.QueryMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

public interface UploadApi {
    @GET
    Call<TypedInput> get(
            @Url String url,
            @QueryMap Map<String, String> params);

    @POST
    Call<TypedInput> postBody(
            @Url String url,
            @Body TypedOutput body,
            @HeaderList List<Header> headers);

    /**
     * Map keys become part names, and each TypedOutput supplies its own body and mime type;
     * UploadRequest sends its parts through this call.
     */
    @Multipart
    @POST
    Call<TypedInput> postMultipart(
            @Url String url,
            @PartMap Map<String, TypedOutput> params);
}
