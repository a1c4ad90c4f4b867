package filter;

import java.util.HashMap;
import java.util.HashSet;

public class WhiteListFilter extends BaseFilter {

    public WhiteListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> valueMap) {
        super(keys, valueMap);
    }

    @Override
    public boolean matchKey(String key) {
        // A listed type counts as a match, so filter() rejects it.
        return keys.contains(key);
    }

    @Override
    public boolean matchValue(HashSet<String> sValues, String key) {
        // Listed fields are the ones removed.
        return sValues.contains(key);
    }
}
