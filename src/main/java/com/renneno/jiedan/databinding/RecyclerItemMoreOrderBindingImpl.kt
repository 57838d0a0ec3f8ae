/*
 * Binds an order card: an OrderItem fills order texts, visibility toggles, a status stamp image
 * and the return and print button labels. A TabStatus is applied to the return and print buttons.
 * A listener receives row, return, confirm-receipt and print clicks, and a long press on the order
 * number shows the status name and code in a toast. Dirty bits are 1 for the item, 2 for the
 * listener, 8 for tabStatus, 0x10 for the item's printNum and 0x20 for the initial bind.
 * executeBindings also adds 0x40 or 0x80 locally, depending on whether the status is TYPE_5.
 */
package com.renneno.jiedan.databinding

import androidx.databinding.adapters.TextViewBindingAdapter as DataBindingTextViewAdapter
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.renneno.jiedan.BR
import com.renneno.jiedan.R
import com.renneno.jiedan.binding.ButtonBindingAdapter
import com.renneno.jiedan.binding.TextViewBindingAdapter
import com.renneno.jiedan.binding.ViewBindingAdapter
import com.renneno.jiedan.constants.DispatchMode
import com.renneno.jiedan.constants.OrderStatus
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.generated.callback.OnClickListener
import com.renneno.jiedan.generated.callback.OnLongClickListener
import com.renneno.jiedan.ui.main.home.orderManage.orderList.more.OrderMoreAdapter
import com.renneno.jiedan.utils.ToastUtils
import java.util.Date

/**
 * The views at indices 3, 19, 2 and 12 go to the superclass as its named views. Index 19 is the
 * view found through sViewsWithIds.
 */
class RecyclerItemMoreOrderBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : RecyclerItemMoreOrderBinding(bindingComponent, view, 1, bindings[3] as LinearLayout, bindings[19] as View, bindings[2] as TextView, bindings[12] as TextView), OnClickListener.Listener, OnLongClickListener.Listener {

	/**
	 * Maps 20 views. sViewsWithIds places the view with id moreEndView at index 19.
	 */
	constructor(bindingComponent: DataBindingComponent?, view: View) :
		this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, null, sViewsWithIds))

	var mDirtyFlags: Long = -1L

	val mboundView0: LinearLayout
	val mboundView1: TextView
	val mboundView10: TableRow
	val mboundView11: TextView
	val mboundView13: TextView
	val mboundView14: Button
	val mboundView15: Button
	val mboundView16: Button
	val mboundView17: Button
	val mboundView18: ImageView
	val mboundView4: TextView
	val mboundView5: TextView
	val mboundView6: TextView
	val mboundView7: TextView
	val mboundView8: TableRow
	val mboundView9: TextView

	val mCallback4: View.OnClickListener
	val mCallback2: View.OnLongClickListener
	val mCallback5: View.OnClickListener
	val mCallback3: View.OnClickListener
	val mCallback1: View.OnClickListener

	init {
		mboundView0 = bindings[0] as LinearLayout
		mboundView0.setTag(null)
		mboundView1 = bindings[1] as TextView
		mboundView1.setTag(null)
		mboundView10 = bindings[10] as TableRow
		mboundView10.setTag(null)
		mboundView11 = bindings[11] as TextView
		mboundView11.setTag(null)
		mboundView13 = bindings[13] as TextView
		mboundView13.setTag(null)
		mboundView14 = bindings[14] as Button
		mboundView14.setTag(null)
		mboundView15 = bindings[15] as Button
		// Unlike the other views, this button and mboundView17 keep string tags rather than having
		// them cleared.
		mboundView15.setTag("return")
		mboundView16 = bindings[16] as Button
		mboundView16.setTag(null)
		mboundView17 = bindings[17] as Button
		mboundView17.setTag("print")
		mboundView18 = bindings[18] as ImageView
		mboundView18.setTag(null)
		mboundView4 = bindings[4] as TextView
		mboundView4.setTag(null)
		mboundView5 = bindings[5] as TextView
		mboundView5.setTag(null)
		mboundView6 = bindings[6] as TextView
		mboundView6.setTag(null)
		mboundView7 = bindings[7] as TextView
		mboundView7.setTag(null)
		mboundView8 = bindings[8] as TableRow
		mboundView8.setTag(null)
		mboundView9 = bindings[9] as TextView
		mboundView9.setTag(null)
		mainLayout.setTag(null)
		orderDateTime.setTag(null)
		totalPrice.setTag(null)

		view.setTag(androidx.databinding.library.R.id.dataBinding, this)
		mCallback4 = OnClickListener(this, 4)
		mCallback2 = OnLongClickListener(this, 2)
		mCallback5 = OnClickListener(this, 5)
		mCallback3 = OnClickListener(this, 3)
		mCallback1 = OnClickListener(this, 1)
		invalidateAll()
	}

	override fun invalidateAll() {
		synchronized(this) {
			// 32 is 0x20. It overlaps the 0x31, 0x21 and 0x28 masks, so the first pass refreshes
			// every view and attaches all listeners.
			mDirtyFlags = 32L
		}
		requestRebind()
	}

	override fun setVariable(variableId: Int, variable: Any?): Boolean {
		var variableSet = true
		if (BR.item == variableId) {
			setItem(variable as OrderItem?)
		} else if (BR.listener == variableId) {
			setListener(variable as OrderMoreAdapter.OnClickListener?)
		} else if (BR.tabStatus == variableId) {
			setTabStatus(variable as TabStatus?)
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
		var dirtyFlags = synchronized(this) {
			val flags = mDirtyFlags
			mDirtyFlags = 0L
			flags
		}

		val item = mItem
		val tabStatus = mTabStatus

		var orderNo: String? = null
		var consigneeName: String? = null
		var consigneeContact: String? = null
		var dispatchModeLabel: String? = null
		var visibilitySelf = false
		var selfLabel: String? = null
		var paidTime: Date? = null
		var isTypeFive = false
		var visibilityDispatchPhone = false
		var dispatchTel: String? = null
		var userReturnStatusText: String? = null
		var returnButtonLabel: String? = null
		var consigneeAddress: String? = null
		var showConfirmReceipt = false
		var status: OrderStatus? = null
		var visibilityDispatch = false
		var returnButtonEnable = false
		var totalLabel: String? = null
		var printNumLabel: Int? = null

		var printNumStatusText: String? = null
		var titleText: String? = null

		// 0x31 covers item (1), printNum (0x10) and the initial bind (0x20).
		val hasOrderBindings = dirtyFlags and 0x31L != 0L
		if (hasOrderBindings) {
			// A lone printNum change (0x10) fails this test. It then only rereads printNumLabel
			// and rewrites mboundView17's text.
			if (dirtyFlags and 0x21L != 0L) {
				var sorts = 0
				var dispatchMode: DispatchMode? = null
				if (item != null) {
					sorts = item.sorts
					returnButtonLabel = item.returnButtonLabel
					orderNo = item.orderNo
					consigneeName = item.consigneeName
					consigneeContact = item.consigneeContact
					consigneeAddress = item.consigneeAddress
					dispatchTel = item.dispatchTel
					selfLabel = item.selfLabel
					paidTime = item.paidTime
					userReturnStatusText = item.userReturnStatusText
					visibilitySelf = item.visibilitySelf
					visibilityDispatchPhone = item.visibilityDispatchPhone
					dispatchMode = item.dispatchMode
					visibilityDispatch = item.visibilityDispatch
					totalLabel = item.totalLabel
					returnButtonEnable = item.returnButtonEnable
					status = item.status
				}
				// With a null item, sorts stays 0 and the title is formatted with 0.
				titleText = mboundView1.resources.getString(R.string.format_today_order_num, sorts)

				// A null item leaves status null, so this is false.
				isTypeFive = status == OrderStatus.TYPE_5

				if (dirtyFlags and 0x21L != 0L) {
					// The same test as the outer if, so it is always taken here. TYPE_5 adds 0x80,
					// and any other status adds 0x40, which feeds showConfirmReceiptCond.
					dirtyFlags = if (isTypeFive) dirtyFlags or 0x80L else dirtyFlags or 0x40L
				}
				// A null dispatchMode gives a null label.
				dispatchModeLabel = dispatchMode?.modeName
			}
			if (item != null) {
				// Read on a printNum-only change too, not just on whole-item reloads.
				printNumLabel = item.printNumLabel
			}
			if (dirtyFlags and 0x31L != 0L) {
				printNumStatusText = mboundView17.resources.getString(R.string.format_order_print_num, printNumLabel)
			}
		}

		val showConfirmReceiptCond = dirtyFlags and 0x40L != 0L && status === OrderStatus.TYPE_21
		// 0x28 covers tabStatus (8) and the initial bind (0x20).
		val hasTabStatusUpdate = dirtyFlags and 0x28L != 0L
		val hasOrderBindingsUpdate = dirtyFlags and 0x21L != 0L

		if (hasOrderBindingsUpdate) {
			showConfirmReceipt = showConfirmReceiptCond
			if (isTypeFive) {
				showConfirmReceipt = true
			}
		}

		// Attached once. Each callback reads mItem and mListener when fired, so replacing them
		// needs no reattachment.
		if (dirtyFlags and 0x20L != 0L) {
			mainLayout.setOnClickListener(mCallback1)
			mboundView15.setOnClickListener(mCallback3)
			mboundView16.setOnClickListener(mCallback4)
			mboundView17.setOnClickListener(mCallback5)
			mboundView4.setOnLongClickListener(mCallback2)
		}

		if (hasOrderBindingsUpdate) {
			DataBindingTextViewAdapter.setText(mboundView1, titleText)
			ViewBindingAdapter.showHide(mboundView10, visibilityDispatch)
			DataBindingTextViewAdapter.setText(mboundView11, consigneeAddress)
			DataBindingTextViewAdapter.setText(mboundView13, userReturnStatusText)
			ViewBindingAdapter.setPhoneText(mboundView14, dispatchTel)
			ViewBindingAdapter.showHide(mboundView14, visibilityDispatchPhone)
			DataBindingTextViewAdapter.setText(mboundView15, returnButtonLabel)
			mboundView15.isEnabled = returnButtonEnable
			ViewBindingAdapter.showHide(mboundView16, showConfirmReceipt)

			// Runs on every item or initial pass and dereferences the item with !!, so the item
			// must be set before those passes.
			configureOrderStamp(mboundView18, item)
			DataBindingTextViewAdapter.setText(mboundView4, orderNo)
			DataBindingTextViewAdapter.setText(mboundView5, consigneeName)
			DataBindingTextViewAdapter.setText(mboundView6, consigneeContact)
			// The same contact is written as plain text and then passed to setPhoneText on the
			// same view.
			ViewBindingAdapter.setPhoneText(mboundView6, consigneeContact)
			DataBindingTextViewAdapter.setText(mboundView7, dispatchModeLabel)
			ViewBindingAdapter.showHide(mboundView8, visibilitySelf)
			DataBindingTextViewAdapter.setText(mboundView9, selfLabel)
			TextViewBindingAdapter.setDateTime(orderDateTime, paidTime)
			DataBindingTextViewAdapter.setText(totalPrice, totalLabel)
		}

		if (hasTabStatusUpdate) {
			// Both the return and print buttons receive the tab status.
			ButtonBindingAdapter.setTabStatus(mboundView15, tabStatus)
			ButtonBindingAdapter.setTabStatus(mboundView17, tabStatus)
		}

		if (hasOrderBindings) {
			// Shares its condition with the block that computes printNumStatusText, so the text is
			// current whenever it is written.
			DataBindingTextViewAdapter.setText(mboundView17, printNumStatusText)
		}
	}

	// Picks the stamp image by order status and, for third-party delivery, by dispatch status (matched by enum ordinal)
	private fun configureOrderStamp(view: ImageView, orderItem: OrderItem?) {
		val order = orderItem!!
		// Visible by default. Every branch that sets no image hides the view instead.
		view.visibility = View.VISIBLE
		// Depends on the enum declaration order, so reordering the constants changes which stamp
		// shows. For example, status ordinal 4 with THIRD_DELIVERY, a non-blank dispatchOrderId
		// and dispatchStatus ordinal 2 gives ic_stamp_6_1. The same order with a null
		// dispatchStatus has a null ordinal and is hidden.
		when (order.status.ordinal) {
			3, 4, 5 -> {
				if (order.dispatchMode == DispatchMode.THIRD_DELIVERY && !order.dispatchOrderId.isNullOrBlank()) {
					when (order.dispatchStatus?.ordinal) {
						0 -> view.setImageResource(R.drawable.ic_stamp_4)
						1 -> view.setImageResource(R.drawable.ic_stamp_3)
						2 -> view.setImageResource(R.drawable.ic_stamp_6_1)
						3, 4, 5 -> view.setImageResource(R.drawable.ic_stamp_3)
						else -> view.visibility = View.GONE
					}
				} else {
					view.visibility = View.GONE
				}
			}
			8 -> view.setImageResource(R.drawable.ic_stamp_5)
			9 -> view.setImageResource(R.drawable.ic_stamp_1)
			10 -> view.setImageResource(R.drawable.ic_stamp_2)
			else -> view.visibility = View.GONE
		}
	}

	override fun setItem(item: OrderItem?) {
		// Local id 0 routes the item's change events to onFieldChange and onChangeItem.
		updateRegistration(0, item)
		mItem = item
		synchronized(this) {
			mDirtyFlags = mDirtyFlags or 1L
		}
		notifyPropertyChanged(BR.item)
		super.requestRebind()
	}

	override fun setTabStatus(tabStatus: TabStatus?) {
		mTabStatus = tabStatus
		synchronized(this) {
			// Bit 8 is picked up by the 0x28 mask and restyles only the two buttons.
			mDirtyFlags = mDirtyFlags or 8L
		}
		notifyPropertyChanged(BR.tabStatus)
		super.requestRebind()
	}

	override fun setListener(listener: OrderMoreAdapter.OnClickListener?) {
		mListener = listener
		synchronized(this) {
			// Bit 2 is in no mask, so this refreshes no view. Clicks read mListener when they
			// fire.
			mDirtyFlags = mDirtyFlags or 2L
		}
		notifyPropertyChanged(BR.listener)
		super.requestRebind()
	}

	override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
		when (localFieldId) {
			0 -> return onChangeItem(obj as OrderItem?, fieldId)
		}
		return false
	}

	private fun onChangeItem(obj: OrderItem?, fieldId: Int): Boolean {
		when (fieldId) {
			BR._all -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 1L
				}
				return true
			}
			// A printNum change sets only 0x10, so the next pass refreshes just the print button
			// text.
			BR.printNum -> {
				synchronized(this) {
					mDirtyFlags = mDirtyFlags or 0x10L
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
				val listener = mListener
				// With no listener the click is dropped. With a listener, the item must be
				// non-null or item!! throws.
				listener?.onOrderDetailClick(item!!)
			}
			3 -> {
				val item = mItem
				val listener = mListener
				listener?.onReturnClick(item!!)
			}
			4 -> {
				val item = mItem
				val listener = mListener
				listener?.onConfirmReceiptClick(item!!)
			}
			5 -> {
				val item = mItem
				val listener = mListener
				listener?.onPrintClick(item!!)
			}
		}
	}

	/**
	 * The long-click id 2 is the only long-press callback, so sourceId is not checked. Returning
	 * true marks the long press as consumed.
	 */
	override fun _internalCallbackOnLongClick(sourceId: Int, view: View): Boolean {
		val item = mItem!!
		ToastUtils.textShort("${item.status.statusName}(${item.status.statusCode})")
		return true
	}

	companion object {
		@JvmField
		val sViewsWithIds = SparseIntArray().apply {
			// The view with id moreEndView is placed at index 19, which the primary constructor
			// passes to the superclass.
			put(R.id.moreEndView, 19)
		}
	}
}
