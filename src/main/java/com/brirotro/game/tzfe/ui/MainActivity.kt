/*
 * Runs a 4x4 sliding-tile merge game on one screen: a background GridView draws 16 empty cells and
 * a second GridView on top shows the live Card views held in cards. A swipe on the game grid
 * becomes one of four move methods, which slide and merge numbers in place while keeping freeSize
 * equal to the set of empty cell indexes; a move that changed the board then spawns a 2 or 4
 * through display. Board, score and timing are written to KVManager in onPause and read back by
 * beginGame in every onResume, so cards is rebuilt each time the screen returns. Reading isOver
 * both detects the end of a game and records its result, and the skin index returned from the
 * settings screen restyles the header, the grids and the cards.
 */
package com.brirotro.game.tzfe.ui

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.brirotro.ad.AdManger
import com.brirotro.game.tzfe.Card
import com.brirotro.game.tzfe.Constant
import com.brirotro.game.tzfe.R
import com.brirotro.game.tzfe.database.DatabaseHelper
import com.brirotro.game.tzfe.skin.FontManger
import com.brirotro.game.tzfe.skin.FontType
import com.brirotro.game.tzfe.skin.SkinType
import com.brirotro.game.tzfe.utils.DimenUtils
import com.brirotro.game.tzfe.utils.KVManager
import com.brirotro.game.tzfe.utils.ScreenUtils

import java.util.ArrayList
import java.util.Random

import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {
    private lateinit var tvTitle: TextView
    private lateinit var tvMax: TextView
    private lateinit var tvNow: TextView
    private lateinit var gvGame: GridView
    private lateinit var gvBg: GridView
    private lateinit var rlRoot: View
    private lateinit var ivSettings: ImageView
    /**
     * Side length in pixels of one cell, set in onCreate from the screen width and used for every
     * Card built afterwards.
     */
    private var size = 0
    private var score = 0
    private var topScore = 0
    private var startX = 0f
    private var startY = 0f
    /**
     * Set by a move method only when it changed the board; the touch handler reads it to decide
     * whether to spawn a tile, then clears it.
     */
    private var isMove = false
    /**
     * True while the spawn scale animation runs; MyOnTouch ignores gestures during that time.
     */
    private var isScale = false
    /**
     * Set when 2048 first appears so the win dialog is offered at most once per game.
     */
    private var isWin = false
    private lateinit var anim_scale: ScaleAnimation
    /**
     * Board cells in row-major order at index row * 4 + column. Entries stay null until beginGame
     * or startNewGame fills them, and later code dereferences them with !!.
     */
    private val cards = arrayOfNulls<Card>(4 * 4)
    /**
     * Indexes of cells whose num is 0, in no particular order. The move methods find and remove
     * entries by value, so the list must match the board exactly, or indexOf returns -1 and
     * removeAt throws.
     */
    private val freeSize: MutableList<Int> = ArrayList()
    private val random = Random()
    private val winDialog = WinDialog()
    private val overDialog = OverDialog()
    private val changeTextViews: ArrayList<TextView> = ArrayList()
    /**
     * Index into SkinType.values(), kept in step with the kvSkin key.
     */
    private var currentSkinType = 0

    // 数据库实例
    private lateinit var databaseHelper: DatabaseHelper

    // 游戏相关数据
    private var gameStartTime = 0L
    /**
     * Highest tile of the current game, saved with the game record. gameStartTime above stays 0
     * until the first move and goes back to 0 once the record is saved.
     */
    private var gameMaxScore = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        Log.e("MainActivity", "onCreate")
        gvGame = findViewById(R.id.gv_game)
        gvBg = findViewById(R.id.gv_bg)
        tvTitle = findViewById(R.id.tv_title)
        gvBg.adapter = MyListAdapter2() // 初始化Gvbg背景
        tvMax = findViewById(R.id.tv_max)
        tvNow = findViewById(R.id.tv_now)
        rlRoot = findViewById(R.id.rl_root)
        ivSettings = findViewById(R.id.iv_email)
        changeTextViews.add(tvTitle)
        changeTextViews.add(tvMax)
        changeTextViews.add(tvNow)
        // Read before changeSkin below so the header is styled with the stored skin.
        currentSkinType = KVManager.getInt("kvSkin", 0)
// 初始化数据库
        databaseHelper = DatabaseHelper.getInstance(this)
        val adContainer = findViewById<FrameLayout>(R.id.fl_ad_container)
        val adView = AdView(this)
        // The banner size is given in dp: for a screen 360 dp wide the width is 360 and the height
        // 360 / 7 = 51 with integer division; the container height converts that back to pixels.
        val bannerWidth = DimenUtils.px2dp(this,ScreenUtils.getScreenWidth(this))
        val bannerHeight = bannerWidth / 7
        adView.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adView.adSize = AdSize(bannerWidth, bannerHeight)
        adView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DimenUtils.dip2px(this@MainActivity,bannerHeight))
        adContainer.addView(adView)
        // Loading is deferred by two seconds through the game grid's handler so it does not
        // compete with the first layout.
        gvGame.postDelayed({
            AdManger.loadBanner(adView)
        }, 2000)
        // The best score shown is the stored one; it rises only when isOver reports a finished
        // game.
        topScore = KVManager.getInt("top", 0)
        tvMax.text = "BEST\n" + topScore
        tvTitle.setOnClickListener { startActivity(Intent(this, RecordActivity::class.java)) }
        ivSettings.setOnClickListener {
            // The chosen skin comes back through onActivityResult.
            startActivityForResult(Intent(this,SettingsActivity::class.java),Constant.REQUEST_CODE_SETTINGS)
        }
        findViewById<View>(R.id.iv_replay).setOnClickListener {
            val alert = AlertDialog.Builder(this).setMessage("replay")
                .setNegativeButton("cancel", null)
                .setPositiveButton(
                    "confirm"
                ) { dialog, which ->
                    isWin = false
                    // Clearing isWin lets the win dialog appear again in the new game.
                    startNewGame()
                }
                .create()
            alert.show() // 创建和显示调用放在一起
        }
        // Grows a spawned tile from 20% to full size around its centre in 100 ms.
        anim_scale = ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        anim_scale.duration = 100
        // The listener brackets the animation with isScale so swipes that arrive mid-animation are
        // dropped.
        anim_scale.setAnimationListener(object : Animation.AnimationListener { // 创建匿名类实现AnimationListener接口
            override fun onAnimationStart(animation: Animation) {
                isScale = true
            }

            override fun onAnimationEnd(animation: Animation) {
                isScale = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Four equal cells fill the screen width minus 56 dp of margins and spacing; for example a
        // 1080 px screen where dip2px gives 168 px yields (1080 - 168) / 4 = 228 px per cell.
        size = (ScreenUtils.getScreenWidth(this@MainActivity) - DimenUtils.dip2px(
            this@MainActivity,
            56f
        )) / 4 // 计算每个格子的大小（重要）
        isWin = false
        // Dismissing the game-over dialog always starts a fresh board.
        overDialog.setDialogCallback(object : DialogCallback {
            override fun onDismiss() { // 在这里处理弹窗消失后的逻辑
                isWin = false
                startNewGame() // 调用开始新游戏的方法
            }
        })
        // At this point every cards entry is still null, so only the header and grids are
        // restyled; the cards get the skin when beginGame builds them.
        changeSkin(SkinType.values()[currentSkinType])
        gvGame.adapter = MyListAdapter()
        // All swipe handling, move dispatch, spawning and end checks run in this listener.
        gvGame.setOnTouchListener(MyOnTouch())
        Log.e("MainActivity", "onCreate_end")
    }

    override fun onPause() { // 缓存游戏数据
        super.onPause()
        // Reading isOver here can itself save the record. A finished game is not saved, so
        // isComplete keeps the true value set by the touch handler and the next resume starts a
        // new game.
        if (!isOver) {
            // Builds 16 numbers in row-major order joined by commas, for example "2,0,0,4,...",
            // then drops the final comma.
            val sb = StringBuffer()
            for (i in 0..3) {
                for (j in 0..3) {
                    sb.append(cards[i * 4 + j]!!.num.toString() + ",")
                }
            }
            sb.deleteCharAt(sb.length - 1)
            KVManager.set("map", sb.toString())
            // false tells beginGame to restore this board instead of starting over.
            KVManager.set("isComplete", false)
            KVManager.set("nowScore", score)
            KVManager.set("gameStartTime", gameStartTime)
            KVManager.set("gameMaxScore", gameMaxScore)
        }
    }

    override fun onResume() {
        Log.e("MainActivity", "onResume_start")
        // beginGame runs on every resume, including the return from the settings or record screen,
        // so the board is always rebuilt from storage.
        beginGame()
        super.onResume()
        Log.e("MainActivity", "onResume_end")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constant.REQUEST_CODE_SKIN|| requestCode == Constant.REQUEST_CODE_SETTINGS) {
            // Both request codes are handled the same way. A missing result keeps the current skin. The
            // stored value is used as an index into SkinType.values().
            val skinType = data?.getIntExtra("kvSkin",currentSkinType) ?: currentSkinType
            // Only a real change is stored and applied; the onResume that follows rebuilds every
            // card with the new currentSkinType.
            if (currentSkinType != skinType) {
                KVManager.set("kvSkin", skinType)
                currentSkinType = skinType
                changeSkin(SkinType.values()[currentSkinType])
                (gvGame.adapter as MyListAdapter)
                    .notifyDataSetChanged() // 通知适配器数据已更改，刷新GridView
            }
        }
    }

    private fun beginGame() {
        freeSize.clear()
        // With no stored flag the default true starts a new game, as on first launch.
        if (KVManager.getBool("isComplete", true)) { // 未存储数据开始新游戏
            startNewGame()
        } else {
            score = KVManager.getInt("nowScore", 0)
            gameStartTime = KVManager.getLong("gameStartTime", 0L)
            gameMaxScore = KVManager.getInt("gameMaxScore", 0)
            // 去掉末尾的空串
            val parts = KVManager.getString("map", "").split(",").dropLastWhile { it.isEmpty() }
            val vals = parts.toTypedArray()
            if (vals.isEmpty()) { // 加强健壮性
                startNewGame()
                return
            }
            for (i in 0..3) {
                for (j in 0..3) {
                    val card = Card(this)
                    card.setSkinType(SkinType.values()[currentSkinType])
                    card.height = size
                    // Each stored number becomes the cell's num; zeros go back into freeSize so
                    // the list matches the restored board.
                    card.num = vals[i * 4 + j].toInt()
                    cards[i * 4 + j] = card
                    if (vals[i * 4 + j].toInt() == 0) {
                        freeSize.add(i * 4 + j)
                    }
                    // 更新最大分数
                    if (vals[i * 4 + j].toInt() > gameMaxScore) {
                        gameMaxScore = vals[i * 4 + j].toInt()
                    }
                }
            }
        }
        // No tile is spawned on restore; the board appears exactly as saved.
        tvNow.text = "SCORE\n" + score
    }

    private fun startNewGame() { // 清理数据以开始新游戏
        freeSize.clear()
        score = 0
        gameMaxScore = 0
        // Zero means the game has not started; the first move sets the real start time in
        // MyOnTouch.
        gameStartTime = 0
        for (i in 0..3) {
            for (j in 0..3) {
                val card = Card(this)
                card.setSkinType(SkinType.values()[currentSkinType])
                card.num = 0
                card.width = size
                card.height = size
                cards[i * 4 + j] = card
                freeSize.add(i * 4 + j)
            }
        }
        // Two tiles start every game: one now and one 120 ms later after the first animation has
        // begun.
        display()
        gvGame.postDelayed({ display() }, 120) // 延迟120毫秒生成第二个随机数
        tvNow.text = "SCORE\n" + score
    }

    /**
     * Reading this property has effects: whenever it returns true it may raise topScore and write
     * "top", and the first time in a game it saves the game record. It returns false at once while
     * any cell is free. Otherwise the overlapping 2x2 windows at i, j in 0..2 cover every
     * horizontal and vertical neighbour pair.
     */
    val isOver: Boolean
        get() { // 判断游戏是否结束
            for (i in 0..2) {
                for (j in 0..2) {
                    if (freeSize.size != 0) {
                        return false
                    } else if (cards[i * 4 + j] == cards[i * 4 + j + 1] // 左右相等
                        || cards[i * 4 + j] == cards[(i + 1) * 4 + j] // 上下相等
                        || cards[(i + 1) * 4 + j + 1] == cards[i * 4 + j + 1] // 上下相等
                        || cards[(i + 1) * 4 + j + 1] == cards[(i + 1) * 4 + j] // 左右相等
                    ) {
                        return false
                    }
                }
            }
            // topScore only changes here; display shows a higher score as BEST text without
            // storing it.
            if (score > topScore) {
                topScore = score
                KVManager.set("top", score) // 更新最高分
            }
            // saveGameRecord writes only while gameStartTime is non-zero and then clears it, so
            // repeated reads of isOver after the end save one record.
            saveGameRecord()
            return true
        }

    private fun display() {
        // Requires at least one free cell, since nextInt(0) throws. After a move this holds: a
        // slide needs an empty cell and a merge frees one.
        val ran = random.nextInt(freeSize.size)
        // Math.random() is above 0.1 about 90% of the time, giving a 2; otherwise a 4.
        cards[freeSize[ran]]!!.num = if (Math.random() > 0.1) 2 else 4 // 90%生成2，10%生成4
        cards[freeSize[ran]]!!.startAnimation(anim_scale)
        freeSize.removeAt(ran)
        (gvGame.adapter as MyListAdapter)
            .notifyDataSetChanged() // 通知适配器数据已更改，刷新GridView
        // Only the label changes here; the stored best is written in isOver.
        if (score > topScore) {
            tvMax.text = "BEST\n" + score
        }
        tvNow.text = "SCORE\n" + score
    }

    // 更新游戏中最大分数
    private fun updateMaxScore(cardScore: Int) {
        // Keeps the largest merged value seen this game.
        if (cardScore > gameMaxScore) {
            gameMaxScore = cardScore
        }
    }

    /**
     * For each row, j walks the target slots from the left and k scans right of j for the first
     * non-zero card. Row [0,0,0,2]: at j = 0, k = 3 is found and moved to slot 0, freeSize swaps
     * index 0 for 3, and the rest of the row is empty, giving [2,0,0,0].
     */
    fun toLeft() {
        for (i in 0..3) {
            var j = 0
            while (j < 3) {
                for (k in j + 1..3) {
                    if (cards[i * 4 + k]!!.num == 0) {
                    } else {
                        if (cards[i * 4 + j]!!.num == 0) {
                            cards[i * 4 + j]!!.num = cards[i * 4 + k]!!.num
                            cards[i * 4 + k]!!.num = 0
                            // The target was empty, so its index is in freeSize; the vacated
                            // source index takes its place.
                            freeSize.removeAt(freeSize.indexOf(i * 4 + j))
                            freeSize.add(i * 4 + k)
                            // Together with the j++ below this re-examines the same slot, now
                            // filled, so it can still merge with the next non-zero card.
                            j--
                            isMove = true
                        } else if (cards[i * 4 + j] == cards[i * 4 + k]) {
                            // Merge: the target doubles, its new value is added to the score, and
                            // the source becomes free. Because the loop then moves past j, a
                            // merged tile is not merged again in the same swipe.
                            cards[i * 4 + j]!!.num = 2 * cards[i * 4 + k]!!.num
                            score += cards[i * 4 + j]!!.num
                            // 更新最大分数
                            updateMaxScore(cards[i * 4 + j]!!.num)
                            cards[i * 4 + k]!!.num = 0
                            freeSize.add(i * 4 + k)
                            isMove = true
                        }
                        // Whether the card moved, merged or differed, only the first non-zero card
                        // to the right of j is handled for this slot.
                        break
                    }
                }
                j++
            }
        }
    }

    /**
     * Mirror of toLeft working from the right: j starts at column 3 and k scans leftwards, and j++
     * undoes the following j-- to re-examine a slot after a slide.
     */
    fun toRight() {
        for (i in 0..3) {
            var j = 3
            while (j > 0) {
                for (k in j - 1 downTo 0) {
                    if (cards[i * 4 + k]!!.num == 0) {
                    } else {
                        if (cards[i * 4 + j]!!.num == 0) {
                            cards[i * 4 + j]!!.num = cards[i * 4 + k]!!.num
                            cards[i * 4 + k]!!.num = 0
                            freeSize.removeAt(freeSize.indexOf(i * 4 + j))
                            freeSize.add(i * 4 + k)
                            j++
                            isMove = true
                        } else if (cards[i * 4 + j] == cards[i * 4 + k]) {
                            cards[i * 4 + j]!!.num = 2 * cards[i * 4 + k]!!.num
                            score += cards[i * 4 + j]!!.num
                            // 更新最大分数
                            updateMaxScore(cards[i * 4 + j]!!.num)
                            cards[i * 4 + k]!!.num = 0
                            freeSize.add(i * 4 + k)
                            isMove = true
                        }
                        break
                    }
                }
                j--
            }
        }
    }

    /**
     * Same scheme as toLeft along columns: i is the column, j and k are rows, and a cell's index
     * is i + 4 * row, so j = 0 is the top row.
     */
    fun toUp() {
        for (i in 0..3) {
            var j = 0
            while (j < 3) {
                for (k in j + 1..3) {
                    if (cards[i + 4 * k]!!.num == 0) {
                    } else {
                        if (cards[i + 4 * j]!!.num == 0) {
                            cards[i + 4 * j]!!.num = cards[i + 4 * k]!!.num
                            cards[i + 4 * k]!!.num = 0
                            freeSize.removeAt(freeSize.indexOf(i + 4 * j))
                            freeSize.add(i + 4 * k)
                            j--
                            isMove = true
                        } else if (cards[i + 4 * j] == cards[i + 4 * k]) {
                            cards[i + 4 * j]!!.num = 2 * cards[i + 4 * k]!!.num
                            score += cards[i + 4 * j]!!.num
                            // 更新最大分数
                            updateMaxScore(cards[i + 4 * j]!!.num)
                            cards[i + 4 * k]!!.num = 0
                            freeSize.add(i + 4 * k)
                            isMove = true
                        }
                        break
                    }
                }
                j++
            }
        }
    }

    /**
     * Same scheme as toRight along columns: j starts at the bottom row and k scans upwards.
     */
    fun toDown() {
        for (i in 0..3) {
            var j = 3
            while (j > 0) {
                for (k in j - 1 downTo 0) {
                    if (cards[i + 4 * k]!!.num == 0) {
                    } else {
                        if (cards[i + 4 * j]!!.num == 0) {
                            cards[i + 4 * j]!!.num = cards[i + 4 * k]!!.num
                            cards[i + 4 * k]!!.num = 0
                            freeSize.removeAt(freeSize.indexOf(i + 4 * j))
                            freeSize.add(i + 4 * k)
                            j++
                            isMove = true
                        } else if (cards[i + 4 * j] == cards[i + 4 * k]) {
                            cards[i + 4 * j]!!.num = 2 * cards[i + 4 * k]!!.num
                            score += cards[i + 4 * j]!!.num
                            // 更新最大分数
                            updateMaxScore(cards[i + 4 * j]!!.num)
                            cards[i + 4 * k]!!.num = 0
                            freeSize.add(i + 4 * k)
                            isMove = true
                        }
                        break
                    }
                }
                j--
            }
        }
    }

    private fun changeSkin(skinType: SkinType) {
        var typeface: Typeface? = null
        // Both geek skins share one font; NORMAL clears the typeface instead.
        if (skinType == SkinType.GEEK_WHITE || skinType == SkinType.GEEK_BLACK) {
            // 极客皮肤使用GEEK字体
            typeface = FontManger.getFont(FontType.GEEK)
        }
        when (skinType) {
            SkinType.NORMAL -> {
                for (textView in changeTextViews) {
                    textView.typeface = null
                }
                tvMax.setBackgroundResource(R.drawable.shape_top)
                tvNow.setBackgroundResource(R.drawable.shape_current)
                tvMax.setTextColor(Color.WHITE)
                tvNow.setTextColor(Color.WHITE)
                tvTitle.setTextColor(resources.getColor(R.color.color_2048))
                tvTitle.typeface = Typeface.DEFAULT_BOLD
                rlRoot.setBackgroundColor(Color.WHITE)
                ivSettings.setBackgroundResource(R.drawable.shape_2048_4)
                ivSettings.colorFilter = null
                gvBg.setBackgroundColor(Color.parseColor("#BBAE9E"))
                // Spacing and padding are applied equally to gvBg and gvGame so the card grid
                // lines up over the empty background cells.
                val dimen = DimenUtils.dip2px(this@MainActivity, 8f)
                gvBg.horizontalSpacing = dimen
                gvBg.verticalSpacing = dimen
                gvBg.setPadding(dimen, dimen, dimen, dimen)
                gvGame.horizontalSpacing = dimen
                gvGame.verticalSpacing = dimen
                gvGame.setPadding(dimen, dimen, dimen, dimen)
            }

            SkinType.GEEK_WHITE -> {
                for (textView in changeTextViews) {
                    textView.typeface = typeface
                    textView.setTextColor(Color.BLACK)
                }
                rlRoot.setBackgroundColor(Color.WHITE)
                ivSettings.setBackgroundResource(0)
                tvMax.setBackgroundResource(0)
                tvNow.setBackgroundResource(0)
                ivSettings.setColorFilter(Color.BLACK)
                gvBg.setBackgroundColor(Color.BLACK)
                val dimen = DimenUtils.dip2px(this@MainActivity, 1f)
                gvBg.horizontalSpacing = dimen
                gvBg.verticalSpacing = dimen
                gvBg.setPadding(dimen, dimen, dimen, dimen)
                gvGame.horizontalSpacing = dimen
                gvGame.verticalSpacing = dimen
                gvGame.setPadding(dimen, dimen, dimen, dimen)
                // Cards may still be null when this runs from onCreate, hence the safe call.
                for (card in cards) {
                    card?.setSkinType(SkinType.GEEK_WHITE)
                }
            }

            SkinType.GEEK_BLACK -> {
                for (textView in changeTextViews) {
                    textView.typeface = typeface
                    textView.setTextColor(Color.WHITE)
                }
                rlRoot.setBackgroundColor(Color.BLACK)
                ivSettings.setBackgroundResource(0)
                tvMax.setBackgroundResource(0)
                tvNow.setBackgroundResource(0)
                ivSettings.colorFilter = null
                val dimen = DimenUtils.dip2px(this@MainActivity, 1f)
                gvBg.setBackgroundColor(Color.WHITE)
                gvBg.horizontalSpacing = dimen
                gvBg.verticalSpacing = dimen
                gvBg.setPadding(dimen, dimen, dimen, dimen)
                gvGame.horizontalSpacing = dimen
                gvGame.verticalSpacing = dimen
                gvGame.setPadding(dimen, dimen, dimen, dimen)
                for (card in cards) {
                    card?.setSkinType(SkinType.GEEK_BLACK)
                }
            }
            else -> {}
        }
    }

    // 保存游戏记录到数据库
    private fun saveGameRecord() {
        if (gameStartTime > 0) {
            val duration = System.currentTimeMillis() - gameStartTime
            // The database write runs in a coroutine tied to this activity's lifecycle.
            lifecycleScope.launch {
                databaseHelper.saveGameRecord(duration, gameMaxScore, score)
            }
            // Cleared at once, not after the coroutine, so a second call before the write finishes
            // does not save again.
            gameStartTime = 0L // 每局只保存一次记录
        }
    }

    /**
     * Turns a press-and-release on the game grid into one move, then spawns a tile and checks for
     * a win or the end of the game.
     */
    private inner class MyOnTouch : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (!isScale) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                    }

                    MotionEvent.ACTION_UP -> {
                        val offsetX = (event.x - startX).toInt()
                        val offsetY = (event.y - startY).toInt()
                        // The larger axis wins and a tie counts as vertical; movement of 5 px or
                        // less is ignored. For example offsetX = -40, offsetY = 10 gives toLeft.
                        if (Math.abs(offsetX) > Math.abs(offsetY)) {
                            if (offsetX < -5) {
                                toLeft()
                            } else if (offsetX > 5) {
                                toRight()
                            }
                        } else {
                            if (offsetY < -5) {
                                toUp()
                            } else if (offsetY > 5) {
                                toDown()
                            }
                        }
                    }
                }
            }
            // Runs after any touch event, but only acts when the move just made changed the board.
            if (isMove) {
                // 游戏开始时记录时间
                if (gameStartTime == 0L) {
                    gameStartTime = System.currentTimeMillis()
                }
                // isWin stays true after the first 2048, so the win dialog is not offered again
                // until a new game starts from overDialog's dismiss callback or from replay.
                if (!isWin) {
                    isWin()
                }
                display()
                isMove = false
            }
            // Checked on every touch event; while any cell is free this returns false at once.
            if (isOver) {
                // Marks the saved game as finished so the next beginGame starts a new board.
                KVManager.set("isComplete", true)

                // isAdded stops a second dialog from being shown while one is already attached.
                if(!overDialog.isAdded){  // showNow是立即进行弹窗绘制
                    overDialog.showNow(supportFragmentManager, score)
                }
            }
            // Consuming ACTION_DOWN is what keeps the later ACTION_UP coming to this listener.
            return true
        }

        fun isWin() {
            for (cardIndex in cards.indices) {
                // Any single 2048 tile counts as a win; scanning stops at the first one found.
                if (cards[cardIndex]!!.num == 2048) {
                    isWin = true
                    winDialog.show(
                        supportFragmentManager,
                        "winDialog"
                    )
                    break // 只弹出一次
                }
            }
        }
    }

    /**
     * Returns the Card objects themselves and ignores the recycled view, so notifyDataSetChanged
     * redraws the live board.
     */
    private inner class MyListAdapter : BaseAdapter() {
        override fun getCount(): Int = cards.size
        override fun getItem(position: Int): Any = cards[position]!!
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, view: View?, parent: ViewGroup): View = cards[position]!!
    }

    /**
     * Background grid: 16 fresh zero cards of the cell size, drawn beneath the game grid.
     */
    private inner class MyListAdapter2 : BaseAdapter() {
        override fun getCount(): Int = 16
        override fun getItem(position: Int): Any = position
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, view: View?, parent: ViewGroup): View {
            val mCard = Card(this@MainActivity)
            mCard.num = 0 // 显示数字0
            mCard.width = size
            mCard.height = size
            return mCard
        }
    }
}
