// Stands in for the Kotlin Android Extensions' generated accessors of activity_base_title.xml.
package kotlinx.android.synthetic.main.activity_base_title

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.renneno.jiedan.R

val Activity.baseTitleToolbar: Toolbar
    get() = findViewById(R.id.baseTitleToolbar)

val Activity.baseTitleView: TextView
    get() = findViewById(R.id.baseTitleView)

val Activity.baseMainLayout: FrameLayout
    get() = findViewById(R.id.baseMainLayout)
