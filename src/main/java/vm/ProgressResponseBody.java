/*
 * Wraps an OkHttp response body so that each read of its content reports a progress event to an
 * optional listener, while length and media type pass straight through. The reading source is
 * wrapped once, on first request, and then reused.
 */
package vm;

import com.safedk.android.internal.partials.OkHttpNetworkBridge;
import com.torbedor.net.OnHttpEventListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

	public final ResponseBody responseBody;
	public final OnHttpEventListener listener;
	public BufferedSource bufferedSource;
	public HttpChannel eventKey;

	public ProgressResponseBody(ResponseBody responseBody, OnHttpEventListener listener, HttpChannel eventKey) {
		this.responseBody = responseBody;
		this.listener = listener;
		this.eventKey = eventKey;
	}

	@Override
	public long contentLength() {
		return responseBody.contentLength();
	}

	@Override
	public MediaType contentType() {
		return responseBody.contentType();
	}

	@Override
	public BufferedSource source() {
		// Cached so repeated calls share one buffered stream instead of stacking new wrappers over
		// the same body.
		if (bufferedSource == null) {
			bufferedSource = Okio.buffer(wrap(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(responseBody)));
		}
		return bufferedSource;
	}

	public final Source wrap(Source source) {
		return new ForwardingSource(source) {
			@Override
			public long read(Buffer sink, long byteCount) throws IOException {
				// Fires event 4 after every read, including the final one that returns -1. downloaded
				// is this read's byte count, not a running total, and contentLength is -1 when the length
				// is unknown.
				long read = super.read(sink, byteCount);
				if (listener != null) {
					ProgressInfo progress = new ProgressInfo();
					progress.contentLength = (int) responseBody.contentLength();
					progress.downloaded = (int) read;
					// 4: 下载进度事件
					listener.onHttpEvent(eventKey, 4, progress);
				}
				return read;
			}
		};
	}

}
