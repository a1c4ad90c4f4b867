package presenter;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.read.R;

import java.util.Objects;

import org.json.JSONObject;

import contract.AssetDownloadView;
import yk.story;

/**
 * Fetches download info for a book or chapter and hands a built task to DownloadDispatcher.
 */
public class AssetDownloadPresenter {
    public AssetDownloadView view;
    public AssetDownloadPresenter(AssetDownloadView downloadFragment) {
        this.view = downloadFragment;
    }

    public void destroy() {
        this.view = null;
    }

    public void requestDownloadInfo(String bookId, String chapterId) {
        String url = "https://api.books.example/download/chapter/new?book_id=" + bookId;
        // A null or empty chapterId is sent as chapter_id=0.
        RequestUtil.onGetData(true, false, TextUtils.isEmpty(chapterId) ? (url + "&chapter_id=0") : (url + "&chapter_id=" + chapterId), new OnHttpsEventCacheListener() {
            @Override
            public void onHttpEvent(boolean b, int state, Object o) {
                // State 0 reports failure and state 5 carries the response. Any other state is
                // ignored.
                if (state == 0) {
                    if (view != null) {
                        view.onRequestFailed();
                    }
                } else if (state == 5) {
                    try {
                        JSONObject response = new JSONObject((String) o);
                        int code = response.optInt("code");

                        if (code == 0) {
                            JSONObject body = response.optJSONObject("body");

                            // Server snake_case fields are copied under PascalCase keys. Charging
                            // is fixed to fee type 0, an empty order URL and price "0".
                            JSONObject downloadInfo = new JSONObject();
                            JSONObject chargingInfo;
                            int bookType = body.optInt("book_type");
                            // The view hears onDownloadReady before the task is built. If a later
                            // put throws, the catch block also calls onDownloadFailed.
                            if (view != null) {
                                view.onLoadingHidden();
                            }
                            {
                                downloadInfo.put("ChapterId", body.optString("chapter_id"));
                                downloadInfo.put("FeeUnit", body.optInt("fee_unit"));
                                downloadInfo.put("Type", body.optString("download_type"));
                                downloadInfo.put("FileId", body.optString("file_id"));
                                downloadInfo.put("FileName", body.optString("file_name"));
                                // this book's file name is converted before it is stored
                                if (Objects.equals(bookId, "12575873")) {
                                    // Only the base name is converted and the extension is kept.
                                    // For example, a.txt becomes convert(a) + ".txt".
                                    String name = FILE.getNameNoPostfix(body.optString("file_name"));
                                    String type = FILE.getExt(body.optString("file_name"));
                                    downloadInfo.put("FileName", com.torbedor.iReader.JNI.core.convertStrFanJian(name, 1) + "."+type);
                                }
                                downloadInfo.put("FileSize", body.optInt("file_size"));
                                downloadInfo.put("Ebk3DownloadUrl", "");
                                downloadInfo.put("DownloadUrl", body.optString("download_url"));
                                chargingInfo = new JSONObject();
                                chargingInfo.put("FeeType", 0);
                                chargingInfo.put("OrderUrl", "");
                                chargingInfo.put("Price", "0");
                            }
                            JSONObject result = new JSONObject();
                            result.put("Charging", chargingInfo);
                            result.put("DownloadInfo", downloadInfo);
                            // Type 2 books also carry a bookCatalog with zeroed order and genre
                            // fields. The dispatch arguments are the same on both branches.
                            if (bookType == 2) {
                                JSONObject bookCatalog = new JSONObject();
                                bookCatalog.put("type", bookType);
                                bookCatalog.put("bookId", bookId);
                                JSONObject data = new JSONObject();
                                data.put("orderId", 0);
                                data.put("genreId", 0);
                                data.put("genreName", "");
                                data.put("genreDate","");
                                bookCatalog.put("data",data);
                                result.put("bookCatalog", bookCatalog);

                                new story().download(result, false, false);
                            } else {
                                new story().download(result, false, false);
                            }
                        } else if (code == 100011){
                            APP.hideProgressDialog();
                            APP.showToast(R.string.copyright_limit);
                        } else {
                            if (view != null) {
                                view.onRequestFailed();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (view != null) {
                            view.onRequestFailed();
                        }
                    }
                }
            }
        });
    }

}
