package ti;

/**
 * Marks an activity that draws under the system bars; overlays added to its window keep clear of
 * the navigation bar.
 */
public interface ImmersiveActivity {
}
