package foreground;

import java.util.Comparator;

// Orders items by descending score.
public class ScoreComparator implements Comparator {
    public ScoreComparator(NovelTracker tracker) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Higher scores come first; only equal scores compare equal.
        return Double.compare(((rank.Ranking.Item) obj2).score, ((rank.Ranking.Item) obj).score);
    }
}
