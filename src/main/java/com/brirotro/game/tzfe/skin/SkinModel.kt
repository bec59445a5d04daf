/*
 * Supplies the fixed set of selectable skins in display order. The getter builds a new list each
 * time it is read, so the positions stay the same across reads.
 */
package com.brirotro.game.tzfe.skin

object SkinModel {

    val skinList: List<SkinBean>
        get() {
            val skinList = mutableListOf<SkinBean>()
            skinList.add(SkinBean(SkinType.NORMAL, "NORMAL"))
            skinList.add(SkinBean(SkinType.GEEK_BLACK, "GEEK BLACK"))
            skinList.add(SkinBean(SkinType.GEEK_WHITE, "GEEK WHITE"))
            return skinList
        }
}
