package bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A welfare campaign as its detail page shows it: per-day gifts (dayGifts) or one claim of
 * giftItems, or a button that opens buttonUrl while the gift can't be claimed yet.
 */
public class WelfareReward {
    public String activityId;
    public String giftId;
    public String name;
    public String text;
    public String headPicUrl;
    public String buttonText;
    public String buttonUrl;
    public boolean canReceive;
    public boolean received;
    public List<DayGift> dayGifts = new ArrayList<>();
    public List<GiftItem> giftItems = new ArrayList<>();
}
