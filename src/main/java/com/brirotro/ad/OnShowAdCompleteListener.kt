/*
 * Callback run once an app open ad attempt ends, whether shown or skipped.
 */
package com.brirotro.ad

interface OnShowAdCompleteListener {
    fun onShowAdComplete()
}
