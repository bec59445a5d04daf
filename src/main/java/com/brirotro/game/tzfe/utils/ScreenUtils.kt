/*
 * Reads the display width in pixels from the context's resources.
 */
package com.brirotro.game.tzfe.utils

import android.content.Context

object ScreenUtils {
    /**
     * Screen width in pixels.
     */
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
