// Stand-in for the Umeng analytics SDK: an event is only logged.
package com.umeng.analytics

import android.content.Context
import android.util.Log

object MobclickAgent {

    fun onEvent(context: Context, eventId: String, map: Map<String?, String?>) {
        Log.i("MobclickAgent", "$eventId $map")
    }
}
