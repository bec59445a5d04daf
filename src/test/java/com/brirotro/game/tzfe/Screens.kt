package com.brirotro.game.tzfe

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.GridView
import android.widget.TextView
import com.brirotro.game.tzfe.ui.MainActivity
import com.brirotro.game.tzfe.ui.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run what is posted within the next ms milliseconds. */
fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts the app as Android does: the launcher SplashActivity, then the activity it starts. */
fun launchMain(): MainActivity {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val next = shadowOf(splash).nextStartedActivity
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    idle()
    return main
}

fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun MainActivity.cards(): List<Card> {
    val adapter = findViewById<GridView>(R.id.gv_game).adapter
    return (0 until adapter.count).map { adapter.getItem(it) as Card }
}

fun MainActivity.board(): List<Int> = cards().map { it.num }

/** A finger put down on the board and lifted dx, dy pixels away. */
fun MainActivity.swipe(dx: Float, dy: Float) {
    val board = findViewById<GridView>(R.id.gv_game)
    val time = SystemClock.uptimeMillis()
    board.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100f, 100f, 0))
    board.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100f + dx, 100f + dy, 0))
    idle()
}
