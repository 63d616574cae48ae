// Stand-in for the helpdesk chat SDK's UI provider: it keeps the profile provider that the chat
// screen calls for each message.
package com.hyphenate.helpdesk.easeui

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.hyphenate.chat.Message

class UIProvider private constructor() {

    fun interface UserProfileProvider {
        fun setNickAndAvatar(context: Context?, message: Message?, userAvatarView: ImageView?, usernickView: TextView?)
    }

    var profileProvider: UserProfileProvider? = null

    fun setUserProfileProvider(provider: UserProfileProvider) {
        profileProvider = provider
    }

    companion object {
        private val instance = UIProvider()

        fun getInstance() = instance
    }
}
