/*
 * Keeps its own copy of a pair list with a flag and an index taken from totalbits.
 */
package pairs;

import java.util.ArrayList;
import java.util.List;

public final class PairRow {
	public final int index;
	public final boolean flag;
	public final List<Pair> items;

	public PairRow(List<Pair> l, int totalbits, boolean ff) {
		items = new ArrayList<Pair>(l);
		index = totalbits;
		flag = ff;
	}

	public List<Pair> items() {
		return items;
	}

	public boolean isFlag() {
		return flag;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof PairRow))
			return false;
		PairRow e = (PairRow) o;
		// index is left out of equality and hashCode, so rows that differ only in index are equal.
		return items.equals(e.items()) && flag == e.flag;
	}

	@Override
	public int hashCode() {
		int result = items.hashCode();
		// Boolean.hashCode gives 1231 for true and 1237 for false.
		result ^= ((Boolean) flag).hashCode();
		return result;
	}

	public boolean sameItems(List<Pair> l) {
		return items.equals(l);
	}

	public int index() {
		return index;
	}

	@Override
	public String toString() {
		return "{ " + items + " }";
	}
}
