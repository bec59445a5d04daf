/*
 * Shows the splash layout and asks AdManger to show an open ad. Only when its completion callback
 * fires does it start MainActivity and close itself.
 */
package com.brirotro.game.tzfe.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.brirotro.ad.AdManger
import com.brirotro.ad.OnShowAdCompleteListener
import com.brirotro.game.tzfe.R

class SplashActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        Log.e("111","12211")
        AdManger.showOpenAd(this, "ca-app-pub-0000000000000000/1111111111", object : OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                // Removes the splash from the back stack, so going back from MainActivity leaves
                // the app.
                finish()
            }
        })
    }
}
