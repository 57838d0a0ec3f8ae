/*
 * Binds one product row: a LocalBase item fills nine views (name, barcode, image, returned marker,
 * price and quantity), and two image buttons call a RowItemViewModel's subOne or addOne. Setters
 * and field-change callbacks OR bits into mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes the flags and refreshes only the views those bits cover. Bit 1 is
 * the item, 2 the view model, 4 the item's localNum field and 8 the initial full bind.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.renneno.jiedan.BR
import com.renneno.jiedan.binding.ImageViewBindingAdapter
import com.renneno.jiedan.binding.ViewBindingAdapter
import com.renneno.jiedan.data.model.LocalBase
import com.renneno.jiedan.generated.callback.OnClickListener
import com.renneno.jiedan.ui.custom.PriceTextView
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.RowItemViewModel

class ProductDetailItemBindingImpl(
    bindingComponent: DataBindingComponent?,
    view: View
) : ProductDetailItemBinding(bindingComponent, view, 1), OnClickListener.Listener {

	/**
	 * Starts with every bit set, and invalidateAll in init then replaces it with 8.
	 */
	var mDirtyFlags: Long = -1L

	val mboundView0: LinearLayout
	val mboundView1: ImageView
	val mboundView2: ImageView
	val mboundView3: TextView
	val mboundView4: TextView
	val mboundView5: PriceTextView
	val mboundView6: ImageButton
	val mboundView7: TextView
	val mboundView8: ImageButton

	val mCallback19: View.OnClickListener
	val mCallback20: View.OnClickListener

	init {
		// Collects the nine views by their binding index, and each view's tag is reset to null
		// after the lookup.
		val bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null)
		mboundView0 = bindings[0] as LinearLayout
		mboundView0.setTag(null)
		mboundView1 = bindings[1] as ImageView
		mboundView1.setTag(null)
		mboundView2 = bindings[2] as ImageView
		mboundView2.setTag(null)
		mboundView3 = bindings[3] as TextView
		mboundView3.setTag(null)
		mboundView4 = bindings[4] as TextView
		mboundView4.setTag(null)
		mboundView5 = bindings[5] as PriceTextView
		mboundView5.setTag(null)
		mboundView6 = bindings[6] as ImageButton
		mboundView6.setTag(null)
		mboundView7 = bindings[7] as TextView
		mboundView7.setTag(null)
		mboundView8 = bindings[8] as ImageButton
		mboundView8.setTag(null)

		// Stores this binding on the root view's tag so it can be found again from the view.
		view.setTag(androidx.databinding.library.R.id.dataBinding, this)
		// The numbers 1 and 2 come back as sourceId in _internalCallbackOnClick, where 1 is
		// subtract and 2 is add.
		mCallback19 = OnClickListener(this, 1)
		mCallback20 = OnClickListener(this, 2)
		invalidateAll()
	}

	override fun invalidateAll() {
		synchronized(this) {
			// With 8, 8 & 0xd and 8 & 0x9 are both non-zero, so the first pass fills every view
			// and attaches the listeners.
			mDirtyFlags = 8L
		}
		requestRebind()
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet = true
		if (BR.item == variableId) {
			setItem(variable as LocalBase?)
		} else if (BR.viewModel == variableId) {
			setViewModel(variable as RowItemViewModel?)
		} else {
			variableSet = false
		}
		return variableSet
	}

	override fun hasPendingBindings(): Boolean {
		synchronized(this) {
			return mDirtyFlags != 0L
		}
	}

	override fun executeBindings() {
		// The flags are read and cleared under the same lock, so a change made during the bind
		// sets new bits for the next pass.
		val dirtyFlags = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}

		val item = mItem

		var barCode: String? = null
		var name: String? = null
		var price = 0f
		var num = 0
		var imageUrl: String? = null
		var isReturned = false

		var priceText: String? = null
		var numText: String? = null

		// 0x1: item, 0x4: item's quantity field, 0x8: initial bind
		val hasItemBindings = dirtyFlags and 0xdL != 0L

		if (hasItemBindings) {
			// Only a whole-item change or the initial bind reloads these fields. A lone localNum
			// change (0x4) gives 0x4 & 0xd = 4 but 0x4 & 0x9 = 0, so it only refreshes the
			// quantity text.
			if (dirtyFlags and 0x9L != 0L) {
				if (item != null) {
					barCode = item.localBarCode
					name = item.localName
					price = item.originPrice
					imageUrl = item.localImageUrl
					isReturned = item.isReturn()
				}
				// With a null item the price stays 0f and shows "0.0".
				priceText = price.toString()
			}
			if (item != null) {
				num = item.localNum
			}
			// A null item shows a quantity of "0".
			numText = num.toString()
		}

		if (dirtyFlags and 0x9L != 0L) {
			DataBindingTextViewAdapter.setText(mboundView3, name)
			DataBindingTextViewAdapter.setText(mboundView4, barCode)
			ImageViewBindingAdapter.setImageUrl(mboundView1, imageUrl)
			ViewBindingAdapter.showHide(mboundView2, isReturned)
			DataBindingTextViewAdapter.setText(mboundView5, priceText)
		}

		if (dirtyFlags and 0x8L != 0L) {
			// Listeners are attached once. They read mItem and mViewModel at click time, so later
			// setter calls need no reattachment.
			mboundView6.setOnClickListener(mCallback19)
			mboundView8.setOnClickListener(mCallback20)
		}

		if (hasItemBindings) {
			DataBindingTextViewAdapter.setText(mboundView7, numText)
		}
	}

	override fun setItem(item: LocalBase?) {
		// Registering at local id 0 routes the item's change notifications to onFieldChange with
		// localFieldId 0.
		updateRegistration(0, item)
		mItem = item
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 1L
		}
		notifyPropertyChanged(BR.item)
		super.requestRebind()
	}

	override fun setViewModel(viewModel: RowItemViewModel?) {
		mViewModel = viewModel
		synchronized(this) {
			// Bit 2 is in none of executeBindings' masks, so setting only the view model updates
			// no view.
			mDirtyFlags = mDirtyFlags or 2L
		}
		notifyPropertyChanged(BR.viewModel)
		super.requestRebind()
	}

	override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> return onChangeItem(obj as LocalBase?, fieldId)
		}
		return false
	}

	private fun onChangeItem(obj: LocalBase?, fieldId: Int): Boolean {
		when (fieldId) {
			// Returning true reports that the change needs a rebind, and returning false ignores
			// other fields.
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 1L
				}
				return true
			}
			BR.localNum -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x4L
				}
				return true
			}
		}
		return false
	}

	override fun _internalCallbackOnClick(sourceId: Int, view: View) {
		when (sourceId) {
			1 -> {
				val item = mItem
				val model = mViewModel
				// A click with no view model does nothing. With a view model set, the item must be
				// non-null or item!! throws.
				if (model != null) {
					model.subOne(item!!)
				}
			}
			2 -> {
				val item = mItem
				val model = mViewModel
				if (model != null) {
					model.addOne(item!!)
				}
			}
		}
	}
}
