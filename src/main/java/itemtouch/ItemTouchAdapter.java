package itemtouch;

/**
 * An adapter whose rows a drag moves or a swipe dismisses.
 */
public interface ItemTouchAdapter {
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemDismiss(int position);
}
