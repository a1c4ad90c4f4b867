package foreground;

import java.util.Comparator;

// Orders items by descending score.
public class ScoreComparator implements Comparator {
    public ScoreComparator(NovelTracker tracker) {
    }

    @Override
    public int compare(Object obj, Object obj2) {
        // Truncation to int makes scores closer than 0.01 compare equal. 0.505 versus 0.5 gives 0.
        return (int) ((((rank.Ranking.Item) obj2).score * 100.0d) - (((rank.Ranking.Item) obj).score * 100.0d));
    }
}
