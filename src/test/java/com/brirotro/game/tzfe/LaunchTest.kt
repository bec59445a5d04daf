/*
 * Launches the app fresh through the splash screen and prints the board as four rows of five-wide
 * numbers, with score and best on one line. It then checks that a new game has two tiles and a
 * score of 0.
 */
package com.brirotro.game.tzfe

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Also the README's start: it prints what the main screen shows. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Test
    fun splashLeadsToANewBoardWithTwoTiles() {
        val main = launchMain().get()
        main.board().chunked(4).forEach { row -> println(row.joinToString(" ") { "%5d".format(it) }) }
        println(main.text(R.id.tv_now).replace('\n', ' ') + "   " + main.text(R.id.tv_max).replace('\n', ' '))
        assertEquals(2, main.board().count { it != 0 })
        assertEquals("SCORE\n0", main.text(R.id.tv_now))
    }
}
