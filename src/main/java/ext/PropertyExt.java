package ext;

/**
 * Extra state of a plugin download row. trialStatus is 0 while a newer listed version has not
 * been stored yet, and -1 once it has.
 */
public class PropertyExt {
    public int trialStatus;
}
