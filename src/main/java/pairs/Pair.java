/*
 * Holds two symbols and a marker as an immutable value, with a flag beside them; equals and
 * hashCode use only first, second and third, so pairs that differ only in flag are equal and hash
 * alike.
 */
package pairs;

import symbols.Marker;
import symbols.Symbol;

public final class Pair {
	public final boolean flag;
	public final Symbol first;
	public final Symbol second;
	public final Marker third;

	public Pair(Symbol first, Symbol second, Marker third, boolean flag) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.flag = flag;
	}

	public static boolean matches(Object a, Object b)
	{
		return (a == null) ? (b == null) : a.equals(b);
	}

	public static int hashOrZero(Object obj)
	{
		return obj != null ? obj.hashCode() : 0;
	}

	public Symbol second() {
		return second;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof Pair))
			return false;
		Pair e = (Pair) other;
		return matches(first, e.first)
				&& matches(second, e.second)
				&& matches(third, e.third);
	}

	@Override
	public int hashCode() {
		int result = hashOrZero(first);
		// XOR makes the hash symmetric, so swapping first and second gives the same value, and
		// each null adds 0.
		result ^= hashOrZero(second);
		result ^= hashOrZero(third);
		return result;
	}

	public boolean isFlag() {
		return flag;
	}

	public boolean hasNoSecond() {
		return second == null;
	}

	public Symbol first() {
		return first;
	}

	public Marker third() {
		return third;
	}

	@Override
	public String toString() {
		StringBuilder b = new StringBuilder();
		b.append("[ ").append(first).append(" , ").append(second).append(" : ");
		// third prints through its value(), while first and second print through their own
		// toString.
		b.append(third == null ? "null" : third.value()).append(" ]");
		return b.toString();
	}
}
