/*
 * Each property reads or writes one key of the private "save" preferences on every access and
 * keeps no copy. Setters use apply, so a new value is readable at once while the disk write
 * happens later.
 */
package com.cyvetro.sjsjcd.utils

import android.content.Context
import com.cyvetro.sjsjcd.base.BaseApplication

/** What the app keeps between starts, in SharedPreferences. */
object SaveUtil {

    private val sp get() = BaseApplication.mContext.getSharedPreferences("save", Context.MODE_PRIVATE)

    /**
     * Assigning null removes the key, so the getter gives null again.
     */
    var token: String?
        get() = sp.getString("token", null)
        set(value) = sp.edit().putString("token", value).apply()

    var userBean: String?
        get() = sp.getString("userBean", null)
        set(value) = sp.edit().putString("userBean", value).apply()

    var examine: Boolean
        get() = sp.getBoolean("examine", false)
        set(value) = sp.edit().putBoolean("examine", value).apply()
}
