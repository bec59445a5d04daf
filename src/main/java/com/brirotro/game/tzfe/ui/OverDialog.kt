/*
 * Shows a finished game's score in a dialog and tells one registered callback about every
 * dismissal. The caller sets the callback and then calls showNow with the score. The score waits
 * in a field until onCreateView writes it into the layout. The restart button only dismisses, so a
 * restart happens through onDismiss and the callback.
 */
package com.brirotro.game.tzfe.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brirotro.game.tzfe.R

/**
 * Shows the final score of a game that is over. However it is dismissed (restart or back), the
 * callback hears of it.
 */
class OverDialog : DialogFragment() {
    private var dialogCallback: DialogCallback? = null
    private var score = 0

    fun setDialogCallback(dialogCallback: DialogCallback) {
        this.dialogCallback = dialogCallback
    }

    fun showNow(manager: FragmentManager, score: Int) {
        this.score = score
        // The fragment is committed at once under the tag that findFragmentByTag("overDialog")
        // looks up.
        showNow(manager, "overDialog")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_over, container, false)
        view.findViewById<TextView>(R.id.tv_score).text = score.toString()
        view.findViewById<View>(R.id.restart).setOnClickListener { dismiss() }
        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dialogCallback?.onDismiss()
    }
}
