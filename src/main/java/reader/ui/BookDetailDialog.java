/*
 * Subclass of BaseDialog whose five constructors each pass their arguments unchanged to the
 * matching BaseDialog constructor. It adds no fields or behaviour of its own, so everything it
 * shows and does comes from BaseDialog.
 */
package reader.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.torbedor.iReader.ui.extension.dialog.BaseDialog;

public class BookDetailDialog extends BaseDialog {
   public BookDetailDialog(Context context) {
      super(context);
   }

   public BookDetailDialog(Context context, int theme) {
      super(context, theme);
   }

   public BookDetailDialog(Context context, int theme, int animationId) {
      super(context, theme, animationId);
   }

   public BookDetailDialog(Context context, int theme, int animationId, int gravity) {
      super(context, theme, animationId, gravity);
   }

   public BookDetailDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, int layoutId) {
      super(context, cancelable, cancelListener, layoutId);
   }
}
