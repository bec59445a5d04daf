/*
 * Wraps the private SharedPreferences file named "config". init must run before any other member,
 * because sp is lateinit and any earlier access throws. set writes synchronously and asyncSet
 * writes in the background. Only String, Int, Boolean and Long values are stored; with any other
 * type the edit is finished empty.
 */
package com.brirotro.game.tzfe.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

object KVManager {
    lateinit var sp: SharedPreferences
    fun init(application: Application) {
        sp = application.getSharedPreferences("config", Context.MODE_PRIVATE)
    }

    fun containsKey(key: String) = sp.contains(key)

    fun <T> set(key: String, value: T) {
        val edit = sp.edit()
        when (value) {
            is String -> {
                edit.putString(key, value)
            }

            is Int -> {
                edit.putInt(key, value)
            }

            is Boolean -> {
                edit.putBoolean(key, value)
            }

            is Long -> {
                edit.putLong(key, value)
            }
        }
        // commit blocks the calling thread until the values reach disk.
        edit.commit()
    }

    fun <T> asyncSet(key: String, value: T) {
        val edit = sp.edit()
        when (value) {
            is String -> {
                edit.putString(key, value)
            }

            is Int -> {
                edit.putInt(key, value)
            }

            is Boolean -> {
                edit.putBoolean(key, value)
            }

            is Long -> {
                edit.putLong(key, value)
            }
        }
        // apply changes the in-memory values at once and schedules the disk write without waiting
        // for it.
        edit.apply()
    }

    fun getInt(key: String, defValue: Int = 0) = sp.getInt(key, defValue)

    fun getLong(key: String, defValue: Long = 0) = sp.getLong(key, defValue)

    fun getBool(key: String, defValue: Boolean = false) = sp.getBoolean(key, defValue)

    /**
     * A missing key returns defValue, which is non-null, so the !! only throws when a null string
     * is stored.
     */
    fun getString(key: String, defValue: String = "") = sp.getString(key, defValue)!!
}
