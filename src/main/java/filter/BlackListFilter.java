package filter;

import java.util.HashMap;
import java.util.HashSet;

public class BlackListFilter extends BaseFilter {

    public BlackListFilter(HashSet<String> keys, HashMap<String, HashSet<String>> valueMap) {
        super(keys, valueMap);
    }

    @Override
    public boolean matchKey(String key) {
        // Inverted: any type not in the set matches, so listed types are rejected by filter().
        return !keys.contains(key);
    }

    @Override
    public boolean matchValue(HashSet<String> sValues, String key) {
        // Fields in the set are the ones removed.
        return !sValues.contains(key);
    }
}
