/*
 * Describes one sign-in entry. The items and rewards lists start empty rather than null, so
 * callers can add to them directly.
 */
package campaign;

import java.util.ArrayList;
import java.util.List;

public class SignInInfo {
	    public String id;
	    public String label;
	    public String imageUrl;
	    public String type;
	    public String url;
	    public String title;
	    public String subtitle;
	    public boolean enabled;
	    public boolean checked;
	    public List<SignInItem> items = new ArrayList<SignInItem>();      // 一次签到需要的元素
	    public List<Gift> rewards = new ArrayList<Gift>();    // 奖励列表
}
