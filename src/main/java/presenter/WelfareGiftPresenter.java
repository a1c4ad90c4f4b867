package presenter;

import bean.DayGift;
import bean.GiftItem;
import bean.WelfareReward;

import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;

import contract.WelfareGiftView;

import mission.CampaignApi;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads one welfare campaign for its detail page; its gifts are claimed through claimGift.
 */
public class WelfareGiftPresenter extends WelfarePresenter {
    public WelfareGiftView giftView;

    public WelfareGiftPresenter(BookStoreFragmentBase view) {
        super(view);
        giftView = (WelfareGiftView) view;
    }

    /**
     * Target type 1 gives the per-day gifts of target_info; any other type the gifts of
     * event_info and the button of button_info. A failed or unreadable answer reports onTap.
     */
    public void load(String id) {
        giftView.showProgress();
        new CampaignApi().getCampaign(id).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                giftView.onTap();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!isViewAttached()) {
                    return;
                }
                try {
                    JSONObject body = new JSONObject(response.body().string()).getJSONObject("body");
                    int targetType = body.getInt("target_type");
                    WelfareReward reward = new WelfareReward();
                    reward.activityId = body.optString("campaign_id");
                    reward.name = body.optString("name");
                    reward.headPicUrl = body.optString("inner_pic");
                    if (targetType == 1) {
                        reward.text = body.getJSONObject("process_info").optString("desc");
                        JSONArray targets = body.getJSONArray("target_info");
                        for (int i = 0; i < targets.length(); i++) {
                            reward.dayGifts.add(DayGift.fromJson(targets.getJSONObject(i)));
                        }
                    } else {
                        JSONObject eventInfo = body.getJSONObject("event_info");
                        reward.text = eventInfo.optString("desc");
                        reward.giftId = String.valueOf(eventInfo.optInt("gift_id"));
                        reward.received = eventInfo.optBoolean("is_draw");
                        reward.canReceive = eventInfo.optBoolean("is_finished");
                        JSONArray gifts = eventInfo.getJSONArray("gift_info");
                        for (int i = 0; i < gifts.length(); i++) {
                            reward.giftItems.add(GiftItem.fromJson(gifts.getJSONObject(i)));
                        }
                        JSONObject buttonInfo = body.getJSONObject("button_info");
                        reward.buttonUrl = buttonInfo.optString("jump_url");
                        reward.buttonText = buttonInfo.optString("desc");
                    }
                    giftView.hideProgress();
                    giftView.onBookSelected(targetType, reward);
                } catch (Exception e) {
                    e.printStackTrace();
                    giftView.onTap();
                }
            }
        });
    }
}
