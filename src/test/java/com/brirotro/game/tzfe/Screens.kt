package com.brirotro.game.tzfe

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.widget.GridView
import android.widget.TextView
import com.brirotro.game.tzfe.database.DatabaseHelper
import com.brirotro.game.tzfe.database.TzfeDatabase
import com.brirotro.game.tzfe.ui.MainActivity
import com.brirotro.game.tzfe.ui.SplashActivity
import com.brirotro.game.tzfe.utils.KVManager
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Lets the main looper run what is posted within the next ms milliseconds. */
fun idle(ms: Long = 200) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until done() holds, while background threads do their part. */
fun waitFor(done: () -> Boolean) {
    repeat(100) {
        idle(50)
        if (done()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** Starts the app as Android does: the launcher SplashActivity, then the activity it starts. */
fun launchMain(): ActivityController<MainActivity> {
    val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
    val next = shadowOf(splash).nextStartedActivity
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup()
    idle()
    return main
}

/** A board laid out through the keys that beginGame reads, before the screen starts. */
fun storeBoard(vararg tiles: Int, score: Int = 0, top: Int = 0) {
    KVManager.set("map", tiles.joinToString(","))
    KVManager.set("isComplete", false)
    KVManager.set("nowScore", score)
    KVManager.set("top", top)
}

/** The database singletons outlive a test's application: each test starts with its own. */
fun newDatabase(): DatabaseHelper {
    for (type in listOf(DatabaseHelper::class.java, TzfeDatabase::class.java)) {
        type.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
    }
    return DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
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
