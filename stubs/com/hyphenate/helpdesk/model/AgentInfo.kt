// Stand-in for the helpdesk chat SDK's agent of a message, and the helper that reads it.
package com.hyphenate.helpdesk.model

import com.hyphenate.chat.Message

class AgentInfo(val nickname: String, val avatar: String)

object MessageHelper {

    fun getAgentInfo(message: Message?): AgentInfo? = message?.agentInfo
}
