/*
 * Tests of the service button and of the profile provider it installs for the chat screen. The
 * button starts nothing without both a saved token and a logged-in chat client. With both, it
 * installs the provider and opens MyChatActivity with its extras. The provider test feeds messages
 * to the provider and checks the nick text and the avatar's centre colour.
 */
package com.cyvetro.sjsjcd

import android.view.ViewGroup.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import com.cyvetro.sjsjcd.chat.MyChatActivity
import com.cyvetro.sjsjcd.constant.ApiConfig
import com.cyvetro.sjsjcd.ui.activity.login.LoginActivity
import com.cyvetro.sjsjcd.utils.SaveUtil
import com.hyphenate.chat.*
import com.hyphenate.chat.Message.Direct.*
import com.hyphenate.helpdesk.easeui.UIProvider
import com.hyphenate.helpdesk.model.AgentInfo
import kotlinx.android.synthetic.main.activity_homes.*
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ServiceTest : HomeTest() {

    @Test
    fun serviceNeedsTokenAndChatLogin() {
        // The provider is shared by all tests, so it is cleared here to see whether this test
        // installs one.
        UIProvider.getInstance().profileProvider = null
        val a = open()
        a.go_service.performClick()
        opened<LoginActivity>(a)
        SaveUtil.token = "token-vip"
        a.go_service.performClick()
        assertNull(shadowOf(a).nextStartedActivity)
        assertNull(UIProvider.getInstance().profileProvider)
        ChatClient.getInstance().loggedInUser = "u1"
        a.go_service.performClick()
        val intent = opened<MyChatActivity>(a)
        assertEquals("YOUR_SERVICE_IM_NUMBER", intent.getStringExtra("serviceIMNumber"))
        assertEquals("客服", intent.getStringExtra("titleName"))
        assertTrue(intent.getBooleanExtra("showUserNick", false))
    }

    @Test
    fun profileProviderShowsAgentThenAccountThenDefaults() {
        val a = open("token-vip")
        // imgStr is set from the user detail, and the sent message below is expected to show that
        // avatar.
        until { a.imgStr.isNotEmpty() }
        ChatClient.getInstance().loggedInUser = "u1"
        a.go_service.performClick()
        val provider = UIProvider.getInstance().profileProvider!!
        val text = TextView(a)
        fun show(message: Message) = ImageView(a).also {
            it.layoutParams = LayoutParams(24, 24)
            provider.setNickAndAvatar(a, message, it, text)
        }
        val images = ApiConfig.baseUrl.removePrefix("http:") + "img/"
        val account = OfficialAccount(images + "avatar.png")
        val agent = show(Message(RECEIVE, "u2", account, AgentInfo("小王", images + "agent.png")))
        assertEquals("小王", text.text)
        until { color(agent) == AGENT }
        val accountImage = show(Message(RECEIVE, "u2", account))
        until { color(accountImage) == AVATAR }
        val plain = show(Message(RECEIVE, "u3"))
        assertEquals("u3", text.text)
        // The default avatar is set at once, so no wait is needed.
        assertEquals(DEFAULT_AVATAR, color(plain))
        val own = show(Message(SEND, "u1"))
        until { color(own) == AVATAR }
    }
}
