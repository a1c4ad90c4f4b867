package entity;

import campaign.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * One welfare campaign: target type 1 lists its targets, any other type its gifts and the button
 * that claims them.
 */
public class CampaignBean {
    public String desc;
    public String campaignId;
    public String innerPic;
    public String stateDesc;
    public List<TargetBean> targetList = new ArrayList<>();
    public boolean isDraw;
    public boolean isFinished;
    public String giftId;
    public List<Gift> giftList = new ArrayList<>();
    public String jumpUrl;
    public String buttonText;
}
