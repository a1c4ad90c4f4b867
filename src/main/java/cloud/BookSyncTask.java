/*
 * Runs one backup pass for a list of local book ids: it fetches the server's mark and note
 * versions, decides what to upload and posts a zipped JSON body. doWork starts fetchServerBooks,
 * which loads each book's SyncTaskBuilder, fills records and bookIdToUnique, and issues a GET
 * whose reply flows through handleFetchResponse into handleSyncResponse. If the server lists no
 * books, buildLocalBooksJson serializes every local book in full. Otherwise filterChangedMarks
 * prunes entries the server already has and buildUploadJson serializes the rest by key id.
 * uploadBackup wraps the result with user and token and POSTs it, and the later steps read the
 * maps filled by fetchServerBooks.
 */
package cloud;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;

import em.ZipUtils;

import vm.HttpChannel;


import syncdata.SyncMarkItem;
import syncdata.SyncTaskBuilder;

import pm.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookSyncTask extends th.AbsTask {
   public String deviceName;
   /**
    * Keyed by book unique and filled by fetchServerBooks; filterChangedMarks uses it to map a
    * server entry back to a local book id.
    */
   public LinkedHashMap<String, BookSyncTask.BookRecord> records;
   /**
    * Lookup from local book id to unique, used by buildLocalBooksJson; ids whose sync data failed
    * to load are absent.
    */
   public LinkedHashMap<Long, String> bookIdToUnique;

   public BookSyncTask(ArrayList<Long> ids, String url, String user, String token, String deviceName) {
      super(ids, user, token, url);
      this.deviceName = deviceName;
   }

   @Override
   public void doWork() {
      this.fetchServerBooks();
   }

   // Drops local bookmarks and notes that the server already holds at the same or a newer time.
   public final SyncTaskBuilder filterChangedMarks(JSONObject bookJson) {
      // A server book whose bookid is not in records yields null, and handleSyncResponse skips it.
      String bookUnique = bookJson.optString("bookid", "");
      JSONArray noteVersions = bookJson.optJSONArray("booknotesVerList");
      JSONArray markVersions = bookJson.optJSONArray("bookmarksVerList");
      int markCount = markVersions == null?0:markVersions.length();
      int noteCount = noteVersions == null?0:noteVersions.length();
      BookSyncTask.BookRecord record = this.records.get(bookUnique);
      if(record == null) {
         return null;
      } else {
         // Server versions are keyed by uniquecheck, so an entry {uniquecheck: K, marktime: 1000}
         // maps K to 1000, and a missing marktime counts as 0.
         LinkedHashMap markTimes = new LinkedHashMap();
         LinkedHashMap noteTimes = new LinkedHashMap();

         int index;
         JSONObject item;
         for(index = 0; index < markCount; ++index) {
            item = markVersions.optJSONObject(index);
            markTimes.put(item.optString("uniquecheck", ""), Long.valueOf(item.optLong("marktime", 0L)));
         }

         for(index = 0; index < noteCount; ++index) {
            item = noteVersions.optJSONObject(index);
            noteTimes.put(item.optString("uniquecheck", ""), Long.valueOf(item.optLong("marktime", 0L)));
         }

         SyncTaskBuilder syncData = new SyncTaskBuilder(record.bookId);
         syncData.load();
         ArrayList upToDateMarks = new ArrayList();
         ArrayList upToDateNotes = new ArrayList();
         // Each local mark and note key is removed from this list as it is visited below.
         ArrayList deleteList = th.CloudSyncManager.getInstance().getUniques(syncData.bookUnique);
         if(deleteList != null) {
            deleteList.size();
         }

         LinkedHashMap localItems = syncData.bookmarks;
         if(localItems != null) {
            Iterator markIterator = localItems.entrySet().iterator();

            while(markIterator.hasNext()) {
               Entry markEntry = (Entry)markIterator.next();
               String markKey = (String)markEntry.getKey();
               if(deleteList != null) {
                  deleteList.remove(markKey);
               }

               Long serverMarkTime = (Long)markTimes.get(markKey);
               // Equal times count as up to date: with a server time of 1000, a local mark at 1000
               // or 900 is dropped, while one at 1100 is kept for upload. Keys the server does not
               // list are always kept.
               if(serverMarkTime != null && serverMarkTime.longValue() >= ((SyncMarkItem)markEntry.getValue()).markTime) {
                  upToDateMarks.add(markKey);
               }
            }
         }

         localItems = syncData.notes;
         if(localItems != null) {
            Iterator noteIterator = localItems.entrySet().iterator();

            while(noteIterator.hasNext()) {
               Entry noteEntry = (Entry)noteIterator.next();
               String noteKey = (String)noteEntry.getKey();
               if(deleteList != null) {
                  deleteList.remove(noteKey);
               }

               Long serverNoteTime = (Long)noteTimes.get(noteKey);
               if(serverNoteTime != null && serverNoteTime.longValue() >= ((SyncMarkItem)noteEntry.getValue()).markTime) {
                  upToDateNotes.add(noteKey);
               }
            }
         }

         int upToDateMarkCount = upToDateMarks.size();
         noteCount = upToDateNotes.size();

         // Removals are applied after iteration, since removing from the map while iterating its
         // entry set would throw ConcurrentModificationException.
         for(index = 0; index < upToDateMarkCount; ++index) {
            String markKey = (String)upToDateMarks.get(index);
            syncData.bookmarks.remove(markKey);
         }

         for(index = 0; index < noteCount; ++index) {
            String noteKey = (String)upToDateNotes.get(index);
            syncData.notes.remove(noteKey);
         }

         // The builder now holds only entries missing on the server or newer locally; a builder
         // left empty still yields a book with bookbase and delList.
         return syncData;
      }
   }

   public final String buildUploadJson(ArrayList<SyncTaskBuilder> syncList) {
      int bookCount = syncList == null?0:syncList.size();
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < bookCount; ++index) {
         SyncTaskBuilder syncData = syncList.get(index);
         // Only the key ids of surviving entries are collected, and BookJsonBuilder re-reads each
         // one from the database.
         ArrayList noteIds = new ArrayList();
         ArrayList markIds = new ArrayList();
         BookJsonBuilder jsonBuilder = new BookJsonBuilder(this.deviceName);
         LinkedHashMap localItems = syncData.bookmarks;
         Iterator iterator;
         Entry entry;
         if(localItems != null) {
            iterator = localItems.entrySet().iterator();

            while(iterator.hasNext()) {
               entry = (Entry)iterator.next();
               markIds.add(Long.valueOf(((SyncMarkItem)entry.getValue()).keyId));
            }
         }

         localItems = syncData.notes;
         if(localItems != null) {
            iterator = localItems.entrySet().iterator();

            while(iterator.hasNext()) {
               entry = (Entry)iterator.next();
               noteIds.add(Long.valueOf(((SyncMarkItem)entry.getValue()).keyId));
            }
         }

         builder.append(jsonBuilder.buildBookJsonWithIds(noteIds, markIds, syncData.bookId, syncData.bookUnique));
         if(index < bookCount - 1) {
            builder.append(',');
         }

         // The unique is cleared from CloudSyncManager only after buildBookJsonWithIds has copied
         // its delete list into the JSON.
         th.CloudSyncManager.getInstance().removeUnique(syncData.bookUnique);
      }

      return builder.toString();
   }

   public final String buildLocalBooksJson() {
      int bookCount = this.ids == null?0:this.ids.size();
      StringBuilder builder = new StringBuilder();

      for(int index = 0; index < bookCount; ++index) {
         long bookId = this.ids.get(index).longValue();
         BookJsonBuilder jsonBuilder = new BookJsonBuilder(this.deviceName);
         // Relies on bookIdToUnique from fetchServerBooks; an id absent there passes a null
         // unique.
         String bookUnique = this.bookIdToUnique.get(Long.valueOf(bookId));
         String bookJson = jsonBuilder.buildBookJson(bookId, bookUnique);
         if(!StringUtil.isBlank(bookJson)) {
            builder.append(bookJson);
            if(index < bookCount - 1) {
               builder.append(",");
            }

            th.CloudSyncManager.getInstance().removeUnique(bookUnique);
         }
      }

      return builder.toString();
   }

   public final void fetchServerBooks() {
      int bookCount = this.ids == null?0:this.ids.size();
      if(bookCount != 0) {
         StringBuilder bookUniques = new StringBuilder();
         this.records = new LinkedHashMap();
         this.bookIdToUnique = new LinkedHashMap();

         for(int index = 0; index < bookCount; ++index) {
            long bookId = this.ids.get(index).longValue();
            SyncTaskBuilder syncData = new SyncTaskBuilder(bookId);
            // Only books whose sync data loads are sent to the server and recorded.
            if(syncData.load()) {
               bookUniques.append(syncData.bookUnique);
               if(index < bookCount - 1) {
                  bookUniques.append(",");
               }

               BookSyncTask.BookRecord record = new BookSyncTask.BookRecord();
               record.updateTime = String.valueOf(syncData.updateTime);
               record.bookId = syncData.bookId;
               this.records.put(syncData.bookUnique, record);
               this.bookIdToUnique.put(Long.valueOf(record.bookId), syncData.bookUnique);
            }
         }

         String bookIdsParam = bookUniques.toString();
         if(!StringUtil.isBlank(bookIdsParam)) {
            HttpChannel channel = new HttpChannel();
            channel.setListener(new OnHttpEventListener() {
               @Override
               public void onHttpEvent(HttpChannel httpClient, int eventType, Object data) {
                  // Only event type 6 is acted on, and other events are ignored.
                  if(eventType == 6) {
                     BookSyncTask.this.handleFetchResponse((byte[])data);
                  }

               }
            });
            // The book uniques go to the server as one comma-separated bookids query parameter.
            String requestUrl = URL.buildUrl(URL.userDataVer + "?bookids=" + bookIdsParam);
            channel.requestGet(requestUrl);
         }
      }
   }

   public final void handleUploadResponse(Object data) {
      // Processing continues only when isStale() returns true.
      if(this.isStale()) {
         byte[] bytes = (byte[])data;
         if(bytes != null && bytes.length > 0) {
            try {
               String text = new String(bytes, "UTF-8");
               JSONObject response = new JSONObject(text);
               String status = response.optString("status", "");
               response.optString("msg", "");
               status.equals("0");
            } catch (Exception e) {
            }

         }
      }
   }

   public final void uploadBackup(String result) {
      // The books array is spliced in as raw text, so result must already be comma-joined JSON
      // objects; an empty result gives "books":[].
      String body = "{\"usr\":\"" + this.user + "\",\"rgt\":\"" + this.token + "\",\"books\":[" + result + "]}";
      LOG.I("Cloud", "BackUp:" + result);
      if(!StringUtil.isBlank(this.url) && !StringUtil.isBlank(body)) {
         try {
            // The UTF-8 body is zipped before POSTing to the task URL. Encoding or request errors
            // are caught, which silently abandons the upload.
            byte[] zipped = ZipUtils.zipBytes(body.getBytes("UTF-8"));
            HttpChannel channel = new HttpChannel();
            channel.setListener(new OnHttpEventListener() {
               @Override
               public void onHttpEvent(HttpChannel httpClient, int eventType, Object data) {
                  if(eventType == 6) {
                     BookSyncTask.this.handleUploadResponse(data);
                  }

               }
            });
            channel.requestPost(this.url, zipped);
         } catch (Exception e) {
         }

      }
   }

   public final void handleFetchResponse(byte[] data) {
      if(this.isStale()) {
         try {
            // The GET reply is expected to be zipped; unzip or decode failures are printed and end
            // the pass with no upload.
            byte[] unzipped = ZipUtils.unzipBytes(data);
            this.handleSyncResponse(new String(unzipped, "UTF-8"));
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public final void handleSyncResponse(String result) {
      try {
         JSONObject response = new JSONObject(result);
         String status = response.optString("status", "");
         JSONArray books = response.optJSONArray("res");
         // Any status other than "0" ends the pass, so nothing is uploaded.
         if(!status.equals("0")) {
            return;
         }

         int bookCount = books == null?0:books.length();
         String booksJson = "";
         // When the server returns no entries, because res is absent or empty, every local book is
         // uploaded in full instead of being filtered.
         if(bookCount <= 0) {
            booksJson = this.buildLocalBooksJson();
         } else {
            ArrayList syncList = new ArrayList();

            for(int index = 0; index < bookCount; ++index) {
               JSONObject bookJson = books.optJSONObject(index);
               SyncTaskBuilder syncData = this.filterChangedMarks(bookJson);
               if(syncData != null) {
                  syncList.add(syncData);
               }
            }

            booksJson = this.buildUploadJson(syncList);
         }

         // The upload is sent even when booksJson is empty, carrying an empty books array.
         this.uploadBackup(booksJson);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void logError(String msg) {
   }

   public class BookRecord {
      /**
       * String form of the updateTime loaded from the book's sync data.
       */
      public String updateTime;
      public long bookId;
   }
}
