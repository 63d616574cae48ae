/*
 * An empty Activity that screens start when a login is needed.
 */
package com.cyvetro.sjsjcd.ui.activity.login

import android.app.Activity

class LoginActivity : Activity()
