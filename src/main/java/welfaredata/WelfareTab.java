package welfaredata;

/**
 * One tab of the welfare home: its title and its label type (1 new user, 2 daily active,
 * 3 tasks, 4 pre-sale).
 */
public class WelfareTab {
    public String title;
    public int label;
}
