/*
 * Tests of how the user-detail answer fills the header, the rows and the saved user: for each
 * member type, for an answer without data and for a failed request. They also check how the
 * channel answer sets examine.
 */
package com.cyvetro.sjsjcd

import com.cyvetro.sjsjcd.constant.ApiConfig
import com.cyvetro.sjsjcd.ui.activity.home.HomesActivity
import com.cyvetro.sjsjcd.utils.SaveUtil
import kotlinx.android.synthetic.main.activity_homes.*
import org.junit.Assert.*
import org.junit.Test
import java.util.TimeZone

class UserDetailTest : HomeTest() {

    /** Waits for both user-detail answers, of create and resume. */
    private fun detail(token: String): HomesActivity {
        // Counting from the current total lets one test call detail several times.
        val answers = logged("用户详情 data:")
        val a = open(token)
        until { logged("用户详情 data:") == answers + 2 }
        return a
    }

    @Test
    fun detailFillsHeaderAndLoginRows() {
        val a = detail("token-vip")
        assertEquals("会员用户", a.tvName.text)
        assertTrue(a.imgStr.endsWith("/img/avatar.png"))
        assertTrue(SaveUtil.userBean!!.contains("会员用户"))
        assertEquals(listOf("专属权益", "隐私协议", "用户协议", "个性设置", "退出登录"), rows(a))
        until { color(a.head_view) == AVATAR }
    }

    @Test
    fun timeTextFollowsMemberType() {
        // UTC fixes the formatted member_time, so the vip user shows 2030-01-01 00:00 on any
        // machine.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        assertEquals("还剩5次使用次数", detail("token-times").tvTime.text)
        assertEquals("2030-01-01 00:00", detail("token-vip").tvTime.text)
        assertEquals("升级VIP，享受更多专属特权", detail("token-free").tvTime.text)
    }

    @Test
    fun answerWithoutDataChangesNothing() {
        val a = detail("token-vip")
        SaveUtil.token = "token-unknown"
        a.requestUserDetail()
        // The backend answers the unknown token with code 401 and no data; this still counts as a
        // logged answer, and it leaves the header and the saved user unchanged.
        until { logged("用户详情 data:") == 3 }
        assertEquals("会员用户", a.tvName.text)
        assertTrue(a.imgStr.endsWith("/img/avatar.png"))
        assertTrue(SaveUtil.userBean!!.contains("会员用户"))
    }

    @Test
    fun failedRequestIsOnlyLogged() {
        // Nothing answers at port 1 here, so both requests, the one on create and the one on
        // resume, fail and are only logged.
        ApiConfig.baseUrl = "http://127.0.0.1:1/"
        val a = open("token-vip")
        until { logged("用户详情 meg:") == 2 }
        assertEquals("", a.tvName.text)
        assertNull(SaveUtil.userBean)
    }

    @Test
    fun memberStringsAndExamineOfTheChannel() {
        val a = open()
        until { a.textList == listOf("无限次恢复", "专属客服", "去除广告") && SaveUtil.examine }
        flavor("huawei")
        // The channel request reads the flavor again, so examine follows a flavor set after the
        // screen opened.
        a.requestChannel()
        until { !SaveUtil.examine }
    }
}
