/*
 * Pairs a SkinType with the label shown under its sample tile.
 */
package com.brirotro.game.tzfe.skin

data class SkinBean(
    val type: SkinType,
    val name: String,
    var isSelected: Boolean = false
)
