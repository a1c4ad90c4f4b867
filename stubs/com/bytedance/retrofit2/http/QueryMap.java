// Stand-in for ByteDance's Retrofit fork annotation (com.bytedance.retrofit2.http.QueryMap). TTNet is not
// served by any registry; RetrofitUtils reads it.
package com.bytedance.retrofit2.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface QueryMap {
}
