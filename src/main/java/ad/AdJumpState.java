package ad;

/**
 * Whether the app is on its way to a page that an ad opened.
 */
public class AdJumpState {

    public static boolean jumping = false;

    public static void setJumping(boolean jumping) {
        AdJumpState.jumping = jumping;
    }
}
