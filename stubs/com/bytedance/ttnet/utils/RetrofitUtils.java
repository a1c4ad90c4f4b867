// Stand-in for ByteDance TTNet's Retrofit factory (com.bytedance.ttnet.utils.RetrofitUtils). TTNet is
// not served by any registry; this one builds the service interface as a proxy that reads the
// com.bytedance.retrofit2.http annotations and sends each call through OkHttp.
package com.bytedance.ttnet.utils;

import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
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

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

public final class RetrofitUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RetrofitUtils() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T createSsService(final String baseUrl, Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                final Request request = buildRequest(baseUrl, method, args == null ? new Object[0] : args);
                return new Call<TypedInput>() {
                    @Override
                    public SsResponse<TypedInput> execute() throws IOException {
                        return send(request);
                    }
                };
            }
        });
    }

    private static Request buildRequest(String baseUrl, Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        String url = get != null && !get.value().isEmpty() ? get.value()
                : post != null && !post.value().isEmpty() ? post.value() : baseUrl;
        Map<?, ?> query = null;
        Map<?, ?> parts = null;
        TypedOutput body = null;
        List<?> headers = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < args.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url && args[i] != null) {
                    url = (String) args[i];
                } else if (annotation instanceof QueryMap) {
                    query = (Map<?, ?>) args[i];
                } else if (annotation instanceof PartMap) {
                    parts = (Map<?, ?>) args[i];
                } else if (annotation instanceof Body) {
                    body = (TypedOutput) args[i];
                } else if (annotation instanceof HeaderList) {
                    headers = (List<?>) args[i];
                }
            }
        }
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (query != null) {
            for (Map.Entry<?, ?> entry : query.entrySet()) {
                urlBuilder.addQueryParameter(String.valueOf(entry.getKey()), entry.getValue() == null ? null : String.valueOf(entry.getValue()));
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        if (headers != null) {
            for (Object header : headers) {
                if (header instanceof Header) {
                    builder.addHeader(((Header) header).getName(), ((Header) header).getValue());
                }
            }
        }
        if (get != null) {
            return builder.get().build();
        }
        RequestBody requestBody;
        if (method.getAnnotation(Multipart.class) != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (parts != null) {
                for (Map.Entry<?, ?> entry : parts.entrySet()) {
                    TypedOutput part = (TypedOutput) entry.getValue();
                    if (part == null) {
                        continue;
                    }
                    // The part's file name may carry further attributes ("a.txt\"; k=\"v"), as the
                    // callers build it to sit inside the quotes.
                    String disposition = "form-data; name=\"" + entry.getKey() + "\""
                            + (part.fileName() == null ? "" : "; filename=\"" + part.fileName() + "\"");
                    multipart.addPart(okhttp3.Headers.of("Content-Disposition", disposition), toRequestBody(part));
                }
            }
            requestBody = multipart.build();
        } else {
            requestBody = body == null ? RequestBody.create(new byte[0], null) : toRequestBody(body);
        }
        return builder.post(requestBody).build();
    }

    private static RequestBody toRequestBody(final TypedOutput output) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return output.mimeType() == null ? null : MediaType.parse(output.mimeType());
            }

            @Override
            public long contentLength() {
                return output.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                output.writeTo(sink.outputStream());
            }
        };
    }

    private static SsResponse<TypedInput> send(Request request) throws IOException {
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.code() >= 300) {
                throw new HttpResponseException(response.code(), response.message());
            }
            List<Header> headers = new ArrayList<>();
            for (int i = 0; i < response.headers().size(); i++) {
                headers.add(new Header(response.headers().name(i), response.headers().value(i)));
            }
            ResponseBody responseBody = response.body();
            final byte[] bytes = responseBody == null ? new byte[0] : responseBody.bytes();
            final MediaType type = responseBody == null ? null : responseBody.contentType();
            TypedInput input = new TypedInput() {
                @Override
                public String mimeType() {
                    return type == null ? null : type.toString();
                }

                @Override
                public long length() {
                    return bytes.length;
                }

                @Override
                public InputStream in() {
                    return new ByteArrayInputStream(bytes);
                }
            };
            return new SsResponse<>(response.code(), headers, input);
        }
    }
}
