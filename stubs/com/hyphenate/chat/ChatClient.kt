// Stand-in for the helpdesk chat SDK's client: only the logged-in state, which logout clears.
package com.hyphenate.chat

class ChatClient private constructor() {

    /** The user the client is logged in as, or null. */
    var loggedInUser: String? = null

    fun isLoggedInBefore(): Boolean = loggedInUser != null

    /**
     * Here unbind and callback are ignored, unlike the helpdesk SDK, whose logout reports its
     * result through the callback.
     */
    fun logout(unbind: Boolean, callback: Runnable?) {
        loggedInUser = null
    }

    companion object {
        private val instance = ChatClient()

        fun getInstance() = instance
    }
}
