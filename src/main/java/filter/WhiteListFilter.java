package filter;

import java.util.HashMap;
import java.util.HashSet;

public class WhiteListFilter extends BaseFilter {

    public WhiteListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> valueMap) {
        super(keys, valueMap);
    }

    @Override
    public boolean matchKey(String key) {
        // A listed type counts as a match, so only listed types pass filter().
        return keys.contains(key);
    }

    @Override
    public boolean matchValue(HashSet<String> sValues, String key) {
        // Fields not in the set are the ones removed.
        return sValues.contains(key);
    }
}
