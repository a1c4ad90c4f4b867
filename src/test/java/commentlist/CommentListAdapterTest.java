package commentlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;
import com.torbedor.iReader.nativeBookStore.model.CommentTypeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Where a comment just posted goes in the comment page's list (DetailCommentFragment.showComment). */
@RunWith(RobolectricTestRunner.class)
public class CommentListAdapterTest {

    static CommentTypeBean comment(String text) {
        CommentBean bean = new CommentBean();
        bean.mContent = text;
        return CommentTypeBean.create(bean);
    }

    @Test
    public void postedCommentGoesFirstUnderAllCommentsOrFirstInAListWithoutHeaders() {
        CommentListAdapter withHeaders = new CommentListAdapter(null);
        withHeaders.replaceItems(List.of(CommentTypeBean.create(CommentListAdapter.TYPE_HOT_HEADER), comment("hot one"),
                CommentTypeBean.create(CommentListAdapter.TYPE_ALL_HEADER), comment("older one")));
        CommentBean posted = new CommentBean();
        withHeaders.updateComment(posted);
        assertSame(posted, ((CommentTypeBean) withHeaders.getItem(3)).mCommentBean);
        assertEquals("hot one", ((CommentTypeBean) withHeaders.getItem(1)).mCommentBean.mContent);

        CommentListAdapter plain = new CommentListAdapter(null);
        plain.replaceItems(List.of(comment("older one")));
        CommentBean first = new CommentBean();
        plain.updateComment(first);
        assertSame(first, ((CommentTypeBean) plain.getItem(0)).mCommentBean);
        assertEquals("older one", ((CommentTypeBean) plain.getItem(1)).mCommentBean.mContent);
    }
}
