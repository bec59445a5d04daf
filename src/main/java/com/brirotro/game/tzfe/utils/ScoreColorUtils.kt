/*
 * Turns a tile value into a colour and a tile background. The value is checked against thresholds
 * from the highest down, and the first match wins. For example, 3000 maps to color_2048, and 0 or
 * any value below 2 maps to color_0. createColoredBackground builds on getColor, which in turn
 * resolves the resource from getColorResId.
 */
package com.brirotro.game.tzfe.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.brirotro.game.tzfe.R

object ScoreColorUtils {
    /**
     * 根据分数返回对应的颜色资源ID
     */
    fun getColorResId(score: Int): Int {
        // Order matters here: if the smaller thresholds came first, every value of 2 or more would
        // stop at color_2.
        return when {
            score >= 32768 -> R.color.color_32768
            score >= 16384 -> R.color.color_16384
            score >= 8192 -> R.color.color_8192
            score >= 4096 -> R.color.color_4096
            score >= 2048 -> R.color.color_2048
            score >= 1024 -> R.color.color_1024
            score >= 512 -> R.color.color_512
            score >= 256 -> R.color.color_256
            score >= 128 -> R.color.color_128
            score >= 64 -> R.color.color_64
            score >= 32 -> R.color.color_32
            score >= 16 -> R.color.color_16
            score >= 8 -> R.color.color_8
            score >= 4 -> R.color.color_4
            score >= 2 -> R.color.color_2
            else -> R.color.color_0 // 空白格子
        }
    }


    /**
     * 根据分数返回对应的颜色（Int）
     */
    fun getColor(context: Context, score: Int): Int {
        val colorResId = getColorResId(score)
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * 创建带有颜色的 GradientDrawable（用于设置背景）
     */
    fun createColoredBackground(context: Context, score: Int): GradientDrawable {
        // Each call builds a new drawable, so changing one tile's background doesn't affect any
        // other.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        // GradientDrawable takes pixels, so this radius is 36 px, and its visible size depends on
        // screen density.
        drawable.cornerRadius = 36f

        val color = getColor(context, score)
        drawable.setColor(color)

        // 添加边框
        val strokeColor = if (score >= 2048) {
            Color.parseColor("#FFFFFF") // 高分格子加白色边框
        } else {
            Color.parseColor("#E0E0E0") // 普通边框
        }
        // The border is 2 px wide.
        drawable.setStroke(2, strokeColor)

        return drawable
    }
}
