/*
 * Empty Activities, each only a target that home-screen clicks start.
 */
package com.cyvetro.sjsjcd.ui.activity.home

import android.app.Activity

class WebActivity : Activity()

class EngineerH5Activity : Activity()

class BanerActivity : Activity()

class InformationActivity : Activity()
