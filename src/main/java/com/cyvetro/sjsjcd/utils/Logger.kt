/*
 * Thin wrapper that sends debug lines to android Log, which tests read back through ShadowLog.
 */
package com.cyvetro.sjsjcd.utils

import android.util.Log

object Logger {

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
