/*
 * A bottom-anchored dialog first lists four questionnaire prompts, then switches in place to a
 * text editor for the tapped prompt, with a live character counter and a back button to the list.
 * show() must run before anything else, because it sets every lateinit view and the repository
 * that the other methods use. Opening the dialog reports popupSource through reportPopupV2 and
 * logs a show event. Submitting sends the selected prompt's id and text, and dismiss() then closes
 * the dialog, finishes the host activity and logs an end event. The companion's popupSource tags
 * every request and event.
 */
package popup

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.api.PopupAnswerApi
import com.google.android.material.button.MaterialButton
import com.torbedor.iReader.Platform.Collection.behavior.BEvent
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.tools.LOG
import com.torbedor.read.R
import com.torbedor.read.kt.model.Successful
import com.torbedor.read.kt.model.SuccessfulInt
import com.torbedor.iReader.ui.extension.dialog.BaseDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuestionnairePopup constructor(private var activity: Activity) {

    /**
     * Fetched only in showKeyboard, so hideKeyboard does nothing until a question has been opened
     * once.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Guards dismiss() against running twice: dialog.dismiss() fires the dismiss listener set in
     * show(), and that listener calls dismiss() again.
     */
    private var dismissed: Boolean = false

    private lateinit var dialog: BaseDialog
    private lateinit var listView: ListView
    private lateinit var backButton: ImageView
    private lateinit var submitButton: MaterialButton
    private lateinit var inputView: EditText
    private lateinit var inputTextNum: TextView
    private lateinit var itemTitle: TextView
    private lateinit var subTitle: TextView
    private lateinit var repository: PopupAnswerApi
    /**
     * The last opened question. It stays set after returning to the list, so the submit check,
     * submit() and the text watcher all use it.
     */
    private var selected: Questionnaire? = null

    fun getActivity(): Activity {
        return activity
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
    }

    private fun hideKeyboard(v: View?) {
        inputMethodManager?.hideSoftInputFromWindow(v?.windowToken, 0)
    }

    private fun showKeyboard(v: View?) {
        inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager?.showSoftInput(v, 0)
    }

    private fun showQuestion(q: Questionnaire) {
        backButton.visibility = View.VISIBLE
        itemTitle.visibility = View.VISIBLE
        itemTitle.text = q.title
        inputView.visibility = View.VISIBLE
        // Text is restored only when reopening the question already selected (equality is by id);
        // any other question opens with an empty field.
        inputView.setText(if (q == selected) q.content else "")
        inputView.setSelection(if (q.content != null) q.content!!.length else 0)
        submitButton.visibility = View.VISIBLE
        inputTextNum.visibility = View.VISIBLE
        inputView.requestFocus()
        showKeyboard(inputView)
        selected = q

        listView.visibility = View.GONE
        subTitle.visibility = View.GONE
    }

    private fun showList() {
        backButton.visibility = View.GONE
        itemTitle.visibility = View.GONE
        inputView.visibility = View.GONE
        submitButton.visibility = View.GONE
        inputTextNum.visibility = View.GONE
        hideKeyboard(inputView)
        listView.visibility = View.VISIBLE
        subTitle.visibility = View.VISIBLE

    }

    /**
     * The ids 1 to 4 are the question ids that submit() sends to submitHelpAnswer.
     */
    private fun loadQuestionnaires(): List<Questionnaire> {
        val title1 = activity.resources.getString(R.string.charge_questionnaire_1)
        val title2 = activity.resources.getString(R.string.charge_questionnaire_2)
        val title3 = activity.resources.getString(R.string.charge_questionnaire_3)
        val title4 = activity.resources.getString(R.string.charge_questionnaire_4)
        return listOf(
                Questionnaire(1, title1),
                Questionnaire(2, title2),
                Questionnaire(3, title3),
                Questionnaire(4, title4)
        )
    }

    /**
     * Hides the keyboard through showList, closes the dialog, then finishes the activity unless it
     * is already finishing, so the popup's activity never outlives the dialog.
     */
    fun dismiss() {
        if (dismissed) return
        dismissed = true
        showList()
        dialog.dismiss()
        if (!activity.isFinishing) {
            activity.finish()
        }
        BEvent.firebaseEvent("pop_up_click", "pop_up_end", popupSource.toString())
    }

    /**
     * Builds and wires the whole dialog, so it must be called before dismiss() or any listener can
     * touch the lateinit fields.
     */
    fun show() {
        dialog = BaseDialog(activity, R.style.DialogYesDimEnabled)
        val view = View.inflate(activity, R.layout.popup_charge_questionnaire, null) as ViewGroup
        dialog.setContentView(view)
        listView = view.findViewById(R.id.question_list_id)
        val listdata = loadQuestionnaires()
        listView.adapter = QuestionnaireAdapter(activity).setListData(listdata)
        // Position i indexes the same listdata given to the adapter, so a row's position matches
        // its list index.
        listView.setOnItemClickListener { _, _, i, _ ->
            showQuestion(listdata[i])
        }
        backButton = view.findViewById(R.id.back_id)
        backButton.setOnClickListener { showList() }
        val closeButton: ImageView = view.findViewById(R.id.close_id)
        closeButton.setOnClickListener { dismiss() }

        inputView = view.findViewById(R.id.feed_back_input_id)
        inputTextNum = view.findViewById(R.id.text_limit_tip_id)
        itemTitle = view.findViewById(R.id.question_item_title_id)
        subTitle = view.findViewById(R.id.sub_title_id)
        submitButton = view.findViewById(R.id.submit_btn_id)

        submitButton.setOnClickListener {
            // The length is taken from selected.content, which the text watcher keeps in step with
            // the field. With nothing selected the length is 0, so submit() sends nothing but
            // still logs its click event.
            val length: Int = if (selected != null && selected!!.content != null) selected!!.content!!.length else 0
            // For example, 1001 characters shows the toast and keeps the dialog open, while
            // exactly 1000 characters passes.
            if (length > maxLength) {
                APP.showToast(activity.resources.getString(R.string.you_can_only_input_up_to_1000_words))
            } else {
                submit()
                dismiss()
            }
        }

        inputView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    if (editable.length <= maxLength) {
                        // Shows, for example, "42/1000". The "/1000" text is written out here
                        // rather than built from maxLength.
                        inputTextNum.text = editable.length.toString() + "/1000"
                    } else {
                        val textColor = ForegroundColorSpan(APP.getColor(R.color.color_error_tip))
                        val builder = SpannableStringBuilder(editable.length.toString() + "/1000")
                        // The span covers only the count digits. For 1005 characters, "1005/1000"
                        // is colored over indices 0 to 4, which is "1005".
                        builder.setSpan(textColor, 0, editable.length.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        inputTextNum.text = builder
                    }
                }

                // Each edit is copied into the selected question, so its text survives going back
                // to the list and reopening it.
                selected?.let { q ->
                    q.content = s.toString()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })

        // Taps outside the dialog do nothing, so it closes only through the close button, submit,
        // or the dismiss listener.
        dialog.setCanceledOnTouchOutside(false)

        dialog.setGravity(Gravity.BOTTOM)
        dialog.show()

        repository = PopupAnswerApi()
        val text = repository.reportPopupV2(popupSource.toString())
        // Both callbacks are empty, so the display report is fire-and-forget and its result never
        // affects the dialog.
        text.enqueue(object : Callback<Result<Successful>> {
            override fun onResponse(call: Call<Result<Successful>>, response: Response<Result<Successful>>) {
            }

            override fun onFailure(call: Call<Result<Successful>>, t: Throwable) {
            }
        })

        // Any other dismissal, such as the back key, is routed through dismiss(), so the activity
        // is finished and the end event logged in those cases too.
        dialog.setOnDismissListener {
            dismiss()
        }
        BEvent.firebaseEvent("pop_up_click", "pop_up_show", popupSource.toString())
    }

    private fun submit() {

        selected?.let {
            // A null content is sent as an empty string. The call is asynchronous, and dismiss()
            // runs right after it without waiting.
            val res = repository.submitHelpAnswer(it.id, it.content ?: "")
            res.enqueue(object : Callback<Result<SuccessfulInt>> {
                override fun onResponse(call: Call<Result<SuccessfulInt>>, response: Response<Result<SuccessfulInt>>) {
                    LOG.d(response.toString())
                }

                override fun onFailure(call: Call<Result<SuccessfulInt>>, t: Throwable) {
                    LOG.d(t.localizedMessage)
                }
            })
        }

        // This event is logged even when no question was selected.
        BEvent.firebaseEvent("pop_up_click", "pop_up_click", popupSource.toString())
    }

    /**
     * Equality compares only id, so showQuestion recognizes the same question even after its
     * content has changed.
     */
    data class Questionnaire(val id: Int, val title: String, var content: String? = "") {
        override fun equals(other: Any?): Boolean {
            return if (other is Questionnaire) {
                this.id == other.id
            } else {
                super.equals(other)
            }
        }
    }

    class QuestionnaireAdapter(var context: Activity) : BaseAdapter() {
        var questions: List<Questionnaire>? = null

        fun setListData(listdata: List<Questionnaire>): QuestionnaireAdapter {
            questions = listdata
            return this
        }

        override fun getItem(pos: Int): Any? {
            return questions?.get(pos)
        }

        override fun getItemId(position: Int): Long {
            return 0L
        }

        override fun getCount(): Int {
            return questions?.size ?: 0
        }

        /**
         * Reuses convertView when one is given and only rebinds the title text. A null question
         * list leaves the title null.
         */
        override fun getView(position: Int, convertView: View?, container: ViewGroup?): View? {
            var rowView = convertView
            if (rowView == null) {
                rowView = View.inflate(context, R.layout.popup_charge_questionnaire_listitem, null)
            }
            val questionView = rowView?.findViewById<TextView>(R.id.question_txt_id)
            questionView?.text = questions?.get(position)?.title
            return rowView
        }
    }


    companion object {
        /**
         * Read by show(), submit() and dismiss() as the source tag, so it must be set before
         * show() is called.
         */
        var popupSource: Int = 0
        var feedbackSent: Boolean = false

        /**
         * Limits the counter coloring and the submit check. Typing is not capped, so the field can
         * hold more than this.
         */
        const val maxLength = 1000
    }


}
