package com.brirotro.game.tzfe.utils

import android.content.Context

object DimenUtils {
    /**
     * dp to px, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int {
        return (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dip2px(context: Context, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

    /**
     * px to dp, rounded to the nearest dp.
     */
    @JvmStatic
    fun px2dp(context: Context, pxValue: Int): Int {
        return (pxValue / context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
