/*
 * Sends JSON POSTs through one shared OkHttpClient and turns each result into exactly one
 * callback. postJson enqueues the call and returns at once. OkHttp answers on its own thread, and
 * both outcomes are posted to the main Looper before the callback runs. onSuccess fires only for a
 * 2xx status whose body parses as a JSON object; a network failure, another status or an
 * unparsable body all go to onError.
 */
package com.cyvetro.sjsjcd.utils

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class OkHttpUtils private constructor() {

    /** Both callbacks run on the main thread; onSuccess gets the whole answer. */
    interface HttpCallBack {
        fun onSuccess(data: JSONObject)
        fun onError(meg: String?)
    }

    private val client = OkHttpClient()

    fun postJson(url: String, json: String, callBack: HttpCallBack) {
        val request = Request.Builder().url(url)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Handler(Looper.getMainLooper()).post { callBack.onError(e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response here, on OkHttp's thread, so the body must be read as
                // text before the post to the main thread.
                val text = response.use { it.body?.string() }
                val data = if (response.isSuccessful) text?.let { runCatching { JSONObject(it) }.getOrNull() } else null
                Handler(Looper.getMainLooper()).post {
                    // A 404 with an empty body reports "404 ", while an HTTP 200 whose JSON holds
                    // code 401 still goes to onSuccess.
                    if (data != null) callBack.onSuccess(data) else callBack.onError("${response.code} $text")
                }
            }
        })
    }

    companion object {
        private val instance = OkHttpUtils()

        fun getInstance() = instance
    }
}
