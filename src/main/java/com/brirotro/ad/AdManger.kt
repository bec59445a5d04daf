/*
 * Forwards app-wide ad calls to the Mobile Ads SDK and AppOpenAdManager. init stores the
 * Application and starts SDK initialization, and it must run before requestOpenAd, which reads
 * that stored context.
 */
package com.brirotro.ad

import android.app.Activity
import android.app.Application
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdManger {
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException.
     */
    private lateinit var context: Application
    fun init(context: Application) {
        this.context = context
        // SDK initialization runs on an IO coroutine so the calling thread is not held up. Banner
        // and open ad requests may be made before it finishes.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(context)
        }
    }

    fun requestOpenAd(unitId: String) {
        AppOpenAdManager.requestAd(context, unitId)
    }

    fun loadBanner(view: AdView) {
        try {
            val adRequest = AdRequest.Builder().build()
            view.loadAd(adRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showOpenAd(activity: Activity, unitId: String, onShowAdCompleteListener: OnShowAdCompleteListener) {
        AppOpenAdManager.showAd(activity, unitId, onShowAdCompleteListener)
    }
}
