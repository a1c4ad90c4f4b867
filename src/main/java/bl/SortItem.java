/*
 * Holds one list entry with display fields; compareTo orders entries by sortOrder ascending, so 3
 * sorts before 7.
 */
package bl;

public class SortItem implements Comparable<SortItem> {
    public  String title;
    public  String iconPath;
    public  String label;
    public  int sortOrder     ;
    public  int itemCount   ;

    public  float progressRatio;
   
    @Override
    public int compareTo(SortItem sortitem)
    {
        return sortOrder - sortitem.sortOrder;
    }
}
