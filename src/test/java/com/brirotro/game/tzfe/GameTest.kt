/*
 * Drives the 2048 board end to end under Robolectric. Each test seeds the stored game with
 * storeBoard, launches through the splash screen, swipes with synthetic touches and reads the grid
 * and the score labels. Boards are 16 cells in row-major order with the top-left cell first, so
 * index 4 starts the second row.
 */
package com.brirotro.game.tzfe

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.DialogFragment
import com.brirotro.game.tzfe.utils.KVManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class GameTest {
    @Test
    fun aSwipeMergesScoresAndAddsATile() {
        // top = 5 seeds the stored best, which BEST shows before any move.
        storeBoard(2, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, top = 5)
        val main = launchMain().get()
        assertEquals("BEST\n5", main.text(R.id.tv_max))
        // A dx of -200 against a dy of 10 is expected to count as a left swipe. 2,2,2,2 merges
        // pairwise to 4,4 and never to 8, so the score gains 4 + 4 = 8, which passes the best of
        // 5, and BEST follows it.
        main.swipe(-200f, 10f)
        assertEquals(listOf(4, 4), main.board().take(2))
        assertEquals(3, main.board().count { it != 0 })
        assertEquals("SCORE\n8", main.text(R.id.tv_now))
        assertEquals("BEST\n8", main.text(R.id.tv_max))
    }

    @Test
    fun inEachDirectionTilesSlideOverGapsThenMerge() {
        // the cells of one row or column, read in the direction of the swipe: 2, 0, 2, 4
        val lines = mapOf(
            Pair(-200f, 0f) to listOf(0, 1, 2, 3),
            Pair(200f, 0f) to listOf(7, 6, 5, 4),
            Pair(0f, -200f) to listOf(1, 5, 9, 13),
            Pair(0f, 200f) to listOf(14, 10, 6, 2),
        )
        // Each direction stores its own board before launching, so no case inherits another case's
        // tiles or score.
        for ((swipe, line) in lines) {
            val tiles = IntArray(16)
            tiles[line[0]] = 2
            tiles[line[2]] = 2
            tiles[line[3]] = 4
            storeBoard(*tiles)
            val main = launchMain().get()
            main.swipe(swipe.first, swipe.second)
            // 2,0,2,4 slides to 2,2,4 and becomes 4,4. The merged 4 does not merge again with the
            // old 4 in the same move, so the score is 4, not 8. Only the first two cells are
            // checked, because the new tile may land after them.
            assertEquals(listOf(4, 4), line.take(2).map { main.board()[it] })
            assertEquals("SCORE\n4", main.text(R.id.tv_now))
        }
    }

    @Test
    fun aTapOrAMoveThatChangesNothingAddsNoTile() {
        storeBoard(2, 4, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        val main = launchMain().get()
        val before = main.board()
        // A move of 5 by -4 pixels reads as a tap. The left and up swipes find 2,4 already packed
        // into the top-left corner, so nothing moves and no tile is added.
        main.swipe(5f, -4f)
        main.swipe(-200f, 0f)
        main.swipe(0f, -200f)
        assertEquals(before, main.board())
    }

    @Test
    fun aFullBoardWithAMergeLeftIsNotOver() {
        // No cell is empty, and every neighbour pair differs except the last row's 64, 64, so a
        // merge remains and a touch must not bring up the over dialog.
        storeBoard(2, 4, 8, 16, 4, 8, 16, 32, 8, 16, 32, 64, 16, 32, 64, 64)
        val main = launchMain().get()
        main.swipe(2f, 2f)
        assertNull(main.supportFragmentManager.findFragmentByTag("overDialog"))
    }

    @Test
    fun gameOverStoresTheBestSavesARecordAndRestartsAfterTheDialog() {
        val database = newDatabase()
        storeBoard(2, 4, 8, 16, 4, 8, 16, 32, 8, 16, 32, 64, 0, 16, 32, 128, score = 500, top = 100)
        val main = launchMain().get()
        // The left swipe turns the last row 0,16,32,128 into 16,32,128 plus one empty cell, which
        // the new tile fills. The test expects no equal neighbours after that, so the game ends.
        // The score stays 500 because nothing merged, and 500 beats the stored best of 100.
        main.swipe(-200f, 0f)
        val dialog = main.supportFragmentManager.findFragmentByTag("overDialog") as DialogFragment
        assertEquals("500", dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_score).text)
        assertEquals(500, KVManager.getInt("top"))
        // The record is saved asynchronously, so the count is polled. The record's max is the
        // largest tile, 128.
        waitFor { runBlocking { database.getRepository().getTotalGameCount() } == 1 }
        val record = runBlocking { database.getRepository().getHighestScoreRecord() }!!
        assertEquals(listOf(128, 500), listOf(record.max, record.score))

        // Restart only dismisses the dialog, so the fresh two-tile board and the zero score must
        // come from the dismissal callback.
        dialog.requireView().findViewById<View>(R.id.restart).performClick()
        idle()
        assertNull(main.supportFragmentManager.findFragmentByTag("overDialog"))
        assertEquals(2, main.board().count { it != 0 })
        assertEquals("SCORE\n0", main.text(R.id.tv_now))
    }

    @Test
    fun theFirst2048ShowsTheWinDialogOnce() {
        // one swipe makes two 2048s: 1024 x 4 -> 2048, 2048
        storeBoard(1024, 1024, 1024, 1024, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        val main = launchMain().get()
        main.swipe(-200f, 0f)
        val win = main.supportFragmentManager.findFragmentByTag("winDialog") as DialogFragment
        win.requireView().performClick()
        idle()
        // Both 2048s stay on the board, yet a later move must not show the win dialog again.
        main.swipe(0f, 300f)
        assertNull(main.supportFragmentManager.findFragmentByTag("winDialog"))
    }

    @Test
    fun aGameOverIsSavedOnceThoughTheScreenPausesUnderItsDialog() {
        val database = newDatabase()
        storeBoard(2, 4, 8, 16, 4, 8, 16, 32, 8, 16, 32, 64, 0, 16, 32, 128, score = 500)
        val controller = launchMain()
        controller.get().swipe(-200f, 0f)
        // Pausing while the over dialog is up must not save the finished game a second time. The
        // sleep gives any late second write time to land before the count is read.
        controller.pause()
        waitFor { runBlocking { database.getRepository().getTotalGameCount() } > 0 }
        Thread.sleep(300)
        assertEquals(1, runBlocking { database.getRepository().getTotalGameCount() })
    }

    @Test
    fun afterAWinReplayStartsAGameThatCanWinAgain() {
        storeBoard(1024, 1024, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        val controller = launchMain()
        val main = controller.get()
        main.swipe(-200f, 0f)
        (main.supportFragmentManager.findFragmentByTag("winDialog") as DialogFragment).requireView().performClick()
        main.findViewById<View>(R.id.iv_replay).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // the new game is led to a 2048 through the stored board that the next resume reads
        controller.pause()
        storeBoard(1024, 1024, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0)
        controller.resume()
        main.swipe(-200f, 0f)
        // Having won once must not carry over, so the replayed game shows the win dialog again.
        assertNotNull(main.supportFragmentManager.findFragmentByTag("winDialog"))
    }

    @Test
    fun replayAsksFirstAndConfirmStartsANewGameEvenAfterAPause() {
        storeBoard(2, 2, 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, score = 40)
        val controller = launchMain()
        val main = controller.get()
        controller.pause().resume()
        val before = main.board()

        main.findViewById<View>(R.id.iv_replay).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(before, main.board())

        main.findViewById<View>(R.id.iv_replay).performClick()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(2, main.board().count { it != 0 })
        // No 8 remains, so the old tiles were cleared rather than kept beside the two new ones.
        assertEquals(0, main.board().count { it == 8 })
        assertEquals("SCORE\n0", main.text(R.id.tv_now))
    }

    @Test
    fun leavingStoresTheGameAndComingBackRestoresIt() {
        val first = launchMain()
        first.get().swipe(-200f, 0f)
        first.get().swipe(0f, 200f)
        val board = first.get().board()
        val score = first.get().text(R.id.tv_now)
        // Tearing the screen down must store the board and the score, because the next launch is a
        // new activity that can only read them back from storage.
        first.pause().stop().destroy()

        val again = launchMain().get()
        assertEquals(board, again.board())
        assertEquals(score, again.text(R.id.tv_now))
    }
}
