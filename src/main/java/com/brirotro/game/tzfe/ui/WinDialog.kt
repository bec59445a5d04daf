package com.brirotro.game.tzfe.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.brirotro.game.tzfe.R

/**
 * Shown once when the first 2048 tile appears; a tap on it closes it and play goes on.
 */
class WinDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_win, container, false)
        view.setOnClickListener { dismiss() }
        return view
    }
}
