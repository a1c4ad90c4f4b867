// Stand-in for ByteDance's Retrofit fork call (com.bytedance.retrofit2.Call). TTNet is not served by
// any registry; RetrofitUtils makes the calls.
package com.bytedance.retrofit2;

public interface Call<T> {
    SsResponse<T> execute() throws Exception;
}
