/*
 * Requests fee quotes for a whole book, a single chapter, a run of chapters or a list of chapter
 * ids. Most methods build a signed request: parameters go into a string map, createHeader turns it
 * into sign, client and timestamp, and those go to FeeService along with the arguments. The two
 * Direct methods skip the map and the headers and call the service with the arguments alone. An
 * optional track is put raw into the header map but URL-encoded for the call. A track that is null
 * or has zero length is not put in the map and reaches the service as null.
 */
package ak;

import api.BaseApi;
import android.text.TextUtils;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import network.RequestHeaderFactory;
import network.RequestHeaderParam;

import retrofit2.Call;

public class FeeApi extends BaseApi<FeeService> {
    /**
     * Takes the same range inputs as BookDownloadApi.downloadBook. A null start_chapter_id is left
     * out of the map but still forwarded, and chapter_count is always added as text.
     */
    public Call<Result<FeeResultBean>> getChaptersFee(String book_id, String start_chapter_id,
                                                      int chapter_count, String track) {
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        if (start_chapter_id!=null){
            map.put("start_chapter_id",start_chapter_id);
        }
        map.put("chapter_count",String.valueOf(chapter_count));
        String encodedTrack=null;
        // TextUtils.isEmpty is true for both null and zero length, so either one leaves
        // encodedTrack null. Otherwise URLEncoder form-encodes the track, so "a b&c" becomes
        // "a+b%26c".
        if (!TextUtils.isEmpty(track)) {
            map.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getChaptersFee(headers.sign,headers.client,headers.timestamp,book_id,start_chapter_id,chapter_count,encodedTrack);
    }
    public Call<Result<FeeResultBean>> getBookFee(String book_id, String track){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        String encodedTrack=null;
        if (!TextUtils.isEmpty(track)) {
            map.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getBookFee(headers.sign,headers.client,headers.timestamp,book_id,encodedTrack);
    }

    /**
     * button_show is turned into text by string concatenation, so 1 becomes "1" in the map while
     * the service gets the int.
     */
    public Call<Result<FeeResultBean>> getChapterFee(String book_id, String chapter_id, int button_show,String track){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_id",chapter_id);
        map.put("button_show",""+button_show);
        String encodedTrack=null;
        if (!TextUtils.isEmpty(track)) {
            map.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getChapterFee(headers.sign,headers.client,headers.timestamp,book_id,chapter_id,button_show,encodedTrack);
    }

    /**
     * Builds no header map and no signature; the only work before the call is URL-encoding the
     * track.
     */
    public Call<Result<FeeResultBean>> getChapterFeeDirect(String book_id, String chapter_id, int button_show, String track){
        String encodedTrack=null;
        if (!TextUtils.isEmpty(track)) {
            encodedTrack = URLEncoder.encode(track);
        }
        return getService().getChapterFeeDirect(book_id,chapter_id,button_show,encodedTrack);
    }

    @Override
    public Class<FeeService> getServiceClass() {
        return FeeService.class;
    }

    /**
     * Book-level counterpart of getChapterFeeDirect, and it is likewise sent without sign, client
     * or timestamp.
     */
    public Call<Result<FeeResultBean>> getBookFeeDirect(String book_id, String track){
        String encodedTrack=null;
        if (!TextUtils.isEmpty(track)) {
            encodedTrack = URLEncoder.encode(track);
        }
        return getService().getBookFeeDirect(book_id,encodedTrack);
    }

    /**
     * chapterIdsList is passed through as one string and is stored in the map under the key
     * chapter_ids.
     */
    public Call<Result<FeeResultBean>> getChaptersFeeByIds(String book_id, String chapterIdsList, String track){
        Map<String,String> map=new HashMap<>();
        map.put("book_id",book_id);
        map.put("chapter_ids",chapterIdsList);
        String encodedTrack=null;
        if (!TextUtils.isEmpty(track)) {
            map.put("track", track);
            encodedTrack = URLEncoder.encode(track);
        }
        RequestHeaderParam headers = RequestHeaderFactory.createHeader(false, map);
        return getService().getChaptersFeeByIds(headers.sign,headers.client,headers.timestamp,book_id,chapterIdsList,encodedTrack);
    }
}
