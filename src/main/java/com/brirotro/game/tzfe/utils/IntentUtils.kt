package com.brirotro.game.tzfe.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object IntentUtils {
    /**
     * Opens an email app with a new mail to email under the given subject.
     */
    fun launchEmailApp(context: Context, email: String, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        context.startActivity(intent)
    }
}
