/*
 * Packs the symbol values of a pair list into a BitArray, 12 bits per value.
 */
package pairs;

import java.util.List;

import bits.BitArray;

public final class PairEncoder {
	// Writes every value as 12 bits, most significant bit first
	public static BitArray encode(List<Pair> list) {
		int total;
		boolean hasterm;
		// The first pair adds only its second and each later pair adds its first and second, with
		// one less when the last second is null; e.g. three pairs ending that way give 4 values,
		// 48 bits.
		total = (list.size() << 1) - 1;
		hasterm = (list.get(list.size() - 1).second() == null);
		if (hasterm)
			total--;
		int bitIdx;
		bitIdx = 0;
		BitArray br;
		br = new BitArray(total * 12);
		Pair e;
		e = list.get(0);
		int v;
		v = e.second().value();
		for (int b = 11; b >= 0; b--) {
			if (((1 << b) & v) != 0) br.setBit(bitIdx);
			bitIdx++;
		}
		for (int i = 1; i < list.size(); i++) {
			e = list.get(i);
			v = e.first().value();
			for (int b = 11; b >= 0; b--) {
				if (((1 << b) & v) != 0) br.setBit(bitIdx);
				bitIdx++;
			}
			if (e.second() != null) {
				v = e.second().value();
				for (int b = 11; b >= 0; b--) {
					if (((1 << b) & v) != 0) br.setBit(bitIdx);
					bitIdx++;
				}
			}
		}
		return br;
	}
}
