// Stand-in for the Kotlin Android Extensions' synthetic views of layout activity_homes: its compiler
// plugin loads only in Gradle, so each view is looked up here by its id.
package kotlinx.android.synthetic.main.activity_homes

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvetro.sjsjcd.R

val Activity.home_bt1: View get() = findViewById(R.id.home_bt1)
val Activity.home_bt2: View get() = findViewById(R.id.home_bt2)
val Activity.home_bt3: View get() = findViewById(R.id.home_bt3)
val Activity.home_bt4: View get() = findViewById(R.id.home_bt4)
val Activity.home_wx1: View get() = findViewById(R.id.home_wx1)
val Activity.home_wx2: View get() = findViewById(R.id.home_wx2)
val Activity.home_top: View get() = findViewById(R.id.home_top)
val Activity.set_up: View get() = findViewById(R.id.set_up)
val Activity.go_service: View get() = findViewById(R.id.go_service)
val Activity.userLin: View get() = findViewById(R.id.userLin)
val Activity.item: View get() = findViewById(R.id.item)
val Activity.head_view: ImageView get() = findViewById(R.id.head_view)
val Activity.tvName: TextView get() = findViewById(R.id.tvName)
val Activity.tvTime: TextView get() = findViewById(R.id.tvTime)
val Activity.rvMine: RecyclerView get() = findViewById(R.id.rvMine)
