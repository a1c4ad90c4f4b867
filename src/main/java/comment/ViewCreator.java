/*
 * Contract for building a view tree in code from a given Context.
 */
package comment;

import android.content.Context;
import android.view.View;

public interface ViewCreator {

	public View createView(Context ctx);
}
