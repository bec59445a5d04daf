/*
 * Checks the game-record store and the records screen. Each test starts from a fresh database and
 * saves or inserts records. It then either opens the records screen from the main title or queries
 * the repository directly. The tests cover newest-first order, the summary labels, item colours,
 * the empty state, sums, time ranges, updates, deletes, duration formatting and the usage
 * example's printed output.
 */
package com.brirotro.game.tzfe

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brirotro.game.tzfe.database.DatabaseUsageExample
import com.brirotro.game.tzfe.database.Record
import com.brirotro.game.tzfe.ui.RecordActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.io.PrintStream

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    /**
     * Clicking the title must start an activity, and that intent builds RecordActivity the way the
     * system would.
     */
    private fun openRecordsFromTheTitle(): RecordActivity {
        val main = launchMain().get()
        main.findViewById<View>(R.id.tv_title).performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()
    }

    private fun RecordActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theTitleOpensTheRecordsNewestFirst() {
        val database = newDatabase()
        database.saveGameRecord(65_000, 256, 3000)
        waitFor { runBlocking { database.getRepository().getTotalGameCount() } == 1 }
        // The short sleep makes the second record strictly newer, so the newest-first order is
        // decided.
        Thread.sleep(5)
        database.saveGameRecord(30_000, 512, 2000)
        waitFor { runBlocking { database.getRepository().getTotalGameCount() } == 2 }

        val records = openRecordsFromTheTitle()
        val list = records.findViewById<RecyclerView>(R.id.rv_records)
        waitFor { list.childCount == 2 }
        assertEquals("2", records.text(R.id.tv_total_games))
        // The best label shows 256, the max tile of the record with the highest score (3000), not
        // the larger 512 of the other record.
        assertEquals("256", records.text(R.id.tv_best_score))
        assertEquals(View.GONE, records.findViewById<View>(R.id.ll_empty).visibility)
        val newest = list.getChildAt(0)
        assertEquals("512", newest.findViewById<TextView>(R.id.tv_max_score).text)
        assertEquals("2000", newest.findViewById<TextView>(R.id.tv_total_score).text)
        // The newest record is the 30,000 ms game, shown in whole seconds.
        assertEquals("30秒", newest.findViewById<TextView>(R.id.tv_duration).text)
        val colour = (newest.findViewById<View>(R.id.ll_record_item).background as GradientDrawable).color!!
        // The item colour follows the record's max tile, 512.
        assertEquals(ContextCompat.getColor(records, R.color.color_512), colour.defaultColor)

        records.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(records.isFinishing)
    }

    @Test
    fun withNoRecordsTheEmptyStateShows() {
        newDatabase()
        val records = openRecordsFromTheTitle()
        waitFor { records.findViewById<View>(R.id.ll_empty).visibility == View.VISIBLE }
        assertEquals(View.GONE, records.findViewById<View>(R.id.rv_records).visibility)
        assertEquals("0", records.text(R.id.tv_total_games))
        assertEquals("0", records.text(R.id.tv_best_score))
    }

    @Test
    fun anEmptyStoreGivesZeroes() = runBlocking {
        val repository = newDatabase().getRepository()
        assertEquals(0, repository.getTotalGameCount())
        assertEquals(0L, repository.getTotalGameDuration())
        assertEquals(0.0, repository.getAverageScore(), 0.0)
        // An empty store answers zero counts and sums, a 0.0 average, no highest record and an
        // empty list, rather than failing.
        assertNull(repository.getHighestScoreRecord())
        assertEquals(emptyList<Record>(), repository.allRecords.first())
    }

    @Test
    fun theStoreOrdersSumsFindsUpdatesAndDeletes() = runBlocking {
        val database = newDatabase()
        val repository = database.getRepository()
        val first = repository.insertRecord(Record(time = 1000, duration = 60_000, max = 128, score = 900))
        repository.insertRecord(Record(time = 3000, duration = 5_000, max = 512, score = 600))
        // Insertion order differs from time order, so the ordering check means something.
        // insertRecord returns the new id.
        val middle = repository.insertRecord(Record(time = 2000, duration = 1_000, max = 64, score = 300))

        // allRecords sorts by time, newest first. The highest score, 900, belongs to the first
        // insert. Durations sum to 60,000 + 5,000 + 1,000 = 66,000 ms, and scores average (900 +
        // 600 + 300) / 3 = 600.
        assertEquals(listOf(3000L, 2000L, 1000L), repository.allRecords.first().map { it.time })
        assertEquals(first, repository.getHighestScoreRecord()!!.id)
        assertEquals(66_000L, repository.getTotalGameDuration())
        assertEquals(600.0, repository.getAverageScore(), 0.0)
        // Both ends of the range are inclusive: 2000..3000 keeps 3000 and 2000, and 0..1999 keeps
        // only 1000.
        assertEquals(listOf(3000L, 2000L), repository.getRecordsByTimeRange(2000, 3000).first().map { it.time })
        assertEquals(listOf(1000L), repository.getRecordsByTimeRange(0, 1999).first().map { it.time })

        repository.updateRecord(repository.getRecordById(middle)!!.copy(score = 1000))
        // Raising the middle record's score to 1000 makes it the highest.
        assertEquals(middle, repository.getHighestScoreRecord()!!.id)
        repository.deleteRecord(repository.getRecordById(first)!!)
        assertNull(repository.getRecordById(first))
        assertEquals(2, repository.getTotalGameCount())
        repository.deleteAllRecords()
        assertEquals(0, repository.getTotalGameCount())

        // Durations are cut to whole seconds, not rounded. 59,999 ms gives 59 seconds, and 125,999
        // ms gives 125 seconds, written as 2 minutes 5 seconds.
        assertEquals("59秒", database.formatDuration(59_999))
        assertEquals("2分5秒", database.formatDuration(125_999))
    }

    @Test
    fun theExampleSavesAndPrintsWhatItReads() {
        newDatabase()
        val owner = launchMain().get()
        val printed = ByteArrayOutputStream()
        val out = System.out
        // Standard output is captured because the example reports only by printing. The finally
        // block restores it even if a wait times out.
        System.setOut(PrintStream(printed, true, "UTF-8"))
        try {
            val example = DatabaseUsageExample()
            example.saveGameResult(owner, 90_000, 256, 1200)
            example.observeAllRecords(owner, owner)
            waitFor { printed.toString("UTF-8").contains("共有 1 条记录") }
            example.getGameStatistics(owner, owner)
            waitFor { printed.toString("UTF-8").contains("最高分: 256") }
        } finally {
            System.setOut(out)
        }
        val text = printed.toString("UTF-8")
        // 90,000 ms prints as 1 minute 30 seconds, and with one record the average equals its
        // score, 1200.
        assertTrue(text, text.contains("总游戏次数: 1") && text.contains("总游戏时长: 1分30秒"))
        assertTrue(text, text.contains("平均分数: 1200"))
    }
}
