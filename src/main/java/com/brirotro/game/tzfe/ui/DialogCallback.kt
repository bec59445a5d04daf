/*
 * Declares a single no-argument callback, onDismiss, for implementers.
 */
package com.brirotro.game.tzfe.ui

interface DialogCallback {
    fun onDismiss()
}
