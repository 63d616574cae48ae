/*
 * Posts one statistics event, a JSON object of type and name, asynchronously through OkHttpUtils.
 * The answer or error only goes to the debug log under tag test, where tests count it, and the
 * caller gets nothing back.
 */
package com.cyvetro.sjsjcd.utils

import com.cyvetro.sjsjcd.constant.ApiConfig
import org.json.JSONObject

object AppGlobals {

    /** Posts one use of a feature to the backend's statistics. */
    fun setStatistics(type: String, name: String) {
        OkHttpUtils.getInstance().postJson(
            ApiConfig.requestStatistics,
            JSONObject().put("type", type).put("name", name).toString(),
            object : OkHttpUtils.HttpCallBack {
                override fun onSuccess(data: JSONObject) {
                    Logger.d("test", "统计 data:" + data)
                }

                override fun onError(meg: String?) {
                    Logger.d("test", "统计 meg:" + meg)
                }
            })
    }
}
