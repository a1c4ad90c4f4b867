/*
 * Holds shared bookshelf constants: type codes from -1 to 10, a progress ratio of 0.2, limits of
 * 10,000 and 1,000,000, a book id offset of 100,000,000, two shelf title strings and an event
 * name. Several codes appear twice under different names with equal values, so either name can be
 * used.
 */
package app.bookshelf;

public class BookType {

    public static final float progressRatio = 0.2F;
    public static final int typeMinusOne = -1;
    public static final int typeMinusOneAlt = -1;
    public static final int typeOne = 1;
    public static final int typeOneAlt = 1;
    public static final int typeTwo = 2;
    public static final int typeTwoAlt = 2;
    public static final int typeThreeAlt = 3;
    public static final int typeThree = 3;
    public static final int typeFour = 4;
    public static final int typeFourAlt = 4;
    public static final int typeFive = 5;
    public static final int typeSix = 6;
    public static final int typeSeven = 7;
    public static final int typeEight = 8;
    public static final int typeNine = 9;
    public static final int typeTen = 10;
    public static final int typeNegativeHundred = -100;
    public static final int tabIndexFive = 5;
    public static final int tenThousand = 10000;
    public static final int millionLimit = 1000000;
    public static final int bookIdOffset = 100000000;
    public static final String allBooksTitle = "全部图书";
    public static final String shelfTitle = "书架";
    public static final String bookshelfItemCreateEvent = "bookshelfItemCreate";
}
