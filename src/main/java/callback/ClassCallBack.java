package callback;

import java.util.Set;

/**
 * Hands the choices made in the bookshelf's class list back to its host.
 */
public interface ClassCallBack {

    void onClose();

    void onClassSelected(String name);

    void onClassSelectedWithData(String name, Set<String> classNames);

    void onClassRemoved(String name);

    void onClassRenamed(String oldName, String newName);

    void onCurrentClassRenamed(String oldName, String newName);
}
