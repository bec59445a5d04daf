/*
 * Lists the font kinds FontManger caches; GEEK is the only one.
 */
package com.brirotro.game.tzfe.skin

enum class FontType {
    GEEK
}
