package gl;

import java.util.ArrayList;

/**
 * Hands BookUpdateChecker the shelf books whose updates are checked, at most maxNum of them.
 */
public interface UpdateItemProvider {
    ArrayList<UpdateItem> getItems(int maxNum);
}
