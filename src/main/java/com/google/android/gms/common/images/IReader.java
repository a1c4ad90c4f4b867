/*
 * Runnable that handles one image request held in book against the ImageManager in path. It first
 * detaches the request from any receiver it was already mapped to. It then either completes the
 * request at once, when there is no URI or the URI was stored less than an hour ago, or attaches
 * it to the single receiver kept for its URI. The manager's maps are changed here without locks,
 * and the URI set that starts loads is guarded by the hello() lock.
 */
package com.google.android.gms.common.images;

import android.net.Uri;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Asserts;

public final class IReader implements Runnable {
    public final ImageManager path;
    public final zag book;

    public IReader(ImageManager imageManager, zag request) {
        this.path = imageManager;
        this.book = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Asserts.IReader("LoadImageRunnable must be executed on the main thread");
        // A request can still be mapped to a receiver from an earlier run; removing that entry and
        // calling read on the old receiver comes before any new registration.
        ImageManager.ImageReceiver imageReceiver = (ImageManager.ImageReceiver) ImageManager.do__3(this.path).get(this.book);
        if (imageReceiver != null) {
            ImageManager.do__3(this.path).remove(this.book);
            imageReceiver.read(this.book);
        }
        zag request = this.book;
        imageref.ImageRef imageRef = request.IReader;
        Uri uri = imageRef.uri;
        if (uri != null) {
            Long storedTime = (Long) ImageManager.shll(this.path).get(uri);
            if (storedTime != null) {
                // Within an hour of the stored time the URI is not loaded again.
                if (SystemClock.elapsedRealtime() - storedTime < 3600000L) {
                    zag current = this.book;
                    ImageManager manager = this.path;
                    // Completes the request from the manager's two values with true, and no load
                    // is started.
                    current.reading(ImageManager.path(manager), ImageManager.sorry(manager), true);
                    return;
                }
                // An entry at least 3600000 ms old is dropped, so the URI is registered and
                // fetched again below.
                ImageManager.shll(this.path).remove(imageRef.uri);
            }
            this.book.IReader(null, false, true, false);
            ImageManager.ImageReceiver uriReceiver = (ImageManager.ImageReceiver) ImageManager.if__3(this.path)
                    .get(imageRef.uri);
            if (uriReceiver == null) {
                // One receiver per URI gathers every request for that URI, so each later request
                // for it reuses this entry.
                uriReceiver = this.path.new ImageReceiver(imageRef.uri);
                ImageManager.if__3(this.path).put(imageRef.uri, uriReceiver);
            }
            uriReceiver.reading(this.book);
            zag current = this.book;
            // Requests of type zaf are not put in the request-to-receiver map, so a later run for
            // them finds nothing to detach at the top.
            if (!(current instanceof zaf)) {
                ImageManager.do__3(this.path).put(current, uriReceiver);
            }
            synchronized (ImageManager.hello()) {
                // Only the first request to add its URI to this set calls book() on the receiver;
                // later requests for the same URI just join the receiver.
                if (!ImageManager.shin().contains(imageRef.uri)) {
                    ImageManager.shin().add(imageRef.uri);
                    uriReceiver.book();
                }
                return;
            }
        }
        ImageManager manager = this.path;
        // Without a URI the request is completed right away from the manager's two values.
        request.reading(ImageManager.path(manager), ImageManager.sorry(manager), true);
    }
}
