/*
 * Empty Activities for the two agreement screens, used only as targets of started Intents.
 */
package com.cyvetro.sjsjcd.ui.activity.agreement

import android.app.Activity

class PrivateActivity : Activity()

class ClauseActivity : Activity()
