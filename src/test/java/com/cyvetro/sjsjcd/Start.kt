package com.cyvetro.sjsjcd

import kotlinx.android.synthetic.main.activity_homes.*
import org.junit.Test

/** Not a test: the README's start. Opens HomesActivity against the backend stand-in and prints it. */
class Start : HomeTest() {

    @Test
    fun start() {
        val token = System.getProperty("token")
        val a = open(token)
        until { logged("渠道 ") + logged("会员权益 ") > 1 && (token == null || logged("用户详情 ") > 1) }
        println("HomesActivity: ${a.tvName.text} | ${a.tvTime.text} | ${rows(a)} | ${a.textList}")
    }
}
