/*
 * Caches Typefaces loaded from app assets, one per FontType, so repeated getFont calls reuse the
 * first load. init must run before any getFont, because the lateinit application supplies the
 * asset manager.
 */
package com.brirotro.game.tzfe.skin

import android.app.Application
import android.graphics.Typeface

object FontManger {

    private lateinit var application: Application
    private val fontAssets = hashMapOf<FontType, String>().apply {
        this[FontType.GEEK] = "fonts/sa-digital-number.ttf"
    }
    private val fonts = hashMapOf<FontType, Typeface>()


    fun init(application: Application) {
        FontManger.application = application
    }

    fun getFont(fontType: FontType): Typeface {
        if (!fonts.containsKey(fontType)) {
            fonts[fontType] =
                Typeface.createFromAsset(application.assets, "fonts/sa-digital-number.ttf")
        }
        return fonts[fontType]!!
    }

    /**
     * After removal, the next getFont for that type loads it from assets again.
     */
    fun remove(fontType: FontType) {
        fonts.remove(fontType)
    }
}
