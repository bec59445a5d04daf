/*
 * Keeps one cached app open ad and the flags for loading and showing it, all in a singleton shared
 * by every caller. requestAd starts a load only when none is in flight and no usable ad is cached.
 * showAd either shows the cached ad or reports completion at once and starts a load. After an ad
 * is dismissed or fails to show, the cache is cleared and the next ad is requested, so each
 * showing is followed by preloading. A cached ad counts as usable only for four hours after it
 * loaded.
 */
package com.brirotro.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

object AppOpenAdManager {
    private const val TAG = "AppOpenAdManager"
    /**
     * Set only by a successful load and cleared after each showing ends, so each ad object is
     * shown at most once.
     */
    internal var appOpenAd: AppOpenAd? = null
    internal var isLoadingAd = false
    private var isShowingAd = false
    internal var loadTime: Long = 0

    fun isShowingAd() = isShowingAd

    fun setShowingAd(showingAd: Boolean) {
        isShowingAd = showingAd
    }

    fun requestAd(context: Context, unitId: String) {
        // This stops duplicate loads: a second call while the first request is pending, or while a
        // fresh ad is cached, does nothing.
        if (isLoadingAd || isAdAvailable()) {
            return
        }
        isLoadingAd = true
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
            context,
            unitId,
            request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    Log.d(TAG, "Ad was loaded.")
                    appOpenAd = ad
                    isLoadingAd = false
                    // Stored in epoch milliseconds and read by wasLoadTimeLessThanNHoursAgo for
                    // the four-hour freshness check.
                    loadTime = Date().time
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, loadAdError.message)
                    // A failed load leaves appOpenAd as it was and only clears the flag, so the
                    // next requestAd or showAd call can retry.
                    isLoadingAd = false
                }
            }
        )
    }

    fun showAd(
        activity: Activity,
        unitId: String,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        // Show the ad if one is available.
        Log.e(TAG, "showAd: 1")
        // This guard stops a second show while an ad is still on screen. It works because
        // isShowingAd is set before show() is called.
        if (isShowingAd) {
            Log.d(TAG, "The app open ad is already showing.")
            return
        }
        Log.e(TAG, "showAd: 2")
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d(TAG, "The app open ad is not ready yet.")
            // The listener is told right away, so the caller is not kept waiting on the network.
            // The load that starts next is meant for a later showAd call.
            onShowAdCompleteListener.onShowAdComplete()
            requestAd(activity, unitId)
            return
        }
        Log.e(TAG, "showAd: 3")
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                // Set the reference to null so isAdAvailable() returns false.
                Log.d(TAG, "Ad dismissed fullscreen content.")
                // Clearing the reference first makes isAdAvailable false, so the requestAd call
                // below is not blocked by its guard.
                appOpenAd = null
                setShowingAd(false)
                onShowAdCompleteListener.onShowAdComplete()
                requestAd(activity, unitId)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                // Called when fullscreen content failed to show.
                // Set the reference to null so isAdAvailable() returns false.
                Log.d(TAG, adError.message)
                appOpenAd = null
                setShowingAd(false)
                onShowAdCompleteListener.onShowAdComplete()
                requestAd(activity, unitId)

            }

            override fun onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                Log.d(TAG, "Ad showed fullscreen content.")
            }
        }
        // Set before show() so any re-entrant showAd call returns at the guard above. The
        // dismissal and failure callbacks set it back to false.
        isShowingAd = true
        appOpenAd?.show(activity)
    }

    private fun isAdAvailable(): Boolean {
        // Example: an ad loaded at 10:00 is usable at 13:59 but not at 14:00, because the
        // comparison below is strict.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        // 60 minutes × 60 seconds × 1000 ms.
        val numMilliSecondsPerHour: Long = 3600000
        return dateDifference < numMilliSecondsPerHour * numHours
    }
}
