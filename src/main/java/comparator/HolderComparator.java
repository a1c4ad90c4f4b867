/*
 * Orders holders by ascending maxSize, with index breaking ties, and never returns 0; a null
 * argument gives -1.
 */
package comparator;

import holder.Holder;

import java.util.Comparator;

/**
 * Holder比较器
 */
public class HolderComparator implements Comparator<Holder> {

    @Override
    public int compare(Holder lhs, Holder rhs) {

        int result = -1;

        if (lhs == null || rhs == null) return result;
        if (lhs.maxSize < rhs.maxSize) {
            result = -1;
        } else if (lhs.maxSize > rhs.maxSize) {
            result = 1;
        } else {
            result = 0;
        }

        // Equal sizes compare by index, and equal indexes give 1, so compare(a, a) is 1.
        return result == 0 ? (lhs.index >= rhs.index ? 1 : -1) : result;
    }
}
