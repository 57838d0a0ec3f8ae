/*
 * An app bar whose toolbar has a query field and a checkable price button; the button opens and
 * closes a dropdown popup with min and max price fields. A search from the keyboard and a tap on
 * the popup's confirm button both read all three texts, turn blank ones into null and pass them to
 * queryClickListener. The button's checked state follows the popup: it is set when the popup opens
 * and cleared by the dismiss listener, which also gives focus back to the query field.
 */
package com.renneno.jiedan.ui.custom

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.renneno.jiedan.R

class ProductSearchToolbarLayout(context: Context, attrs: AttributeSet) : AppBarLayout(context, attrs) {

    interface OnQueryClickListener {
        fun onQuery(minPrice: String?, maxPrice: String?, queryText: String?)
    }

    val toolbar: Toolbar
    val queryEditText: EditText
    val priceButton: com.google.android.material.button.MaterialButton
    var queryClickListener: OnQueryClickListener? = null

    private val priceSearchPopupWindow: PopupWindow
    private val minPriceEditText: EditText
    private val maxPriceEditText: EditText

    init {
        setBackgroundResource(R.color.colorWhite)
        // Converts 4dp to pixels with the system density and cuts it to a whole number, e.g.
        // density 2.75 gives 11px.
        elevation = (4 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
        // Inflated without attaching, and the root is cast to Toolbar, so the layout's root must
        // be a Toolbar; it is added at the end of this block.
        val root = LayoutInflater.from(context).inflate(R.layout.layout_product_search, this, false)
        toolbar = root as Toolbar
        queryEditText = root.findViewById(R.id.productSearchQueryEditText)
        priceButton = root.findViewById(R.id.productSearchPriceButton)
        priceButton.isChecked = false
        priceButton.isCheckable = true
        // The popup and the price fields are assigned further down in init, but this lambda only
        // reads them when the button is clicked, after construction has finished.
        priceButton.setOnClickListener {
            if (priceSearchPopupWindow.isShowing) {
                priceSearchPopupWindow.dismiss()
            } else {
                findViewById<MaterialButton>(R.id.productSearchPriceButton).isChecked = true
                queryEditText.clearFocus()
                // Focus moves from the query field to the min field before the popup shows, so
                // typing goes into the price range.
                minPriceEditText.requestFocus()
                // Anchored to the whole app bar, so the full-width popup drops below it.
                priceSearchPopupWindow.showAsDropDown(this)
            }
        }
        // Only the search action is consumed and returns true; any other action returns false and
        // keeps its default handling.
        queryEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(windowToken, 0)
                // Blank text means empty or whitespace only and becomes null; other text is passed
                // untrimmed, e.g. " 5" stays " 5".
                val returnAmountMin = if (minPriceEditText.text.toString().isBlank()) null else minPriceEditText.text.toString()
                val returnAmountMax = if (maxPriceEditText.text.toString().isBlank()) null else maxPriceEditText.text.toString()
                val productName = if (queryEditText.text.toString().isBlank()) null else queryEditText.text.toString()
                queryClickListener?.onQuery(returnAmountMin, returnAmountMax, productName)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        addView(root)

        val popupRoot = LayoutInflater.from(context).inflate(R.layout.popup_return_search_price, null, false)
        // The last argument makes the popup focusable, so its EditTexts can take keyboard input.
        priceSearchPopupWindow = PopupWindow(popupRoot, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        minPriceEditText = popupRoot.findViewById(R.id.returnSearchMinEditText)
        maxPriceEditText = popupRoot.findViewById(R.id.returnSearchMaxEditText)
        popupRoot.findViewById<Button>(R.id.returnSearchSureButton).setOnClickListener {
            // Dismissing first makes the dismiss listener uncheck the button and refocus the query
            // field before the query is sent.
            priceSearchPopupWindow.dismiss()
            val returnAmountMin = if (minPriceEditText.text.toString().isBlank()) null else minPriceEditText.text.toString()
            val returnAmountMax = if (maxPriceEditText.text.toString().isBlank()) null else maxPriceEditText.text.toString()
            val productName = if (queryEditText.text.toString().isBlank()) null else queryEditText.text.toString()
            queryClickListener?.onQuery(returnAmountMin, returnAmountMax, productName)
        }

        priceSearchPopupWindow.setOutsideTouchable(false)
        // Runs on every dismissal, whether it comes from the button, the confirm tap or elsewhere.
        priceSearchPopupWindow.setOnDismissListener {
            findViewById<MaterialButton>(R.id.productSearchPriceButton).isChecked = false
            queryEditText.requestFocus()
        }
    }
}
