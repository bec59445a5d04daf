/*
 * Singleton object whose only method, startNewGame, has an empty body.
 */
package com.brirotro.game.tzfe.core

object GameManager {
    fun startNewGame() {
    }
}
