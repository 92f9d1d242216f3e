/*
 * Stores the newest build number that the update check reports, in the default shared preferences,
 * for MainActivity to compare on startup.
 */
package com.zalroria.design

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

class ConfigManage(val context: Context) {
    val pref: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Reads 0 until something is saved; the edit block applies writes asynchronously.
     */
    var newestBuild: Int
        get() = pref.getInt("conf.newestBuild", 0)
        set(newestBuild) = pref.edit {
            putInt("conf.newestBuild", newestBuild)
        }
}
