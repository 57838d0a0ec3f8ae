/*
 * Runs order search. The toolbar SearchView sends trimmed, non-blank submissions to the
 * OrderSearchFragment hosted in orderSearchNavGraph and records each one in a history popup. The
 * popup appears under the toolbar when the screen opens and whenever the query becomes blank, and
 * it closes once text is typed. Tapping a history entry puts it back into the search view and
 * submits it, so it goes through the same submit path as typed input.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderSearch

import android.os.Bundle

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renneno.jiedan.R
import com.renneno.jiedan.ui.base.BasePortraitActivity
import com.renneno.jiedan.ui.popup.HistoryPwWrapper

class OrderSearchActivity : BasePortraitActivity() {
    /**
     * The field is assigned after the query listener is attached but is read inside that listener,
     * so the listener must not fire before the assignment later in onCreate.
     */
    private lateinit var historyPwWrapper: HistoryPwWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_search)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        findViewById<SearchView>(R.id.orderSearchView)
                .setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (newText.isNullOrBlank()) {
                            historyPwWrapper.show(findViewById(R.id.toolbar))
                        } else {
                            historyPwWrapper.popupWindow.dismiss()
                        }

                        return true
                    }

                    override fun onQueryTextSubmit(query: String?): Boolean {
                        if (!query.isNullOrBlank()) {
                            // The query is trimmed before it is both searched and saved, so " abc
                            // " and "abc" are searched and stored as the same text.
                            val trimmedQuery = query.trim()
                            findViewById<SearchView>(R.id.orderSearchView).clearFocus()
                            // The cast assumes the fragment in that container is an
                            // OrderSearchFragment; any other fragment there throws
                            // ClassCastException.
                            supportFragmentManager.findFragmentById(R.id.orderSearchNavGraph)
                                    .let { it as OrderSearchFragment }
                                    .query(trimmedQuery)
                            historyPwWrapper.addHistory(trimmedQuery)
                        }

                        return true
                    }
                })
        historyPwWrapper = object : HistoryPwWrapper(this, android.R.layout.simple_list_item_1, {
            // Calling setQuery with submit set to true triggers onQueryTextSubmit, so a chosen
            // entry is trimmed, queried and added to history just like typed input.
            findViewById<SearchView>(R.id.orderSearchView).setQuery(it, true)
        }) {
            override fun onCreateLayoutManager(): RecyclerView.LayoutManager =
                    LinearLayoutManager(this@OrderSearchActivity, RecyclerView.VERTICAL, false)

            // The preference key and the save count of 5 configure the HistoryPwWrapper used for
            // this screen's history.
            override fun onCreatePrefKey() = "order_search"

            override fun onCreateSaveNum() = 5

        }

        // History is shown right away because the search field starts empty.
        historyPwWrapper.show(findViewById(R.id.toolbar))
    }
}
