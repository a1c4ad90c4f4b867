package listener;

/**
 * A page inside an activity that gets the back key first: true when it used the press.
 */
public interface BackPressHandler {

    boolean onBackPressed();
}
