/*
 * Keeps the scanning rules and answers, for a given directory path, the first rule of each kind
 * that applies. Each lookup is a linear pass in insertion order; every kind matches on exact
 * string equality with the rule's dir except the count kind, which matches any path that starts
 * with it.
 */
package um;

import java.util.ArrayList;
import java.util.List;

public class RuleRegistry {

    public List<Rule> rules;


    public void add(Rule rule) {
        rules.add(rule);
    }


    public Rule findExtRule(String dir) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListLimitExt) {
                if (rule.dir.equals(dir)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findSizeExtRule(String dir) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListLimitSizeExt) {
                if (rule.dir.equals(dir)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findFileListRule(String dir) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileList) {
                if (rule.dir.equals(dir)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findCountRule(String dir) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListCount) {
                // Prefix test: a rule dir of "/a/" matches "/a/" and "/a/b/", while "/a" without a
                // slash would also match "/ab/".
                if (dir.startsWith(rule.dir)) {
                    return rule;
                }
            }
        }
        return null;
    }

    public Rule findSizeRule(String dir) {
        for (Rule rule : rules) {
            if (rule.type == RuleType.FileListLimitSize) {
                if (rule.dir.equals(dir)) {
                    return rule;
                }
            }
        }
        return null;
    }

    /**
     * DirScanner reads sizeLimit only for size rules and suffix only for extension rules; dir must
     * end with "/" to equal the paths DirScanner passes in.
     */
    public static class Rule {
        public RuleType type;
        public String dir;
        public int sizeLimit;
        public String suffix;

    }

    public enum RuleType {
        FileIgnore,
        FileListCount,
        FileList,
        FileListLimitSize,
        FileListLimitExt,
        FileListLimitSizeExt;

        /**
         * Codes 0 to 5 follow the declaration order; any other code yields null, a type that none
         * of the lookups match.
         */
        public static RuleType fromCode(int code) {
            switch (code) {
                case 0:
                    return FileIgnore;
                case 1:
                    return FileListCount;
                case 2:
                    return FileList;
                case 3:
                    return FileListLimitSize;
                case 4:
                    return FileListLimitExt;
                case 5:
                    return FileListLimitSizeExt;
                default:
                    return null;
            }
        }
    }


    {
        // Created in the instance initializer, so every registry starts empty and add never sees a
        // null list.
        rules = new ArrayList<>();
    }

}
