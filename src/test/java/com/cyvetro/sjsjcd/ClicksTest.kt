/*
 * Robolectric tests of the clicks on HomesActivity, run against the local Backend that HomeTest
 * starts. Each test opens the screen, clicks a view or a list row, and checks the started Intent
 * through opened. opened consumes that Intent, so each click must be followed by its check, in
 * order. Statistics posts and logout finish asynchronously, so the tests wait for them with until.
 */
package com.cyvetro.sjsjcd

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import com.cyvetro.sjsjcd.ui.activity.*
import com.cyvetro.sjsjcd.ui.activity.agreement.*
import com.cyvetro.sjsjcd.ui.activity.file.*
import com.cyvetro.sjsjcd.ui.activity.home.*
import com.cyvetro.sjsjcd.ui.activity.login.LoginActivity
import com.cyvetro.sjsjcd.ui.adapter.MineAdapter
import com.cyvetro.sjsjcd.utils.SaveUtil
import com.hyphenate.chat.ChatClient
import kotlinx.android.synthetic.main.activity_homes.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog
import java.time.Duration

class ClicksTest : HomeTest() {

    /**
     * Calls the adapter's item click listener with the position of the row's text in the current
     * data, as a tap would; the text must be among the rows.
     */
    private fun clickRow(a: HomesActivity, row: String) {
        val adapter = a.rvMine.adapter as MineAdapter
        adapter.getOnItemClickListener()!!.onItemClick(adapter, a.rvMine, rows(a).indexOf(row))
    }

    @Test
    fun shortcutsPostStatisticsAndOpenTheirScreens() {
        val a = open()
        a.home_bt1.performClick()
        assertEquals("video", opened<VideoActivity>(a).getStringExtra("file"))
        a.home_bt2.performClick()
        assertEquals("img", opened<PhotoActivity>(a).getStringExtra("file"))
        a.home_bt3.performClick()
        assertEquals("allFile", opened<DocumentActivity>(a).getStringExtra("file"))
        a.home_bt4.performClick()
        opened<WebActivity>(a)
        a.home_wx1.performClick()
        opened<EngineerH5Activity>(a)
        a.home_wx2.performClick()
        assertEquals("sound", opened<SoundActivity>(a).getStringExtra("file"))
        until { backend.statistics.size == 6 }
        assertEquals(setOf("video/其他视频", "file/所有图片", "file/所有文件", "engineer/全部功能",
            "engineer/微信删除", "engineer/语音删除"), backend.statistics.keys)
    }

    @Test
    fun bannerOpensOnlyWhileExamine() {
        val a = open()
        SaveUtil.examine = false
        a.home_top.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        SaveUtil.examine = true
        a.home_top.performClick()
        opened<BanerActivity>(a)
    }

    @Test
    fun sidePanelSlidesInAndOut() {
        val a = open()
        a.set_up.performClick()
        assertEquals(View.VISIBLE, a.userLin.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(0f, a.userLin.translationX)
        a.item.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(a.userLin.translationX < 0)
    }

    @Test
    fun headerAndRowsOpenTheirScreensOrLogin() {
        val a = open()
        a.userLin.performClick()
        opened<LoginActivity>(a)
        clickRow(a, "专属权益")
        opened<LoginActivity>(a)
        clickRow(a, "隐私协议")
        opened<PrivateActivity>(a)
        clickRow(a, "用户协议")
        opened<ClauseActivity>(a)
        val b = open("token-vip")
        b.userLin.performClick()
        opened<InformationActivity>(b)
        clickRow(b, "专属权益")
        opened<VipActivity>(b)
        clickRow(b, "个性设置")
        opened<InformationActivity>(b)
    }

    @Test
    fun logoutAsksThenClearsTokenAndLoginRows() {
        val a = open("token-vip")
        // Marks the chat client as logged in, so the test can see the logout clear it.
        ChatClient.getInstance().loggedInUser = "u1"
        clickRow(a, "退出登录")
        val dialog = getLatestAlertDialog()
        assertEquals("是否要退出当前账号？", shadowOf(dialog).message)
        assertFalse(shadowOf(dialog).isCancelable)
        assertEquals("取消", dialog.getButton(BUTTON_NEGATIVE).text)
        dialog.getButton(BUTTON_NEGATIVE).performClick()
        until { !dialog.isShowing }
        assertEquals("token-vip", SaveUtil.token)
        clickRow(a, "退出登录")
        getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        until { SaveUtil.token == null }
        assertFalse(ChatClient.getInstance().isLoggedInBefore())
        opened<LoginActivity>(a)
        // Rows are rebuilt on resume, so the screen must pause and resume before the login-only
        // rows disappear.
        controller.pause().resume()
        assertEquals(listOf("专属权益", "隐私协议", "用户协议"), rows(a))
    }
}
