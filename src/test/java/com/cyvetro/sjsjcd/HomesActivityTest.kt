/*
 * Tests of HomesActivity with no saved token, and with the huawei flavor, which hides the time
 * text and the vip row.
 */
package com.cyvetro.sjsjcd

import android.view.View
import kotlinx.android.synthetic.main.activity_homes.*
import org.junit.Assert.assertEquals
import org.junit.Test

class HomesActivityTest : HomeTest() {

    @Test
    fun loggedOutHomeShowsLoginPromptAndPublicRows() {
        val a = open()
        assertEquals("请先登录", a.tvName.text)
        assertEquals("升级VIP，享受更多专属特权", a.tvTime.text)
        assertEquals(listOf("专属权益", "隐私协议", "用户协议"), rows(a))
        // The head image may be set only after the looper runs, so its colour is awaited.
        until { color(a.head_view) == HEADVIEW_DEFAULT }
    }

    @Test
    fun huaweiFlavorHidesTimeAndVipRow() {
        flavor("huawei")
        val a = open()
        assertEquals(View.GONE, a.tvTime.visibility)
        assertEquals(listOf("隐私协议", "用户协议"), rows(a))
    }
}

/** Not a test: the README's start. Opens HomesActivity against the backend stand-in and prints it. */
class Start : HomeTest() {

    @Test
    fun start() {
        val token = System.getProperty("token")
        val a = open(token)
        // Waits until the channel and member lines together number at least two and, when a token
        // is given, until at least two user-detail lines are logged.
        until { logged("渠道 ") + logged("会员权益 ") > 1 && (token == null || logged("用户详情 ") > 1) }
        println("HomesActivity: ${a.tvName.text} | ${a.tvTime.text} | ${rows(a)} | ${a.textList}")
    }
}
