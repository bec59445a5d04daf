/*
 * Backs a list or grid of the skins from SkinModel, drawing each skin as a sample tile with its
 * name underneath. The constructor fixes the tile width from the screen width and records the
 * starting selection. getView then styles each new or recycled row from its SkinBean's type and
 * pads the selected row. A change to selectedIndex shows only on the next getView call for the
 * affected rows.
 */
package com.brirotro.game.tzfe.skin

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.brirotro.game.tzfe.R
import com.brirotro.game.tzfe.utils.DimenUtils
import com.brirotro.game.tzfe.utils.ScreenUtils

class SkinAdapter(val context: Context, currentIndex: Int) : BaseAdapter() {
    /**
     * SkinModel.skinList builds a new list on each read, so the adapter keeps its own list of
     * three entries.
     */
    private val data = SkinModel.skinList
    /**
     * The font loads at construction, so FontManger.init must already have run.
     */
    private val geekFont = FontManger.getFont(FontType.GEEK)
    var cellSize = 100
    var selectedIndex: Int = 0

    init {
        // three cells per row, minus the horizontal margins
        cellSize = (ScreenUtils.getScreenWidth(context) - DimenUtils.dip2px(context, 64f)) / 3
        selectedIndex = currentIndex
    }

    override fun getItem(position: Int): SkinBean {
        return data[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return data.size
    }


    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = data[position]
        // convertView is reused when given, so every property below is set on each pass; otherwise
        // a recycled row would keep another skin's styling.
        val view: View = convertView ?: LayoutInflater.from(context)
            .inflate(R.layout.skin_item, parent, false)
        val tvSkinName = view.findViewById<TextView>(R.id.tv_skin_name)
        // The name label takes the computed cell width, which keeps it aligned with the other
        // cells in its row.
        tvSkinName.layoutParams = LinearLayout.LayoutParams(cellSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        val tvSimple = view.findViewById<TextView>(R.id.tv_simple)
        tvSimple.textSize = 18f
        when (item.type) {
            SkinType.GEEK_BLACK -> {
                tvSimple.typeface = geekFont
                tvSimple.setTextColor(Color.WHITE)
                tvSimple.setBackgroundColor(Color.BLACK)
            }
            SkinType.GEEK_WHITE -> {
                tvSimple.typeface = geekFont
                tvSimple.setTextColor(Color.BLACK)
                tvSimple.setBackgroundColor(Color.WHITE)
            }
            else -> {
                // a recycled view may have shown a geek skin, so restore skin_item's look
                tvSimple.typeface = null
                tvSimple.setTextColor(Color.WHITE)
                tvSimple.setBackgroundResource(R.color.color_2048)
            }
        }
        if (item.type == SkinType.GEEK_BLACK || item.type == SkinType.GEEK_WHITE) {
            tvSimple.typeface = geekFont
        }
        val flContainer = view.findViewById<FrameLayout>(R.id.fl_container)
        // the selected item shows a border through its container padding
        val padding = if (position == selectedIndex) 8 else 0
        flContainer.setPadding(padding, padding, padding, padding)
        tvSkinName.text = item.name
        return view
    }

}
