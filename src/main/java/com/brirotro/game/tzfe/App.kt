/*
 * Application subclass that runs at process start and initializes the ad manager, then the
 * key-value store (seeding a default skin), then fonts, logging each stage.
 */
package com.brirotro.game.tzfe

import android.app.Application
import android.util.Log

import com.brirotro.ad.AdManger
import com.brirotro.game.tzfe.skin.FontManger
import com.brirotro.game.tzfe.skin.SkinType
import com.brirotro.game.tzfe.utils.KVManager

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        Log.e("App", "onCreate_start")
        AdManger.init(this)
        Log.e("App", "onCreate_start_1")
        Log.e("App", "onCreate_start_2")
        initStore()
        Log.e("App", "onCreate_start_3")
        FontManger.init(this)
        Log.e("App", "onCreate_end")
    }

    /**
     * KVManager.init must run before containsKey and set. The skin is stored as a SkinType
     * ordinal, and an existing value is never overwritten.
     */
    private fun initStore() {
        KVManager.init(this)
        if (!KVManager.containsKey("kvSkin")) {
            KVManager.set("kvSkin", SkinType.NORMAL.ordinal)
        }
    }
}
