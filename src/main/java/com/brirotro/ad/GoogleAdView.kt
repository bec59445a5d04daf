/*
 * Wraps a Mobile Ads AdView in a FrameLayout and loads a banner sized to the layout's width. Every
 * constructor adds the AdView at full width and then posts a task that runs after layout. That
 * task sets a 7:1 ad size from the measured width and loads through AdManger. Setting unitId
 * passes it straight to the AdView.
 */
package com.brirotro.ad

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brirotro.game.tzfe.utils.DimenUtils

class GoogleAdView : FrameLayout {
    var unitId = ""
        set(value) {
            field = value
            adView.adUnitId = unitId
        }
    /**
     * This initializer runs before any constructor body, using the context handed to the
     * FrameLayout superclass.
     */
    var adView: AdView = AdView(context)

    constructor(context: Context) : super(context) {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        adView.layoutParams = layoutParams
        addView(adView)
        // Posting defers sizing until the view has been laid out, when width holds the real
        // measured value and not 0.
        post {
            val adWidth = DimenUtils.px2dp(context, width)
            // AdSize takes dp. Integer division fixes the height at one-seventh of the width, so
            // adWidth 360 gives AdSize(360, 51).
            adView.setAdSize(AdSize(adWidth, adWidth / 7))
            loadAd()
        }
    }

    /**
     * This does the same setup as the one-argument constructor and is used when the view is
     * inflated from XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        adView.layoutParams = layoutParams
        addView(adView)
        post {
            val adWidth = DimenUtils.px2dp(context, width)
            adView.setAdSize(AdSize(adWidth, adWidth / 7))
            loadAd()
        }
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        adView.layoutParams = layoutParams
        addView(adView)
        post {
            val adWidth = DimenUtils.px2dp(context, width)
            adView.setAdSize(AdSize(adWidth, adWidth / 7))
            loadAd()
        }
    }

    /**
     * AdManger.loadBanner already catches its own exceptions, so this outer catch only sees errors
     * raised outside that call.
     */
    private fun loadAd() {
        try {
            AdManger.loadBanner(adView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
