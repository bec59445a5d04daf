/*
 * Settings screen where each row triggers one action: back finishes, the skin row opens
 * SkinActivity for a result, the records row opens RecordActivity, feedback opens an email app
 * through IntentUtils, and about shows a version dialog. The skin flow is two-step: the stored
 * "kvSkin" int (0 if unset) is passed as an extra, and whatever SkinActivity returns is copied
 * into this activity's own result. That result reaches whoever started this screen once it
 * finishes.
 */
package com.brirotro.game.tzfe.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.brirotro.ad.GoogleAdView
import com.brirotro.game.tzfe.Constant
import com.brirotro.game.tzfe.R
import com.brirotro.game.tzfe.utils.IntentUtils
import com.brirotro.game.tzfe.utils.KVManager

class SettingsActivity : AppCompatActivity() {
    
    private lateinit var ivBack: ImageView
    private lateinit var llSkinSetting: LinearLayout
    private lateinit var llGameRecords: LinearLayout
    private lateinit var llFeedback: LinearLayout
    private lateinit var llAbout: LinearLayout
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        
        initViews()
        setupClickListeners()
        setupAds()
    }
    
    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        llSkinSetting = findViewById(R.id.ll_skin_setting)
        llGameRecords = findViewById(R.id.ll_game_records)
        llFeedback = findViewById(R.id.ll_feedback)
        llAbout = findViewById(R.id.ll_about)
    }
    
    private fun setupClickListeners() {
        ivBack.setOnClickListener {
            finish()
        }
        llSkinSetting.setOnClickListener {
            val kvSkin = KVManager.getInt("kvSkin", 0)
            val intent = Intent(this, SkinActivity::class.java)
            intent.putExtra("kvSkin", kvSkin)
            // The request code must match the check in onActivityResult.
            startActivityForResult(intent, Constant.REQUEST_CODE_SKIN)
        }
        
        llGameRecords.setOnClickListener {
            val intent = Intent(this, RecordActivity::class.java)
            startActivity(intent)
        }
        
        // Opens an email app with a fixed recipient and subject.
        llFeedback.setOnClickListener {
            // 发送邮件反馈
            IntentUtils.launchEmailApp(
                this,
                "feedback@mail.example",
                "suggestion for 2048"
            )
        }
        
        llAbout.setOnClickListener {
            // 显示关于对话框
            showAboutDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the skin request is forwarded; its data is passed on with RESULT_OK whatever
        // resultCode SkinActivity set, and this activity stays open.
        if(requestCode==Constant.REQUEST_CODE_SKIN){
            setResult(Activity.RESULT_OK, data)
        }
    }

    private fun showAboutDialog() {
        val versionName = try {
            // If the package info lookup throws, the dialog shows "1.0.0" as the version.
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Exception) {
            "1.0.0"
        }
        
        // versionName fills the placeholder in about_message; a null positive-button listener
        // means the button only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.about_title))
            .setMessage(getString(R.string.about_message, versionName))
            .setPositiveButton(getString(R.string.confirm), null)
            .show()
    }
    
    private fun setupAds() {
        // 设置广告
        val adView = findViewById<GoogleAdView>(R.id.gav_settings)
        adView.unitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }
}
