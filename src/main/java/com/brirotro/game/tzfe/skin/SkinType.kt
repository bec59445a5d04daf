/*
 * Names the three skin styles; SkinAdapter styles each sample tile by these.
 */
package com.brirotro.game.tzfe.skin

enum class SkinType {
    NORMAL,
    GEEK_BLACK,
    GEEK_WHITE
}
