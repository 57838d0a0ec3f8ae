/*
 * Keeps a history of queries in shared preferences under a key chosen by each subclass, and shows
 * it in a drop-down PopupWindow backed by HistoryAdapter. The history is stored as one
 * comma-joined string. addHistory puts a query in front and writes back at most onCreateSaveNum
 * entries. show reloads that string, refills the adapter and displays the popup under an anchor
 * view.
 */
package com.renneno.jiedan.ui.popup

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.annotation.LayoutRes
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView

import com.renneno.jiedan.R
import com.renneno.jiedan.app.getApp
import com.renneno.jiedan.app.SharedPrefManager

abstract class HistoryPwWrapper(context: Context, @LayoutRes resId: Int, click: (String) -> Unit) {

    /**
     * Same preferences object is read in init and show and written in addHistory.
     */
    private val sharedPrefManager: SharedPrefManager = context.getApp().sharedPrefManager

    /**
     * Newest first; rebuilt from preferences on every show.
     */
    private val historyList: MutableList<String> = mutableListOf()

    private val recyclerView: RecyclerView
    private val historyAdapter: HistoryAdapter
    val popupWindow: PopupWindow

    /**
     * Called from the base init block, so it must not depend on state the subclass constructor
     * sets.
     */
    protected abstract fun onCreatePrefKey():String

    protected abstract fun onCreateLayoutManager(): RecyclerView.LayoutManager

    protected abstract fun onCreateSaveNum():Int


    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.popup_history, null)
        recyclerView = view.findViewById(R.id.historyRecyclerView)
        historyAdapter = HistoryAdapter(resId = resId, click = click)
        popupWindow = PopupWindow(
            view,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        recyclerView.adapter = historyAdapter
        // An entry that contained a comma comes back split, e.g. a stored "a,b" loads as two
        // entries "a" and "b".
        sharedPrefManager.sharedPreferences.getString(onCreatePrefKey(), null)?.split(",")?.let(historyList::addAll)
    }

    fun addHistory(query: String?) {
        if (query.isNullOrBlank()) return

        // Repeated queries are not removed, so the same text can appear several times.
        historyList.add(0, query)

        // coerceAtMost keeps subList in range, e.g. with a cap of 10 and 12 entries it saves the
        // first 10, and with 3 entries it saves all 3.
        val saved = historyList.subList(0, onCreateSaveNum().coerceAtMost(historyList.size))
            .joinToString(",")

        sharedPrefManager.sharedPreferences.edit(){
            putString(onCreatePrefKey(), saved)
        }
    }

    fun show(anchor: View) {
        historyList.clear()

        sharedPrefManager.sharedPreferences.getString(onCreatePrefKey(), null)
            ?.split(",")
            ?.let(historyList::addAll)

        historyAdapter.list.clear()
        historyAdapter.list.addAll(historyList)
        historyAdapter.notifyDataSetChanged()
        // The layout manager is set and the popup shown from the anchor's message queue rather
        // than directly.
        anchor.post {
            // The layout manager is created once, on the first show.
            if(recyclerView.layoutManager == null){
                recyclerView.layoutManager = onCreateLayoutManager()
            }
            popupWindow.showAsDropDown(anchor)
        }
    }

}
