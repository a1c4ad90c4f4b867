package push;

import java.util.ArrayList;

import cm.PushBookInfo;

/**
 * A pushed book request: its action type, whether to add the books quietly (auto), and the books.
 */
public class PushBookRequest {
    public int type;
    public int auto;
    public ArrayList<PushBookInfo> books;
}
