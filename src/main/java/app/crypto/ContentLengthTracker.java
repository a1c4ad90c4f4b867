/*
 * Collects response objects through addResponse and, on maxContentLength, drains them while
 * scanning each one's header map for content-length, matched case-insensitively. The largest value
 * seen is kept in a field across calls, so it never shrinks. For example, headers of "100" and
 * then "250" yield 250, and a later call with no new responses still returns 250.
 */
package app.crypto;

import com.google.android.gms.internal.ads.zzgk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ContentLengthTracker {
   public long contentLength;
   public final ArrayList sources;

   public ContentLengthTracker() {
      ArrayList sources = new ArrayList<>();
      this.sources = sources;
   }

   public final long maxContentLength() {
      ArrayList sources = this.sources;
      long contentLength = this.contentLength;
      Iterator sourcesIterator = sources.iterator();

      while(sourcesIterator.hasNext()) {
         Iterator mapEntryIterator = ((zzgk)sourcesIterator.next()).zze().entrySet().iterator();

         while(mapEntryIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry)mapEntryIterator.next();

            // A missing or empty value list or a non-numeric value throws a RuntimeException, and
            // that header is skipped without changing the stored maximum.
            try {
               String key = (String)mapEntry.getKey();
               if ("content-length".equalsIgnoreCase(key)) {
                  contentLength = Long.parseLong((String)((List)mapEntry.getValue()).get(0));
                  this.contentLength = Math.max(this.contentLength, contentLength);
               }
            } catch (RuntimeException e) {
            }
         }

         // Removing each response after its scan means every response is counted at most once.
         sourcesIterator.remove();
      }

      return this.contentLength;
   }

   public final void addResponse(zzgk source) {
      this.sources.add(source);
   }
}
