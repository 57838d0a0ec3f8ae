/*
 * Shows a paged, swipe-refreshable list of orders for one tab status and turns each row's actions
 * into navigation, confirmation dialogs or print requests. The tab status arrives through the
 * arguments and is restored in onCreate before the adapter is built. A fragment-scoped list view
 * model loads the pages, and query() feeds it the status and search text. Print readiness is
 * refreshed on every resume and cached from an observer, so a print click either asks to print or
 * offers the Bluetooth settings.
 */
package com.renneno.jiedan.ui.main.home.orderManage.orderList.more

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.renneno.jiedan.constants.TabStatus
import com.renneno.jiedan.data.model.OrderItem
import com.renneno.jiedan.ui.OnOkListener
import com.renneno.jiedan.ui.base.BaseViewModelFactory
import com.renneno.jiedan.ui.base.more.BaseMoreAdapter
import com.renneno.jiedan.ui.base.more.BaseMoreFragment
import com.renneno.jiedan.ui.main.PrintViewModel
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailActivity
import com.renneno.jiedan.ui.main.home.orderManage.orderDetail.OrderDetailViewModel
import com.renneno.jiedan.ui.main.home.orderManage.orderReturn.productDetail.ProductDetailActivity
import com.renneno.jiedan.ui.main.my.other.BtManageActivity

open class OrderMoreFragment : BaseMoreFragment<OrderItem>() {

    private val orderMoreViewModel: OrderMoreViewModel by viewModels()

    // Shared with the activity so order actions reach the same detail view model
    private val orderDetailViewModel: OrderDetailViewModel by viewModels(factoryProducer = {
        BaseViewModelFactory {
            OrderDetailViewModel(
                requireActivity().application,
                false
            )
        }
    }, ownerProducer = { requireActivity() })

    private val printViewModel: PrintViewModel by viewModels()

    /**
     * Must be set in onCreate before onCreateAdapter runs, because the adapter is built with it.
     */
    lateinit var status: TabStatus

    override fun getViewModel() = orderMoreViewModel

    /**
     * Only ever set to true, by query().
     */
    var hadQuery = false

    companion object {
        @JvmStatic
        fun newInstance(status: TabStatus): OrderMoreFragment {
            val fragment = OrderMoreFragment()
            val args = Bundle()
            // The ordinal is stored, and onCreate turns it back into a constant by index.
            args.putInt("status", status.ordinal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing key falls back to index 0, the first TabStatus constant.
            status = enumValues<TabStatus>()[it.getInt("status", 0)]
        }
        printViewModel.printNetworkState.observe(this, Observer {
            activity?.showNetworkStateDialog(it)
        })
        // The cached value is either "ok" or a message that the print dialog shows as its text.
        printViewModel.printIsOk.observe(this, Observer {
            printIsOk = it
        })

        orderDetailViewModel.networkState.observe(this, Observer {
            // 各标签页共用此状态, 只由当前页提示
            if (isMenuVisible) activity?.showNetworkStateDialog(it)
        })
    }

    private var printOrderItem: OrderItem? = null

    /**
     * Needs at least one printIsOk emission before the first print click reads it.
     */
    private lateinit var printIsOk: String

    override fun onCreateAdapter(): BaseMoreAdapter<OrderItem> {
        return OrderMoreAdapter(
            status,
            object : OrderMoreAdapter.OnClickListener {
                override fun onOrderDetailClick(item: OrderItem) {
                    requireContext().let {
                        OrderDetailActivity.start(it, item.id)
                    }
                }

                override fun onConfirmReceiptClick(item: OrderItem) {
                    showDialog("请确认用户已经收到商品?", "确定", "取消", object : OnOkListener {
                        override fun onOkClick() {
                            // Only posts the order id to the activity-shared view model, whose
                            // networkState observer reports the outcome.
                            orderDetailViewModel.confirmReceiptStart.value = item.id
                        }
                    })
                }

                override fun onReturnClick(item: OrderItem) {
                    requireContext().let {
                        ProductDetailActivity.start(it, item.id)
                    }
                }

                override fun onPrintClick(item: OrderItem) {
                    printOrderItem = item
                    // When not ready, the cached message becomes the dialog text and its confirm
                    // button opens Bluetooth management.
                    if (printIsOk == "ok") {
                        showDialog("打印订单?", "确定", "取消", object : OnOkListener {
                            override fun onOkClick() {
                                printViewModel.printOrderItem(item, false, true)
                            }
                        })
                    } else {
                        showDialog(printIsOk, "设置", "取消", object : OnOkListener {
                            override fun onOkClick() {
                                requireContext().let {
                                    BtManageActivity.start(it)
                                }
                            }
                        })
                    }
                }
            }
        )
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so readiness is checked again after returning from
        // BtManageActivity.
        printViewModel.printIsOkStart()
    }

    fun query(
        query: String?
    ) {
        this.hadQuery = true
        // Status and query must be copied before refresh, because createListing reads both.
        orderMoreViewModel.status = status
        orderMoreViewModel.query = query
        orderMoreViewModel.refresh(true)
    }

    override fun isSwipeRefreshEnable(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
