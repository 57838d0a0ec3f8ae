package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as PrintCommands
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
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
		val bindings = ViewDataBinding.mapBindings(bindingComponent, view, 9, null, null)
		val l0 = bindings[0] as LinearLayout
		val l1 = bindings[1] as ImageView
		val l2 = bindings[2] as ImageView
		val l3 = bindings[3] as TextView
		val l4 = bindings[4] as TextView
		val l5 = bindings[5] as PriceTextView
		val l6 = bindings[6] as ImageButton
		val l7 = bindings[7] as TextView
		val l8 = bindings[8] as ImageButton

		mboundView0 = l0
		mboundView0.setTag(null)
		mboundView1 = l1
		mboundView1.setTag(null)
		mboundView2 = l2
		mboundView2.setTag(null)
		mboundView3 = l3
		mboundView3.setTag(null)
		mboundView4 = l4
		mboundView4.setTag(null)
		mboundView5 = l5
		mboundView5.setTag(null)
		mboundView6 = l6
		mboundView6.setTag(null)
		mboundView7 = l7
		mboundView7.setTag(null)
		mboundView8 = l8
		mboundView8.setTag(null)

		view.setTag(androidx.databinding.library.R.id.dataBinding, this)
		mCallback19 = OnClickListener(this, 1)
		mCallback20 = OnClickListener(this, 2)
		invalidateAll()
	}

	override fun invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 8L
		}
		requestRebind()
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet = true
		if (5 == variableId) {
			setItem(variable as LocalBase?)
		} else if (28 == variableId) {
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
			if (dirtyFlags and 0x9L != 0L) {
				if (item != null) {
					barCode = item.localBarCode
					name = item.localName
					price = item.originPrice
					imageUrl = item.localImageUrl
					isReturned = item.isReturn()
				}
				priceText = price.toString()
			}
			if (item != null) {
				num = item.localNum
			}
			numText = num.toString()
		}

		if (dirtyFlags and 0x9L != 0L) {
			PrintCommands.setText(mboundView3, name)
			PrintCommands.setText(mboundView4, barCode)
			ImageViewBindingAdapter.setImageUrl(mboundView1, imageUrl)
			ViewBindingAdapter.showHide(mboundView2, isReturned)
			PrintCommands.setText(mboundView5, priceText)
		}

		if (dirtyFlags and 0x8L != 0L) {
			mboundView6.setOnClickListener(mCallback19)
			mboundView8.setOnClickListener(mCallback20)
		}

		if (hasItemBindings) {
			PrintCommands.setText(mboundView7, numText)
		}
	}

	override fun setItem(item: LocalBase?) {
		updateRegistration(0, item)
		mItem = item
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 1L
		}
		notifyPropertyChanged(5)
		super.requestRebind()
	}

	override fun setViewModel(viewModel: RowItemViewModel?) {
		mViewModel = viewModel
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 2L
		}
		notifyPropertyChanged(28)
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
			0 -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 1L
				}
				return true
			}
			7 -> {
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
