/*
 * Callback for highlight changes. onChange receives the changed highlight and one of the ACTION
 * codes: 1 add, 2 update, 3 delete.
 */
package booknote;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

public interface HighLightListener {

    public final static int ACTION_ADD = 1;
    public final static int ACTION_UPDATE = 2;
    public final static int ACTION_DELETE = 3;

    /**
     * @param highLight 划线
     * @param action    操作类型
     */
    public void onChange(BookHighLight highLight, int action);

}
