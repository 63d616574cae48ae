/*
 * An empty Activity that the chat Intent targets and the service tests inspect.
 */
package com.cyvetro.sjsjcd.chat

import android.app.Activity

class MyChatActivity : Activity()
