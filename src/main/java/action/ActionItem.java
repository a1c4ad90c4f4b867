package action;

/**
 * One action of an action bar; type tells the actions apart (1 delete, 3 select all, 4 add).
 */
public class ActionItem {

    public int type;
}
