package menu;

/**
 * One button of a module row (AliquotLinearLayout_EX, AliquotGroupLinearLayout_EX), as IMenu
 * builds it: its id, text and background, an icon drawn at the menuType gravity, whether it starts
 * checked, and whether it needs a selection to be enabled.
 */
public class ModuleItem {
    public int id;
    public CharSequence text;
    public int backgroundId;
    public int iconId;
    /** The gravity the icon is drawn at; 0 draws none. */
    public int menuType;
    public boolean checked;
    public boolean requiresSelection;
}
