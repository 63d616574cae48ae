/*
 * Empty Activities for the file screens, which receive a "file" extra when started.
 */
package com.cyvetro.sjsjcd.ui.activity.file

import android.app.Activity

class VideoActivity : Activity()

class PhotoActivity : Activity()

class DocumentActivity : Activity()

class SoundActivity : Activity()
