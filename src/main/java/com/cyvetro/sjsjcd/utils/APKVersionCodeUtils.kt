/*
 * Reads the FLAVOR meta-data string from this app's manifest through BaseApplication.mContext, and
 * gives null when there is no meta-data or no such key.
 */
package com.cyvetro.sjsjcd.utils

import android.content.pm.PackageManager
import com.cyvetro.sjsjcd.base.BaseApplication

object APKVersionCodeUtils {

    fun getFlavor(): String? {
        val context = BaseApplication.mContext
        return context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("FLAVOR")
    }
}
