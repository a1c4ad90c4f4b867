/*
 * Progress dialog built on ZyDialog that shows a centred text message over a transparent bar with
 * no bottom buttons. The message can be set before or after the content exists. The setters store
 * it in message and write it to messageView when that is present. onCreate copies a stored
 * non-empty message once the view is built. The constructors forward to ZyDialog, and the
 * single-context one adds the full-screen style and centre gravity.
 */
package uq

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbedor.iReader.app.APP
import com.torbedor.read.R
import im.ZyDialog

class TextProgressDialog : ZyDialog {
    constructor(context: Context?) : super(context, R.style.DialogFullScreen) {
        gravity = Gravity.CENTER
    }

    constructor(context: Context?, theme: Int, animationStyle: Int) : super(
        context,
        theme,
        animationStyle
    ) {
    }

    constructor(context: Context?, theme: Int, animationStyle: Int, contentGravity: Int) : super(
        context,
        theme,
        animationStyle,
        contentGravity
    ) {
    }

    constructor(context: Context?, theme: Int) : super(context, theme) {}
    constructor(
        context: Context?,
        cancelable: Boolean,
        cancelListener: DialogInterface.OnCancelListener?,
        style: Int
    ) : super(context, cancelable, cancelListener, style) {
    }

    private var messageView: TextView? = null
    private var message: String? = null
    /**
     * Inflates the text layout, keeps its message view, hides the bottom buttons and removes the
     * padding on the centre and root layouts around it.
     */
    override fun onCreateContent(context: Context) {
        val layout =
            LayoutInflater.from(context).inflate(R.layout.black_style_text_progress, null) as ViewGroup
        setButtomLayoutVisibility(View.GONE)
        setBarBackgroundColor(context.resources.getColor(R.color.transparent))
        messageView = layout.findViewById(R.id.alert_text_show_id)
        gravity = Gravity.CENTER
        appendCenterView(layout)
        centerLayout?.setPadding(0, 0, 0, 0)
        rootLayout?.setPadding(0, 0, 0, 0)
    }

    override fun init(context: Context) {
        super.init(context)
    }

    fun setMessageVisible(visible: Boolean) {
        if (messageView != null) {
            messageView!!.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Relies on onCreateContent having set messageView already; an empty string counts as no
        // message.
        if (message != null && message != "") {
            messageView!!.text = message
        }
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false)
    }

    fun setMessageResource(res: Int) {
        message = APP.getString(res)
        if (messageView != null) {
            messageView!!.text = message
        }
    }

    fun setMessageText(text: String?) {
        message = text
        if (messageView != null) {
            messageView!!.text = message
        }
    }
}
