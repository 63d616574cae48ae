/*
 * Empty Activities that serve only as targets of started Intents.
 */
package com.cyvetro.sjsjcd.ui.activity

import android.app.Activity

class VipActivity : Activity()

class FeedbackActivity : Activity()
