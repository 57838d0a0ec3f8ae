/*
 * Shows a product management screen whose category and sort labels open bottom sheets when tapped,
 * and whose toolbar menu opens a search screen. The labels take their text from the ViewModel's
 * cateTitle and sortTitle observers, not from the click handlers. onCreate sets up the views and
 * observers first and calls refresh last.
 */
package com.renneno.jiedan.ui.main.home.productManage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.activity.viewModels
import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BasePortraitActivity
import com.renneno.jiedan.ui.custom.BackTitleToolbar
import com.renneno.jiedan.ui.main.home.productManage.bottomSheet.BottomCateFragment
import com.renneno.jiedan.ui.main.home.productManage.bottomSheet.BottomSortFragment
import com.renneno.jiedan.ui.main.home.productManage.search.ProductManageSearchActivity

class ProductManageActivity : BasePortraitActivity() {
    /**
     * Created through viewModels(), so it is scoped to this activity and kept across configuration
     * changes.
     */
    val viewModel: ProductViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_manage)
        // The toolbar must become the support action bar before the up arrow, the title and the
        // menu apply to it.
        setSupportActionBar(findViewById<BackTitleToolbar>(R.id.productManageToolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        title = "商品管理"

        findViewById<TextView>(R.id.cateView).setOnClickListener {
            BottomCateFragment().show(supportFragmentManager, null)
        }

        findViewById<TextView>(R.id.sortView).setOnClickListener {
            BottomSortFragment().show(supportFragmentManager, null)
        }

        // LiveData hands the latest value to a new observer once the activity starts, so labels
        // show titles set before observing.
        viewModel.cateTitle.observe(this) {
            val t = findViewById<TextView>(R.id.cateView)
            t.text = it
        }

        viewModel.sortTitle.observe(this) {
            val t = findViewById<TextView>(R.id.sortView)
            t.text = it
        }

        // Runs on every onCreate, including after the activity is recreated.
        viewModel.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.product_mange, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // A null item fails this check and goes to super.
        if (item?.itemId == R.id.productSearchMenu) {
            val intent = Intent(this, ProductManageSearchActivity::class.java)
            startActivity(intent)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ProductManageActivity::class.java))
        }
    }
}
