/*
 * Holds a book's position (posX, posY) with read and book counters, plus shared sort-type
 * constants.
 */
package sort;

public class BookSort
{

	public static int firstSort = 1;
	public static int secondSort = 2;
	public static int sortType;

	public int readCount = 0;
	public int bookCount = 0;
	
	public float posX;
	public float posY;
	
	public BookSort()
	{
	}
	
	public BookSort(float x,float y)
	{
		posX = x;
		posY = y;
	}
	
}
