/*
 * Pairs a book type with its book count and sorts pairs by count, largest first.
 */
package app.account;

import java.io.Serializable;

/**
 * 各个种类书的本数
 */
public class BookTypeCount implements Serializable, Comparable<BookTypeCount> {

	private static final long	serialVersionUID	= 7793628999094101798L;
	public String				count;
	public String				type;

	public BookTypeCount(String type, String count) {
		this.count = count;
		this.type = type;
	}

	/**
	 * Subtracts this count from the other, giving descending order: counts 3 and 7 give 7 - 3 = 4,
	 * so 3 sorts after 7. Counts must parse as integers or this throws NumberFormatException.
	 */
	@Override
	public int compareTo(BookTypeCount other) {
		return Integer.parseInt(other.count) - Integer.parseInt(this.count);
	}
}
