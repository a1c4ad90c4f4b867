/*
 * Loads bitmaps for the main thread from a memory cache, a disk cache and the network, merging
 * concurrent requests that share a memory key. requestImage answers memory hits at once. On a miss
 * it registers a BatchedImageRequest in inFlightRequests and runs fetchImage on TaskExecutor,
 * which tries the disk entry and then an OkHttp call whose bytes are written to disk once they
 * decode. The ImageRequest is built with listeners leading to deliverSuccess or failRequest. These
 * cache the bitmap, move the batch from inFlightRequests to batchedResponses, and let
 * batchResponse post one delayed main-thread runnable that notifies every waiting container.
 * Further helpers decode assets, raw resources, drawables and local files straight into the memory
 * cache.
 */
package mh;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VUtil;
import com.torbedor.iReader.cache.base.BaseRequest;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import imagecache.MemoryCache;
import ll.OkHttpClientBuilder;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import vm.TaskExecutor;
import pm.StringUtil;

/**
 * Helper that handles loading and caching images from remote URLs.
 */
public class ImageLoader implements ComponentCallbacks{

    /** 存储当前请求 **/
    public final ConcurrentHashMap<String, BatchedImageRequest> inFlightRequests
            = new ConcurrentHashMap<>();

    /** 存储等待delay后显示的请求 */
    public final ConcurrentHashMap<String, BatchedImageRequest> batchedResponses
            = new ConcurrentHashMap<>();

    /**
     * Bound to the main looper, so the batched dispatch in batchResponse, and every listener call
     * it makes, runs on the main thread whichever thread delivered the result.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * 当前线程延迟时间 (如果多个volley请求得到了结果, 那么可以在此延时内一起返回)
     */
    public long delayMs;


    /**
     * Keyed by the file path passed to requestImage rather than the memory key, and holds the raw
     * downloaded bytes, not decoded bitmaps.
     */
    public final DiskBasedCache diskCache;

    /**
     * Stays null until the first network fetch in fetchImage builds it through
     * OkHttpClientBuilder; it is reused after that.
     */
    public OkHttpClient httpClient;

    /** 已投递、尚未执行的批量分发 {@link Runnable}. */
    public Runnable dispatchRunnable;

    /**
     * Holds entries under VUtil.getMemCachKey(path, width, height) for sized loads, and under
     * caller keys, plain paths or resource-id strings in the helpers; onLowMemory empties it.
     */
    public MemoryCache memoryCache = null;


    /**
     * 创建一个ImageLoader
     *
     * @param cache   用来缓存图片到内存 {@link MemoryCache}
     * @param delayms 添加到队列时增加延时
     */
    public ImageLoader(DiskBasedCache diskBasedCache, MemoryCache cache, long delayms) {
        // delayms is how long batchResponse waits before dispatching, so results that finish
        // within that window reach their listeners in one pass.
        diskCache = diskBasedCache;
        memoryCache = cache;
        delayMs = delayms;
    }

    /**
     * 静态工厂类，用来创建一个ImageView的监听类
     *
     * @param view         The imageview that the listener is associated with.
     * @param defaultImageResId 返回的图片为空时显示此图片
     * @param errorImageResId   出错时显示此图片
     */
    public static ImageListener imageViewListener(final ImageView view, final int defaultImageResId, final int errorImageResId) {
        // A null bitmap, as in the immediate callback requestImage makes before fetching, shows
        // defaultImageResId; a resource id of 0 leaves the view as it is in either callback.
        return new ImageListener() {
            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
                //response 若显示加载的图片成功则显示，没有的话设置默认
                if (response.getBitmap() != null) {
                    view.setImageBitmap(response.getBitmap());
                } else if (defaultImageResId != 0) {
                    view.setImageResource(defaultImageResId);
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
                if (errorImageResId != 0) {
                    view.setImageResource(errorImageResId);
                }
            }
        };
    }


    /**
     * 先查磁盘缓存，没有命中再做网络请求
     * @param cache 缓存键，请求存储到此Map
     * @param imageRequest  图片请求，用来回调结果
     * @param imageContainer  图片容器
     * @param filePath 缓存磁盘的url
     * @param maxWidth  缓存时最大宽度width,0:不减少宽带
     * @param maxHeight 缓存时最大的height,0:不减少高度
     * @param requestUrl  网络请求图片的url
     */
    private void fetchImage(String cache, ImageRequest imageRequest,ImageContainer imageContainer, String filePath, int maxWidth, int maxHeight, String requestUrl) {
        // Runs on a TaskExecutor thread. The disk entry is decoded at full size first, and only on
        // OutOfMemoryError is it decoded again through BitmapDecoder.decodeBytes, held within
        // maxWidth and maxHeight in RGB_565. A disk entry that yields no bitmap falls through to
        // the network.
        com.torbedor.iReader.cache.base.Cache.Entry diskBaseEntry = diskCache.get(filePath);
        Bitmap bitmap = null;
        if (diskBaseEntry != null) {
            //内存不足时按尺寸缩小后重新解码
            try {
                bitmap = BitmapFactory.decodeByteArray(diskBaseEntry.data, 0, diskBaseEntry.data.length);
            } catch (OutOfMemoryError e) {
                try {
                    bitmap = new BitmapDecoder().decodeBytes(diskBaseEntry.data, Bitmap.Config.RGB_565, maxWidth, maxHeight);
                } catch (OutOfMemoryError ex) {
                    ex.printStackTrace();
                    imageRequest.deliverError(new ErrorVolley("memory is not enough!!!"));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When the disk entry cannot be decoded for a reason other than memory, the image is
            // fetched from the network.
            if (bitmap != null) {
                imageRequest.deliverResponse(bitmap);
                return;
            }
        }

        // One client is built on the first network fetch and reused afterwards.
        if (httpClient == null) {
            httpClient = OkHttpClientBuilder.build(new OkHttpClient.Builder());
        }
        Request request = null;
        try {
            // OkHttp's Request.Builder.url throws for a malformed URL; request then stays null and
            // the else branch below delivers an error instead of making a call.
            request = new Request.Builder().url(requestUrl).build();
        } catch (Exception e) {
            e.printStackTrace();
            LOG.error(requestUrl + "is not a valid url!");
        }

        if (request != null) {
            // OkHttp runs these callbacks on its own background threads, not the main thread.
            httpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    imageRequest.deliverError(new ErrorVolley(e.getMessage()));
                }

                /**
                 * 解码网络返回的数据，成功后写入磁盘缓存
                 */
                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) {
                    try {
                        if (response.body() == null) {
                            return;
                        }
                        // The whole body is read into memory so the same bytes can be decoded and
                        // also written to the disk cache.
                        byte[] bytes = response.body().bytes();
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        } catch (OutOfMemoryError e) {
                            try {
                                bitmap = new BitmapDecoder().decodeBytes(bytes, Bitmap.Config.RGB_565, maxWidth, maxHeight);
                            } catch (OutOfMemoryError ex) {
                                ex.printStackTrace();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Only bytes that decoded are stored, so a later disk hit for filePath
                        // holds data that decoded at least once. The raw bytes are stored, not the
                        // possibly downscaled bitmap.
                        if (bitmap != null) {
                            com.torbedor.iReader.cache.base.Cache.Entry diskBaseCache = new com.torbedor.iReader.cache.base.Cache.Entry();
                            diskBaseCache.data = bytes;
                            ImageLoader.this.diskCache.put(filePath, diskBaseCache);

                            imageRequest.deliverResponse(bitmap);
                        } else {
                            imageRequest.deliverError(new ErrorVolley("bitmap is null!"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        imageRequest.deliverError(new ErrorVolley(e.getMessage()));
                    }
                }
            });
        } else {
            imageRequest.deliverError(new ErrorVolley("request url is not valid!"));
        }
    }

    /**
     * Checks if the item is available in the cache.
     *
     * @param filePath 内存缓存的键
     * @return True if the item exists in cache, false otherwise.
     */
    public boolean isBitmapCached(String filePath) {
        // Uses filePath itself as the memory key, without VUtil.getMemCachKey, and counts only a
        // bitmap that VUtil.isBitmapInvalid does not reject.
        checkMainThread();
        if (VUtil.isBlank(filePath)) return false;

        return !VUtil.isBitmapInvalid(memoryCache.getBitmap(filePath));
    }

    /**
     * 图片请求成功后缓存并分发结果
     */
    private void cacheAndDeliver(String cacheKey, Bitmap response) {
        // Reached through the success listener that requestImage builds into each ImageRequest.
        deliverSuccess(cacheKey, response);
    }

    /**
     * 写入内存缓存, 并把bitmap分发给等待中的请求
     */
    public final void deliverSuccess(String caChe, Bitmap response) {
        // The bitmap is cached before the in-flight entry is removed, so a requestImage for the
        // same key after this point gets a memory hit instead of starting a new fetch.
        memoryCache.putBitmap(caChe, response);

        // 移除正在请求的hash表
        BatchedImageRequest request = inFlightRequests.remove(caChe);

        // There is no batch when every waiting container was cancelled, or when the bitmap came
        // from requestImage's local-file path with nothing in flight; in those cases the bitmap is
        // only cached.
        if (request != null) {
            // 记录结果并加入批量分发
            request.responseBitmap = response;
            batchResponse(caChe, request);
        }
    }

    /**
     * 当一个VolleyBitmap请求失败时，就会调用这个方法，hash集合移除，发送错误结果
     */
    public final void failRequest(String cache, ErrorVolley error) {
        //hash移除
        BatchedImageRequest request = inFlightRequests.remove(cache);

        // A missing entry means every waiter was cancelled, so nothing is reported. Errors are not
        // cached, so the next requestImage for this key fetches again.
        if (request != null) {
            //发送错误结果
            request.setError(error);
            batchResponse(cache, request);
        }
    }

    /**
     * 把请求结果放入待分发的表, 延时后统一回调错误信息或者成功的bitmap
     */
    public final void batchResponse(final String cache, final BatchedImageRequest request) {
        // A later result for the same key replaces the earlier batch in the map. Only the first
        // result in a window posts a runnable: with delayMs 100, keys A and B finishing 30 ms
        // apart are both delivered by the single run posted for A.
        batchedResponses.put(cache, request);
        // 如果一个runable已经为这个Request放入了队列，那么就放弃
        if (dispatchRunnable == null) {
            dispatchRunnable = new Runnable() {
                @Override
                public void run() {
                    // Every container in a batch gets the same outcome. With no error it receives
                    // responseBitmap through onResponse with isImmediate false; otherwise it gets
                    // onErrorResponse. Containers without a listener are skipped.
                    for (BatchedImageRequest request : batchedResponses.values()) {
                        for (ImageContainer imageContainer : request.containers) {
                            if (imageContainer.listener != null) {
                                //存在bitmap的情况下，将bitmap的相关信息存在图片容器中
                                if (request.getError() == null) {
                                    imageContainer.bitmap = request.responseBitmap;
                                    imageContainer.listener.onResponse(imageContainer, false);
                                } else {
                                    imageContainer.listener.onErrorResponse(request.getError());
                                }
                            }
                        }
                    }

                    // Clearing the map and then nulling dispatchRunnable lets the next result post
                    // a fresh runnable.
                    batchedResponses.clear();
                    dispatchRunnable = null;
                }
            };
            // Post the runnable.
            handler.postDelayed(dispatchRunnable, delayMs);
        }
    }

    /**
     * 请求图片，先查内存缓存，再查磁盘缓存和网络
     *
     * @param requestUrl 网络请求图片的url
     * @param filePath 缓存磁盘的url
     * @param listener	请求回掉
     * @param maxWidth	 缓存时最大宽度width,为0:不减少宽带
     * @param maxHeight 缓存时最大的heigth,为0:不减少高度
     * @param scaleType  解码使用的 Bitmap.Config
     * @return A container object that contains all of the properties of the request, as well as
     *     the currently available image (default if remote is pending).
     */
    public ImageContainer requestImage(String requestUrl, final String filePath, ImageListener listener, int maxWidth, int maxHeight, Bitmap.Config scaleType) {
        // The key depends on the requested size, so the same file asked for at 100x100 and at full
        // size is cached and fetched separately.
        checkMainThread();

        // 缓存键由文件路径和最大宽高组成
        String cacheKey = VUtil.getMemCachKey(filePath, maxWidth, maxHeight);

        Bitmap cachedBitmap = memoryCache.getBitmap(cacheKey);
        // When StringUtil.isNullWord accepts requestUrl, the image comes from filePath alone. A
        // decoded bitmap is cached and treated as a memory hit below, while a failure reports an
        // error at once and returns a container with no listener.
        if (StringUtil.isNullWord(requestUrl)) {

            // 没有网络地址时从本地文件加载并注入缓存
            Bitmap bitmap = loadLocalBitmap(filePath, maxWidth, maxHeight);
            if (bitmap == null) {
                ImageContainer imageContainer = new ImageContainer(cachedBitmap, requestUrl, filePath, cacheKey, null);
                if (listener != null) {
                    listener.onErrorResponse(new ErrorVolley("image url is null"));
                }
                return imageContainer;
            }
            deliverSuccess(cacheKey, bitmap);
            cachedBitmap = bitmap;
        }



        // A null listener is replaced by the no-op one so the callbacks below need no null checks.
        if (listener == null) {
            listener = emptyListener();
        }

        // A hit returns a container with a null listener that is not registered anywhere, because
        // no later delivery is needed.
        if (!VUtil.isBitmapInvalid(cachedBitmap)) {
            //命中图片缓存
            ImageContainer imageContainer = new ImageContainer(cachedBitmap, requestUrl, filePath, cacheKey, null);
            listener.onResponse(imageContainer, false);
            return imageContainer;
        }


        // Create a new request，添加到 hash集合.
        ImageContainer imageContainer = new ImageContainer(null, requestUrl, filePath, cacheKey, listener);

        // 先以空图片同步回调一次
        listener.onResponse(imageContainer, true);

        // When a fetch for this key is already in flight, the new container joins that batch and
        // is notified along with the others.
        BatchedImageRequest request = inFlightRequests.get(cacheKey);
        if (request != null) {
            //如果有相同的请求
            request.addContainer(imageContainer);
            return imageContainer;
        }

        // The listeners send the fetched bitmap to cacheAndDeliver and an error to
        // onRequestFailed, both keyed by cacheKey, so every container in the batch sees the
        // result.
        ImageRequest imageRequest = new ImageRequest(requestUrl,
                filePath, response -> cacheAndDeliver(cacheKey, response), maxWidth, maxHeight,
                scaleType, error -> onRequestFailed(requestUrl, cacheKey, error));

        // Registered before the fetch is queued so later requests for the same key join this batch
        // instead of starting another fetch.
        inFlightRequests.put(cacheKey, new BatchedImageRequest(imageRequest, imageContainer));
        //否则添加到线程池中处理
         TaskExecutor.execute(() -> fetchImage(cacheKey, imageRequest, imageContainer, filePath, maxWidth, maxHeight, requestUrl));
        // The returned container holds no bitmap until the batched dispatch fills it in.
        return imageContainer;
    }


    /**
     * 以原始尺寸请求图片
     */
    public ImageContainer requestImageDefault(String requestUrl, String filePath, final ImageListener imageListener) {
        // Sizes of 0 switch off scaling in each decode step and give the unbounded key that
        // getCachedBitmap looks up.
        return requestImageDefaultConfig(requestUrl, filePath, imageListener, 0, 0);
    }

    /**
     * @param maxWidth  缓存时最大宽度width
     * @param maxHeight 要求缓存时最大的高度height
     */
    public ImageContainer requestImageDefaultConfig(String requestUrl, final String filePath, ImageListener imageListener, int maxWidth, int maxHeight) {
        return requestImage(requestUrl, filePath, imageListener,
                maxWidth, maxHeight, Bitmap.Config.RGB_565);
    }

    /**
     * 将有效的bitmap写入内存缓存
     */
    public void setCache(String cacheKey, Bitmap bitmap) {
        // Null or invalid bitmaps are not stored, so a failed decode never fills a cache slot with
        // an unusable value.
        if (VUtil.isBitmapInvalid(bitmap)) {
            return;
        }
        memoryCache.putBitmap(cacheKey, bitmap);
    }

    /**
     * 加载资源图片，如res/drable
     *
     * @param cacheKey 手动指定缓存key
     */
    public Bitmap loadResourceWithKey(Context context, int resId, String cacheKey) {
        Bitmap bitmap = null;
        try {

            // Memory first; on a miss the resource is decoded and cached under the caller's key.
            // Exceptions and OutOfMemoryError are swallowed, the latter also calling System.gc(),
            // so a failed decode never throws to the caller.
            bitmap = memoryCache.getBitmap(cacheKey);
            if (VUtil.isBitmapInvalid(bitmap)) {

                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                setCache(cacheKey, bitmap);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return bitmap;
    }

    public Bitmap loadResourceById(Context context, int resId) {
        Bitmap bitmap = null;
        try {
            // 以资源id作为缓存key
            String cacheKey = String.valueOf(resId);
            bitmap = memoryCache.getBitmap(cacheKey);

            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                setCache(cacheKey, bitmap);
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return bitmap;
    }

    // 加载资源图片，如res/drawanble
    public Bitmap loadResource(Context context, String cachKey, int resId) {
        Bitmap bitmap = null;
        try {
            // Same lookup, decode and cache steps as loadResourceWithKey, with the parameters in
            // another order.
            bitmap = memoryCache.getBitmap(cachKey);
            if (VUtil.isBitmapInvalid(bitmap)) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), resId, null);
                setCache(cachKey, bitmap);
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
            System.gc();
        }

        return bitmap;
    }

    // 支持Assets/res
    public Bitmap loadBitmapFromPath(Context context, String path) {
        // 命中内存缓存直接返回
        Bitmap bitmap = memoryCache.getBitmap(path);
        // The raw path is the memory key here, unlike the size-qualified keys of loadBitmapSized.
        if (!VUtil.isBitmapInvalid(bitmap)) {
            return bitmap;
        }
        try {
            BitmapDecoder loader = new BitmapDecoder();
            // Assets
            if (path.startsWith("/assets/")) {
                // "/assets/" is 8 characters, so "/assets/icons/a.png" opens "icons/a.png" from
                // the app's assets, decoded at full size in RGB_565.
                String pathStr = path.substring(8);

                InputStream is = context.getResources().getAssets().open(pathStr);
                bitmap = loader.decodeStream(is, Bitmap.Config.RGB_565, 0, 0);
                // res
            } else if (path.startsWith("/res/raw/")) {
                // Tried first as a classpath resource with the full path; if that gives null, the
                // part after the 9-character "/res/raw/" is opened from assets, so
                // "/res/raw/b.png" becomes "b.png".
                InputStream is = getClass().getResourceAsStream(path);
                if (is == null)// 不支持res目录的话 assets
                {
                    String pathStr = path.substring(9);
                    is = context.getResources().getAssets().open(pathStr);
                }
                bitmap = loader.decodeStream(is, Bitmap.Config.RGB_565, 0, 0);
            } else// 本地文件
            {
                // loadLocalBitmap also caches under VUtil.getMemCachKey(path, 0, 0), in addition
                // to the setCache(path, ...) below.
                bitmap = loadLocalBitmap(path, 0, 0);
            }

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        // 注入缓存
        setCache(path, bitmap);
        return bitmap;
    }

    /**
     * @param path   local path
     * @param width  压缩后指定需要的长度
     */
    public Bitmap loadLocalBitmap(String path, int width, int height) {
        // A usable cached bitmap for this path and size is returned without touching the file.
        String cacheKey = VUtil.getMemCachKey(path, width, height);
        Bitmap bitmap = memoryCache.getBitmap(cacheKey);
        if (!VUtil.isBitmapInvalid(bitmap)) {
            return bitmap;
        }
        // A missing file is not decoded; setCache then ignores the null result, so nothing is
        // stored.
        if (new File(path).exists()) {
            BitmapDecoder loader = new BitmapDecoder();
            bitmap = loader.decodeFile(path, Bitmap.Config.RGB_565, width, height);
        }
        setCache(cacheKey, bitmap);
        return bitmap;
    }

    // 支持Assets/res
    public Bitmap loadBitmapSized(Context context, String path, int width, int height) {
        // Uses the same source rules as loadBitmapFromPath, but held within width and height and
        // cached under the size-qualified key, which the local-file branch shares through
        // loadLocalBitmap.
        String cacheKey = VUtil.getMemCachKey(path, width, height);
        Bitmap bitmap = memoryCache.getBitmap(cacheKey);
        if (!VUtil.isBitmapInvalid(bitmap)) {
            return bitmap;
        }
        try {
            BitmapDecoder loader = new BitmapDecoder();
            if (path.startsWith("/assets/")) {
                String pathStr = path.substring(8);
                InputStream is = context.getResources().getAssets().open(pathStr);
                bitmap = loader.decodeStream(is, Bitmap.Config.RGB_565, width, height);
            } else if (path.startsWith("/res/raw/")) {
                InputStream is = getClass().getResourceAsStream(path);
                if (is == null) {
                    String pathStr = path.substring(9);
                    is = context.getResources().getAssets().open(pathStr);
                }
                bitmap = loader.decodeStream(is, Bitmap.Config.RGB_565, width, height);
            } else {
                bitmap = loadLocalBitmap(path, width, height);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        setCache(cacheKey, bitmap);
        return bitmap;
    }

    // 从内存缓存获取bitmap
    public Bitmap getCachedBitmap(String url) {
        // Uses the unbounded key, matching what requestImageDefault stores for the same path.
        String cacheKey = VUtil.getMemCachKey(url, 0, 0);
        if (!VUtil.isBlank(cacheKey)) {
            return memoryCache.getBitmap(cacheKey);
        }
        return null;
    }

    // 删除内存缓存
    public void removeBitmap(String url) {
        // The url is used as the key as given. The removed bitmap is recycled through
        // VUtil.recycleBitmap, so anyone still holding it must not draw it.
        VUtil.recycleBitmap(memoryCache.remove(url));
    }

    // 按宽高查找缓存的bitmap
    public Bitmap getCachedBitmapSized(String url, int width, int height) {
        // Matches the key requestImage builds for the same path and size.
        String cacheKey = VUtil.getMemCachKey(url, width, height);
        if (!VUtil.isBlank(cacheKey)) {
            return memoryCache.getBitmap(cacheKey);
        }
        return null;
    }

    /**
     * 返回一个空的 ImageListener.
     */
    public final ImageListener emptyListener() {
        return new ImageListener() {
            @Override
            public void onErrorResponse(ErrorVolley error) {
            }

            @Override
            public void onResponse(ImageContainer response, boolean isImmediate) {
            }
        };
    }



    /**
     * 确认是在主线程调用
     */
    public final void checkMainThread() {
        // Looper identity is compared, so any other thread is rejected, including a background
        // thread with its own looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("ImageLoader must be invoked from the main thread.");
        }
    }


    /**
     * 处理请求失败
     */
    private void onRequestFailed(String requestUrl, String cacheKey, ErrorVolley error) {
        // Logs the failing URL, then fails every container waiting on cacheKey through its batch.
        LOG.error("imageload onErrorResponse error: " + error.getMessage() + " url: " + requestUrl);
        failRequest(cacheKey, error);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {
        // Drops all cached bitmaps when the system reports low memory; fetches in flight go on.
        if (memoryCache != null) {
            memoryCache.evictAll();
        }
    }

    public MemoryCache getMemoryCache(){
        return memoryCache;
    }

    public oh.BitmapCache getBitmapCache() {
        return memoryCache;
    }

    /**
     * 取消所有正在进行的请求
     */
    public void cancelAllRequests() {
        // Each container waiting on a fetch is asked to cancel through
        // ImageContainer.cancelRequest.
        for (Map.Entry<String, BatchedImageRequest> entry : inFlightRequests.entrySet()) {
            BatchedImageRequest value = entry.getValue();
            LinkedList<ImageContainer> containers;
            if (value == null) {
                containers = null;
            } else {
                containers = value.containers;
            }
            if (containers == null || containers.isEmpty()) {
                break;
            }
            for (ImageContainer container : containers) {
                container.cancelRequest();
            }
        }
    }

    /**
     * 移除图片容器, 没有容器等待时取消请求或从延时的map中移除
     */
    public void cancelContainer(ImageContainer container) {
        // A container still waiting on a fetch is taken out of its batch. If it was the last one,
        // removeContainer aborts the request and the key is dropped, so the next requestImage
        // starts a new fetch.
        BatchedImageRequest request = inFlightRequests.get(container.cacheKey);
        if (request != null) {
            if (request.removeContainer(container)) {
                inFlightRequests.remove(container.cacheKey);
            }
        } else {
            // Otherwise the result may already be waiting for the delayed dispatch; removing the
            // container there keeps it from being notified, and an emptied batch is dropped from
            // batchedResponses.
            BatchedImageRequest batchedRequest = batchedResponses.get(container.cacheKey);
            if (batchedRequest != null) {
                batchedRequest.removeContainer(container);
                if (batchedRequest.containers.size() == 0) {
                    batchedResponses.remove(container.cacheKey);
                }
            }
        }
    }

    public void noOpStatic() {
    }

    public void noOpPublic() {
    }

    /**
     * 请求返回或者错误信息
     */
    public class BatchedImageRequest {
        /** 请求得到的图片. */
        public Bitmap responseBitmap;

        /** 错误信息 */
        public ErrorVolley error;

        /** 等待此请求结果的图片容器. */
        public final LinkedList<ImageContainer> containers = new LinkedList<ImageContainer>();

        /** 正在执行的请求. */
        public final BaseRequest<?> request;

        /**
         *  构造，列表中包含一个新的ImageContainer
         */
        public BatchedImageRequest(BaseRequest<?> imageRequest, ImageContainer container) {
            // The inner class ties one fetch to every container waiting on it, and then to its
            // outcome, responseBitmap or error, which the dispatch in batchResponse reads.
            request = imageRequest;
            containers.add(container);
        }

        /**
         *  添加图片容器到回掉队列
         */
        public void addContainer(ImageContainer container) {
            containers.add(container);
        }

        /**
         * 移除图片容器
         *
         * @return 如果没有剩余的容器,将取消request并返回true
         */
        public boolean removeContainer(ImageContainer container) {
            // An emptied batch aborts its request and returns true so the caller can drop the map
            // entry.
            containers.remove(container);
            if (containers.size() == 0) {
                request.abort();
                return true;
            }
            return false;
        }

        /**
         * 如果BitMap请求失败的错误信息
         */
        public void setError(ErrorVolley error) {
            // A non-null error makes the dispatch in batchResponse call onErrorResponse instead of
            // onResponse for every container.
            this.error = error;
        }

        /**
         * 获取BitMap请求产生的错误信息，如果存在的话
         */
        public ErrorVolley getError() {
            return error;
        }
    }


}
