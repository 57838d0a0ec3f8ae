// Stands in for the Kotlin Android Extensions' generated accessors of activity_product_detail.xml.
package kotlinx.android.synthetic.main.activity_product_detail

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.custom.ReturnBottomLayout

val Activity.detailReturnBottomLayout: ReturnBottomLayout
    get() = findViewById(R.id.detailReturnBottomLayout)

val Activity.returnDetailRecyclerView: RecyclerView
    get() = findViewById(R.id.returnDetailRecyclerView)
