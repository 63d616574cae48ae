// Stand-in for the helpdesk chat SDK's message: its direction, sender, official account and agent.
package com.hyphenate.chat

import com.hyphenate.helpdesk.model.AgentInfo

class Message(
    private val direct: Direct,
    private val from: String,
    val officialAccount: OfficialAccount? = null,
    val agentInfo: AgentInfo? = null
) {
    enum class Direct { SEND, RECEIVE }

    fun direct() = direct

    fun from() = from
}

class OfficialAccount(val img: String)
