// Stand-in for ByteDance APM's HTTP service type (com.bytedance.services.apm.api.IHttpService). The
// APM SDK is not served by any registry; the app only holds references of this type.
package com.bytedance.services.apm.api;

public interface IHttpService {
}
