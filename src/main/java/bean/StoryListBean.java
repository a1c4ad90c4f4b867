package bean;

import java.util.ArrayList;
import java.util.List;

import model.StoryBean;

/**
 * A list of stories for the user page.
 */
public class StoryListBean {
    public List<StoryBean> stories = new ArrayList<>();
}
