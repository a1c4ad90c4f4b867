/*
 * Holds one menu entry: its position, text and drawable resource ids, a target class and a name,
 * all given to the constructor.
 */
package ui;

public class MenuItem {

    public int position;
    public int textRes;
    public int drawableRes;
    public Class<?> target;
    public String name;

    public MenuItem(int position, int textRes, int drawableRes, Class<?> target, String name) {
        super();
        this.position = position;
        this.textRes = textRes;
        this.drawableRes = drawableRes;
        this.target = target;
        this.name = name;
    }
}
