/*
 * Exercises the settings screen opened from the main screen's email icon. It covers where the
 * entries lead, the feedback email, the about dialog and choosing a skin. A test that calls
 * returnTo must call openSettings first, because openSettings stores the launch intent that
 * returnTo passes back with the result.
 */
package com.brirotro.game.tzfe

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.GridView
import com.brirotro.game.tzfe.skin.FontManger
import com.brirotro.game.tzfe.skin.FontType
import com.brirotro.game.tzfe.ui.MainActivity
import com.brirotro.game.tzfe.ui.RecordActivity
import com.brirotro.game.tzfe.ui.SettingsActivity
import com.brirotro.game.tzfe.ui.SkinActivity
import com.brirotro.game.tzfe.utils.KVManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * Set only by openSettings. returnTo needs it to match the result to its request, and reading
     * it before it is set throws.
     */
    private lateinit var settingsIntent: Intent

    private fun openSettings(main: MainActivity): SettingsActivity {
        main.findViewById<View>(R.id.iv_email).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(Constant.REQUEST_CODE_SETTINGS, started.requestCode)
        settingsIntent = started.intent
        return Robolectric.buildActivity(SettingsActivity::class.java, started.intent).setup().get()
    }

    /**
     * Assumes the root background is a plain ColorDrawable; the cast fails otherwise.
     */
    private fun backgroundOf(main: MainActivity) = (main.findViewById<View>(R.id.rl_root).background as ColorDrawable).color

    /** MainActivity gets the result while stopped, as it does behind Settings. */
    private fun returnTo(main: ActivityController<MainActivity>, resultCode: Int, data: Intent?) {
        main.pause().stop()
        // The result is delivered between stop and restart, the order the framework uses when
        // Settings finishes over a stopped screen.
        shadowOf(main.get()).receiveResult(settingsIntent, resultCode, data)
        main.restart().resume()
        idle()
    }

    @Test
    fun settingsOpensFromTheMainScreenLeadsToRecordsAndGoesBack() {
        val settings = openSettings(launchMain().get())
        settings.findViewById<View>(R.id.ll_game_records).performClick()
        // Records opens with a plain start, not for a result.
        assertEquals(RecordActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
        settings.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun feedbackOpensAnEmailApp() {
        val settings = openSettings(launchMain().get())
        settings.findViewById<View>(R.id.ll_feedback).performClick()
        val email = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:" + Constant.FEEDBACK_EMAIL, email.dataString)
        assertEquals(Constant.FEEDBACK_SUBJECT, email.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun aboutShowsTheVersionName() {
        val settings = openSettings(launchMain().get())
        settings.findViewById<View>(R.id.ll_about).performClick()
        val about = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(settings.getString(R.string.about_title), about.title)
        // The message is the about_message string with the version name 1.0 formatted in.
        assertEquals(settings.getString(R.string.about_message, "1.0"), about.message)
    }

    @Test
    fun aSkinChosenThroughSettingsRestylesTheBoardAndIsStored() {
        val mainController = launchMain()
        val main = mainController.get()
        val settings = openSettings(main)
        settings.findViewById<View>(R.id.ll_skin_setting).performClick()
        val skinStart = shadowOf(settings).nextStartedActivityForResult
        val skin = Robolectric.buildActivity(SkinActivity::class.java, skinStart.intent).setup().get()
        val grid = skin.findViewById<GridView>(R.id.gv_skin)
        // Position 1 picks the second skin. The selected cell gets a top padding of 8 as its
        // border, and the others get none.
        grid.performItemClick(null, 1, 1)
        val border = { position: Int -> grid.adapter.getView(position, null, grid).findViewById<FrameLayout>(R.id.fl_container).paddingTop }
        assertEquals(listOf(0, 8, 0), (0..2).map(border))

        skin.findViewById<View>(R.id.iv_back).performClick()
        // Separately built activities are not linked, so the skin screen's result is handed to
        // Settings by hand. Settings' own result is handed to the main screen the same way next.
        shadowOf(settings).receiveResult(skinStart.intent, shadowOf(skin).resultCode, shadowOf(skin).resultIntent)
        settings.findViewById<View>(R.id.iv_back).performClick()
        returnTo(mainController, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)

        // Skin 1 is stored and applied: a black background, the GEEK font on the title, and black
        // cards with white text.
        assertEquals(1, KVManager.getInt("kvSkin"))
        assertEquals(Color.BLACK, backgroundOf(main))
        assertEquals(FontManger.getFont(FontType.GEEK), main.findViewById<android.widget.TextView>(R.id.tv_title).typeface)
        assertTrue(main.cards().all { (it.background as ColorDrawable).color == Color.BLACK && it.currentTextColor == Color.WHITE })
    }

    @Test
    fun theStoredSkinIsAppliedAtStartAndKeptWhenSettingsReturnsNothing() {
        KVManager.set("kvSkin", 1)
        val mainController = launchMain()
        val main = mainController.get()
        assertEquals(Color.BLACK, backgroundOf(main))
        openSettings(main)
        // A cancelled result with no data must leave the stored skin and the black background as
        // they were.
        returnTo(mainController, Activity.RESULT_CANCELED, null)
        assertEquals(Color.BLACK, backgroundOf(main))
        assertEquals(1, KVManager.getInt("kvSkin"))
    }
}
