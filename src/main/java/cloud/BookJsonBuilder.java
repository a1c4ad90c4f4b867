/*
 * Serializes one book's local reading state, bookmarks and highlight notes from DBAdapter into the
 * JSON object sent during cloud backup. Both entry points assemble the same shape: a bookbase
 * object, a bookmarks array, a booknotes array and a delList of uniques from CloudSyncManager.
 * buildBookJson serializes every mark and note of the book. buildBookJsonWithIds serializes only
 * the given key ids. The mark and note builders run before bookBaseJson and leave their counts in
 * markNum and noteNum, which bookBaseJson writes as marknum and notenum, so an instance carries
 * per-call state and the call order inside the entry points matters.
 */
package cloud;

import th.CloudUtil;
import zk.BookMark;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;

import pm.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookJsonBuilder {
   public static final String CLOUD_TAG = "Cloud";
   public String deviceName;
   /**
    * Copied from the BookItem by bookBaseJson, together with the fields below, and readable after
    * a build call.
    */
   public String bookName;
   public float readPercent;
   public String readPosition;
   public long readTime;
   public int bookType;
   /**
    * Counts of the entries actually serialized by the last mark or note builder; each call resets
    * them, and bookBaseJson reads them.
    */
   public int markNum;
   public int noteNum;

   public BookJsonBuilder(String deviceName) {
      this.deviceName = deviceName;
   }

   public String buildBookJson(long bookId, String bookUnique) {
      StringBuilder builder = new StringBuilder();
      // Marks and notes must be built before bookBaseJson, since it reads the markNum and noteNum
      // these two calls set.
      String marks = this.marksJson(bookId, bookUnique);
      String notes = this.notesJson(bookId, bookUnique);
      String bookBase = this.bookBaseJson(bookId, bookUnique);
      // Fragments are spliced in as raw text, so an empty marks string gives "bookmarks":[]; the
      // trailing comma is closed off by the delList entry appended below.
      builder.append('{').append("\"").append("bookbase").append("\"").append(":").append(bookBase).append(",").append("\"").append("bookmarks").append("\"").append(":").append('[').append(marks).append(']').append(",").append("\"").append("booknotes").append("\"").append(":").append('[').append(notes).append(']').append(',');
      ArrayList deleteList = th.CloudSyncManager.getInstance().getUniques(bookUnique);
      JSONArray deleteArray;
      // A null or empty list still produces an empty JSON array, so the delList key is always
      // present.
      if(deleteList != null && !deleteList.isEmpty()) {
         deleteArray = new JSONArray(deleteList);
      } else {
         deleteArray = new JSONArray();
      }

      builder.append("\"").append("delList").append("\"").append(":").append(deleteArray.toString()).append('}');
      return builder.toString();
   }

   public final String marksJson(long bookId, String bookUnique) {
      DBAdapter adapter = DBAdapter.getInstance();
      ArrayList marks = adapter.queryBookMarksA(bookId);
      // A null result from the query counts as zero marks, and the method then returns an empty
      // string.
      int count = marks == null?0:marks.size();
      this.markNum = count;
      if(count > 0) {
         Collections.sort(marks, CloudUtil.byMarkTime());
      }

      count = marks == null?0:marks.size();
      this.markNum = count;
      if(this.markNum == 0) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder();

         // Joins the per-mark objects with commas and none after the last, so three marks give
         // a,b,c, ready to sit inside the brackets the caller adds.
         for(int index = 0; index < this.markNum; ++index) {
            BookMark mark = (BookMark)marks.get(index);
            String markJson = this.bookmarkJson(mark, bookUnique);
            builder.append(markJson);
            if(index < this.markNum - 1) {
               builder.append(',');
            }
         }

         return builder.toString();
      }
   }

   public final String bookmarkJson(BookMark bookMark, String bookUnique) {
      // uniquecheck is built from the book unique and the mark position, and BookSyncTask compares
      // these keys with the server's version list.
      String uniqueCheck = CloudUtil.buildKey(bookUnique, bookMark.position);
      JSONObject object = new JSONObject();

      // A JSONException is swallowed, so the returned object holds whatever fields were put before
      // the failure.
      try {
         object.put("uniquecheck", uniqueCheck);
         object.put("marksummary", StringUtil.isBlank(bookMark.summary)?"":bookMark.summary);
         object.put("markpostion", bookMark.position);
         object.put("markpercent", bookMark.percent);
         object.put("markstyle", bookMark.style);
         object.put("marktime", bookMark.time);
      } catch (JSONException e) {
      }

      return object.toString();
   }

   public final String notesJson(long bookId, String bookUnique) {
      DBAdapter adapter = DBAdapter.getInstance();
      List notes = adapter.queryHighLightsList(bookId);
      int count = notes == null?0:notes.size();
      this.noteNum = count;
      // Notes are ordered with CloudUtil.byStyleAsc, and a single note is left as is.
      if(count > 1) {
         Collections.sort(notes, CloudUtil.byStyleAsc());
      }

      count = notes == null?0:notes.size();
      this.noteNum = count;
      if(this.noteNum == 0) {
         return "";
      } else {
         StringBuilder builder = new StringBuilder();

         for(int index = 0; index < this.noteNum; ++index) {
            BookHighLight highLight = (BookHighLight)notes.get(index);
            String noteJson = this.highlightJson(highLight, bookUnique, bookId);
            builder.append(noteJson);
            if(index < this.noteNum - 1) {
               builder.append(',');
            }
         }

         return builder.toString();
      }
   }

   public final String highlightJson(BookHighLight highLight, String bookUnique, long bookId) {
      JSONObject object = new JSONObject();

      try {
         // The note key is built from the book unique and the start and end positions;
         // BookSyncTask matches it against the server's uniquecheck values.
         object.put("uniquecheck", CloudUtil.buildPositionKey(bookUnique, highLight.positionS, highLight.positionE));
         object.put("style", 0);
         object.put("color", highLight.color);
         object.put("summary", StringUtil.isBlank(highLight.summary)?"":highLight.summary);
         object.put("color", highLight.color);
         object.put("remark", StringUtil.isNullWord(highLight.remark)?"":highLight.remark);
         object.put("positionstart", highLight.positionS);
         object.put("positionend", highLight.positionE);
         object.put("positionstartl", highLight.positionSL);
         object.put("positionendl", highLight.positionEL);
         // marktime is taken from the highlight's style field. A value of 0 is replaced with the
         // current time in milliseconds, so such a note is sent stamped with the moment of the
         // build.
         long markTime = highLight.style;
         if(markTime == 0L) {
            markTime = System.currentTimeMillis();
         }

         object.put("marktime", markTime);
      } catch (JSONException e) {
      }

      return object.toString();
   }

   public final String bookBaseJson(long bookId, String bookUnique) {
      JSONObject object = new JSONObject();

      try {
         DBAdapter adapter = DBAdapter.getInstance();
         // If queryBook yields null or a put fails, the exception is caught. The returned object
         // then keeps only the fields put so far, possibly just "{}", and the public fields are
         // left partly set.
         BookItem item = adapter.queryBook(bookId);
         String name = item.mName;
         this.bookName = item.mName;
         this.readPercent = item.mReadPercent;
         this.readPosition = item.mReadPosition;
         this.readTime = item.mReadTime;
         this.bookType = item.mType;
         object.put("name", name);
         object.put("type", item.mType);
         object.put("readpostion", item.mReadPosition);
         object.put("readpercent", item.mReadPercent);
         object.put("bookid", bookUnique);
         object.put("updatetime", item.mReadTime);
         // These come from the mark and note builders that ran earlier on this instance; called on
         // its own, bookBaseJson writes the previous values or the default zeros.
         object.put("marknum", this.markNum);
         object.put("notenum", this.noteNum);
         object.put("deviceName", this.deviceName);
      } catch (Exception e) {
      }

      return object.toString();
   }

   /**
    * Same output shape as buildBookJson, but restricted to the given mark and note key ids;
    * delList is read the same way.
    */
   public String buildBookJsonWithIds(ArrayList<Long> noteIds, ArrayList<Long> markIds, long bookId, String bookUnique) {
      StringBuilder builder = new StringBuilder();
      String marks = this.marksByIds(markIds, bookId, bookUnique);
      String notes = this.notesByIds(noteIds, bookId, bookUnique);
      String bookBase = this.bookBaseJson(bookId, bookUnique);
      builder.append('{').append("\"").append("bookbase").append("\"").append(":").append(bookBase).append(",").append("\"").append("bookmarks").append("\"").append(":").append('[').append(marks).append(']').append(",").append("\"").append("booknotes").append("\"").append(":").append('[').append(notes).append(']').append(',');
      ArrayList deleteList = th.CloudSyncManager.getInstance().getUniques(bookUnique);
      JSONArray deleteArray;
      if(deleteList != null && !deleteList.isEmpty()) {
         deleteArray = new JSONArray(deleteList);
      } else {
         deleteArray = new JSONArray();
      }

      builder.append("\"").append("delList").append("\"").append(":").append(deleteArray.toString()).append('}');
      return builder.toString();
   }

   public final String marksByIds(ArrayList<Long> ids, long bookId, String bookUnique) {
      // markNum first holds the requested id count to bound the loop, then is reset to the number
      // actually found. Ids the database no longer resolves are dropped, so ids 5, 9 and 12 with 9
      // missing give markNum 2.
      int count = ids == null?0:ids.size();
      this.markNum = count;
      ArrayList marks = new ArrayList();

      for(int index = 0; index < this.markNum; ++index) {
         long keyId = ids.get(index).longValue();
         BookMark mark = DBAdapter.getInstance().queryBookMarksByKeyId(keyId);
         if(mark != null) {
            marks.add(mark);
         }
      }

      count = marks.size();
      this.markNum = count;
      if(this.markNum == 0) {
         return "";
      } else {
         // Marks are ordered with CloudUtil.byMarkTime after filtering, whatever the order of the
         // ids passed in.
         if(this.markNum > 1) {
            Collections.sort(marks, CloudUtil.byMarkTime());
         }

         StringBuilder builder = new StringBuilder();

         for(count = 0; count < this.markNum; ++count) {
            BookMark mark = (BookMark)marks.get(count);
            String markJson = this.bookmarkJson(mark, bookUnique);
            builder.append(markJson);
            if(count < this.markNum - 1) {
               builder.append(',');
            }
         }

         return builder.toString();
      }
   }

   public final String notesByIds(ArrayList<Long> ids, long bookId, String bookUnique) {
      // Mirrors marksByIds for highlights: noteNum bounds the lookup loop, then becomes the count
      // of highlights found, which bookBaseJson reports as notenum.
      int count = ids == null?0:ids.size();
      this.noteNum = count;
      ArrayList notes = new ArrayList();

      for(int index = 0; index < this.noteNum; ++index) {
         long keyId = ids.get(index).longValue();
         BookHighLight highLight = DBAdapter.getInstance().queryHighLightByKeyID(keyId);
         if(highLight != null) {
            notes.add(highLight);
         }
      }

      count = notes.size();
      this.noteNum = count;
      if(this.noteNum <= 0) {
         return "";
      } else {
         if(this.noteNum > 1) {
            Collections.sort(notes, CloudUtil.byStyleAsc());
         }

         StringBuilder builder = new StringBuilder();

         for(count = 0; count < this.noteNum; ++count) {
            BookHighLight highLight = (BookHighLight)notes.get(count);
            String noteJson = this.highlightJson(highLight, bookUnique, bookId);
            builder.append(noteJson);
            if(count < this.noteNum - 1) {
               builder.append(',');
            }
         }

         return builder.toString();
      }
   }
}
