/*
 * Base of the HomesActivity tests. Each test gets a fresh Backend on a free port, with ApiConfig
 * pointed at it. The helpers open the screen with a token, wait on the main looper, take started
 * Intents, and read logs, rows and image colours.
 */
package com.cyvetro.sjsjcd

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import backend.Backend
import com.bumptech.glide.Glide
import com.cyvetro.sjsjcd.constant.ApiConfig
import com.cyvetro.sjsjcd.ui.activity.home.HomesActivity
import com.cyvetro.sjsjcd.ui.adapter.MineAdapter
import com.cyvetro.sjsjcd.utils.SaveUtil
import com.hyphenate.chat.ChatClient
import kotlinx.android.synthetic.main.activity_homes.rvMine
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class HomeTest {

    val backend = Backend()
    lateinit var controller: ActivityController<HomesActivity>

    @Before
    fun startBackend() {
        // Port 0 lets the system choose a free port, whose number start returns.
        ApiConfig.baseUrl = "http://127.0.0.1:${backend.start(0)}/"
        // ChatClient keeps one instance for all tests, so its login state is reset here.
        ChatClient.getInstance().loggedInUser = null
    }

    @After
    fun stopBackend() {
        backend.stop()
        // Drops Glide's shared instance, so image loads don't carry over between tests.
        Glide.tearDown()
    }

    fun flavor(name: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("FLAVOR", name)
    }

    fun open(token: String? = null): HomesActivity {
        // Saved before setup, because the activity reads the token while it is created and
        // resumed.
        SaveUtil.token = token
        controller = Robolectric.buildActivity(HomesActivity::class.java).setup()
        return controller.get()
    }

    /** Idles the main looper until check holds, five seconds at most. */
    fun until(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!check() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Asserting after the loop makes a timeout fail the test rather than pass silently.
        assertTrue(check())
    }

    inline fun <reified T> opened(a: Activity): Intent {
        // nextStartedActivity removes the Intent it returns, so each call sees the next one; null
        // means nothing was started and fails the assertion.
        val intent = shadowOf(a).nextStartedActivity
        assertEquals(T::class.java.name, intent?.component?.className)
        return intent
    }

    fun logged(text: String) = ShadowLog.getLogsForTag("test").count { text in it.msg }

    fun rows(a: HomesActivity) = (a.rvMine.adapter as MineAdapter).data.map { it.content }

    /**
     * Samples the centre pixel of a bitmap drawable, so loaded images can be matched to the
     * colours below; other drawables give null.
     */
    fun color(v: ImageView) = (v.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) }

    companion object {
        const val AVATAR = 0xFF009688.toInt()
        const val AGENT = 0xFFFF7043.toInt()
        const val DEFAULT_AVATAR = 0xFF9E9E9E.toInt()
        const val HEADVIEW_DEFAULT = 0xFF607D8B.toInt()
    }
}
