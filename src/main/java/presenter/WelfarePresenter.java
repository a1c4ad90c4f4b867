/*
 * One presenter serves two screens: the welfare home, which gets its tab list, and a campaign
 * screen, which loads one campaign and claims its gifts. loadTabs needs view to be non-null and
 * loadBook needs listener to be non-null, so each must be called only from the matching screen.
 * All responses are parsed from raw JSON. claimGift reports success through an optional
 * OnClaimListener plus a global change event.
 */
package presenter;

import android.util.Log;
import android.widget.TextView;

import bk.BasePresenter;

import campaign.CampaignView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import entity.CampaignBean;
import campaign.Gift;
import entity.TargetBean;

import events.EventHelper;

import mission.CampaignApi;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import welfaredata.WelfareTab;

import welfareview.WelfareHomeView;

/**
 * Builds the welfare tabs from the result of a single request. For one welfare campaign it loads
 * the campaign details and claims its gifts.
 */
public class WelfarePresenter extends BasePresenter {

    public WelfareHomeView view;
    public CampaignView listener;

    /**
     * The fragment implements WelfareHomeView for the tabs or CampaignView for a campaign; the
     * other field stays null.
     */
    public WelfarePresenter(BookStoreFragmentBase view) {
        super(view);
        this.view = view instanceof WelfareHomeView ? (WelfareHomeView) view : null;
        listener = view instanceof CampaignView ? (CampaignView) view : null;
    }

    /**
     * Shows loading first. Every outcome then ends in onTabsLoaded or onDataError, except a
     * detached view, which gets nothing.
     */
    public void loadTabs() {
        view.showLoadingProgress();
        CampaignApi api = new CampaignApi();
        Call<ResponseBody> task = api.getCampaigns();
        task.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (!isViewAttached()) {
                        return;
                    }
                    String resultString = response.body().string();
                    JSONObject result = new JSONObject(resultString);
                    JSONObject body = result.optJSONObject("body");
                    // A missing isnew reads as false and a missing is_presale as 0, so both
                    // optional tabs are then left out.
                    boolean isNewBook = body.optBoolean("isnew");
                    int isPresale = body.optInt("is_presale");
                    // Titles are indexed as 0 new user, 1 task, 2 daily active and 3 pre-sale, and
                    // the code below picks them out of order.
                    String[] welfareTitles = new String[] {
                            getActivity().getString(R.string.welfare_new_user),
                            getActivity().getString(R.string.welfare_task),
                            getActivity().getString(R.string.welfare_daily_active),
                            getActivity().getString(R.string.pre_sale_new_book)
                    };
                    List<WelfareTab> list = new ArrayList<WelfareTab>();
                    // The base tabs are task (label 3) then daily active (label 2). The new-user
                    // tab (label 1) is inserted at the front and the pre-sale tab (label 4) is
                    // appended. Example: isnew true and is_presale 1 give labels 1, 3, 2, 4.
                    WelfareTab info = new WelfareTab();
                    info.title = welfareTitles[1];
                    info.label = 3;
                    list.add(info);
                    info = new WelfareTab();
                    info.title = welfareTitles[2];
                    info.label = 2;
                    list.add(info);
                    if (isNewBook) {
                        info = new WelfareTab();
                        info.title = welfareTitles[0];
                        info.label = 1;
                        list.add(0, info);
                    }
                    if (isPresale > 0) {
                        info = new WelfareTab();
                        info.title = welfareTitles[3];
                        info.label = 4;
                        list.add(info);
                    }
                    view.onTabsLoaded(list);

                } catch (Exception e) {
                    // Any exception, such as a missing body, is reported as onDataError.
                    view.onDataError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("TAG", "错误信息：" + t.getMessage());
                view.onDataError();
            }
        });
    }

    /**
     * Every failure, whether transport, non-2xx or parse, ends in listener.onTap. Success delivers
     * target_type together with the filled bean.
     */
    public void loadBook(String id) {
        listener.showLoading();
        new CampaignApi().getCampaign(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                getListener(WelfarePresenter.this).onTap();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isViewAttached()) {
                    return;
                }
                try {
                    if (response.isSuccessful()) {
                        JSONObject resultJson = new JSONObject(response.body().string());
                        // getJSONObject and getInt throw when body or target_type is missing,
                        // which sends the flow to onTap.
                        JSONObject body = resultJson.getJSONObject("body");
                        int targetType = body.getInt("target_type");
                        CampaignBean bean = new CampaignBean();
                        bean.desc = body.optString("desc");
                        bean.campaignId = body.optString("campaign_id");
                        bean.innerPic = body.optString("inner_pic");
                        // target_type 1 fills the progress text and targetList. Any other value is
                        // read as a gift event with a gift list, draw and finish flags, a gift id
                        // and button text.
                        if (targetType == 1) {
                            JSONObject processInfo = body.optJSONObject("process_info");
                            bean.stateDesc = processInfo.optString("desc");
                            JSONArray target = body.optJSONArray("target_info");
                            for (int i = 0; i < target.length(); i++) {
                                JSONObject targetItem = target.getJSONObject(i);
                                TargetBean targetBean = TargetBean.fromJson(targetItem);
                                bean.targetList.add(targetBean);
                            }
                        } else {
                            JSONObject eventInfo = body.optJSONObject("event_info");
                            JSONArray gifts = eventInfo.optJSONArray("gift_info");
                            bean.isDraw = eventInfo.optBoolean("is_draw");
                            // is_finished defaults to false when absent. gift_id is the string
                            // form of optInt, so a missing value becomes "0".
                            bean.isFinished = eventInfo.optBoolean("is_finished", false);
                            bean.stateDesc = eventInfo.optString("desc");
                            bean.giftId = String.valueOf(eventInfo.optInt("gift_id"));
                            for (int i = 0; i < gifts.length(); i++) {
                                JSONObject giftItem = gifts.getJSONObject(i);
                                Gift giftBean = Gift.fromJson(giftItem);
                                bean.giftList.add(giftBean);
                            }
                            JSONObject buttonInfo = body.optJSONObject("button_info");
                            bean.jumpUrl = buttonInfo.optString("jump_url");
                            bean.buttonText = buttonInfo.optString("desc");
                        }
                        getListener(WelfarePresenter.this).onBookSelected(targetType, bean);
                    } else {
                        getListener(WelfarePresenter.this).onTap();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getListener(WelfarePresenter.this).onTap();
                }
            }
        });
    }

    /**
     * Shows the dialog before enqueueing and logs the analytics event straight away, so the event
     * is recorded for every tap whatever the claim's outcome.
     */
    public void claimGift(String campaignID, String giftID, String giftName, final TextView btnMsg, final OnClaimListener claimListener) {
        Call<ResponseBody> call = new CampaignApi().claimGift(campaignID, giftID);
        APP.showProgressDialog(APP.getString(R.string.progressing));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                APP.hideProgressDialog();
                APP.showToast(R.string.online_net_error_tip);
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is hidden first so that every response path, parse failures included,
                // closes it.
                APP.hideProgressDialog();
                try {
                    JSONObject result = new JSONObject(response.body().string());
                    JSONObject body = result.optJSONObject("body");
                    boolean isSuccess = body.optBoolean("successful");
                    // On success the optional listener gets the button view it was given, then
                    // EventHelper broadcasts a change. Any other result shows the network error
                    // toast.
                    if (isSuccess) {
                        if (claimListener != null) {
                            claimListener.onClaimed(btnMsg);
                        }
                        EventHelper.notifyChange();
                        APP.showToast(R.string.mission_detail_gift_reward_success);
                    } else {
                        APP.showToast(R.string.online_net_error_tip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    APP.showToast(R.string.online_net_error_tip);
                }
            }
        });
        BEvent.firebaseEvent("welfare_click", "multiple_activity_reward", campaignID, giftName);
    }

    /**
     * Static accessor used from the callbacks. It is null when the fragment does not implement
     * CampaignView.
     */
    public static CampaignView getListener(WelfarePresenter presenter) {
        return presenter.listener;
    }

    /**
     * Called only after a successful claim, with the same TextView that was passed to claimGift.
     */
    public interface OnClaimListener {
        void onClaimed(TextView btnMsg);
    }
}
